// Stand-in for Minecraft's RuleTest: a block-state predicate written with its "predicate_type".
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;

public abstract class RuleTest {
    public static final Codec<RuleTest> CODEC = Codec.lazyInitialized(() -> ResourceLocation.CODEC.dispatch("predicate_type",
            test -> ResourceLocation.withDefaultNamespace("tag_match"), id -> TagMatchTest.CODEC));
}
