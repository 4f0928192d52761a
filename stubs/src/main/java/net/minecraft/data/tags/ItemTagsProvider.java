// Stand-in for Minecraft's ItemTagsProvider: item tags, some copied from the block tags of the same run.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ItemTagsProvider extends IntrinsicHolderTagsProvider<Item> {
    private final CompletableFuture<TagLookup<Block>> blockTags;
    private TagLookup<Block> blockLookup;

    public ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                            CompletableFuture<TagLookup<Block>> blockTags, String modId, ExistingFileHelper fileHelper) {
        super(output, Registries.ITEM, lookupProvider, item -> BuiltInRegistries.ITEM.getResourceKey(item).orElseThrow(), modId, fileHelper);
        this.blockTags = blockTags;
    }

    protected void copy(TagKey<Block> blockTag, TagKey<Item> itemTag) {
        // A block tag missing from the lookup copies nothing here, unlike Minecraft, which throws
        // an IllegalStateException naming the missing block tag.
        blockLookup.apply(blockTag).ifPresent(values -> values.forEach(value -> {
            if (!entries(itemTag).contains(value)) {
                entries(itemTag).add(value);
            }
        }));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return blockTags.thenCompose(lookup -> {
            blockLookup = lookup;
            return super.run(output);
        });
    }
}
