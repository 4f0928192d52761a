// Stand-in for Minecraft's TagMatchTest: matches block states whose block is in a tag.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class TagMatchTest extends RuleTest {
    public static final MapCodec<TagMatchTest> CODEC = ResourceLocation.CODEC.fieldOf("tag")
            .xmap(id -> new TagMatchTest(TagKey.create(Registries.BLOCK, id)), test -> test.tag.location());
    private final TagKey<Block> tag;

    public TagMatchTest(TagKey<Block> tag) {
        this.tag = tag;
    }

    /**
     * Takes no RandomSource, unlike Minecraft's test(BlockState, RandomSource), whose tag check
     * ignores it anyway.
     */
    public boolean test(BlockState state) {
        return state.is(tag);
    }
}
