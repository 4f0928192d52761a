/*
 * Puts the two rupee ore blocks into block tags: both go into the pickaxe mining tag, the
 * stone-tool tier tag and the shared ore tag, and each goes into exactly one ground-type ore tag
 * that matches the base it sits in. Everything happens in addTags, which the parent provider calls
 * when it builds the tag files.
 */
package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.registry.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * Block tags: the mining tool tags for the rupee ores, and the common {@code c}
 * ore tags so other mods can find them.
 */
final class ModBlockTagsProvider extends BlockTagsProvider {

    ModBlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                         ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "echoes_ocarina", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Both ore blocks are fetched once here, so every tag call below adds the same two block
        // instances.
        DropExperienceBlock stoneRupeeOre = ModBlocks.GREEN_RUPEE_ORE.get();
        DropExperienceBlock deepslateRupeeOre = ModBlocks.DEEPSLATE_GREEN_RUPEE_ORE.get();

        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(stoneRupeeOre, deepslateRupeeOre);
        tag(BlockTags.NEEDS_STONE_TOOL)
                .add(stoneRupeeOre, deepslateRupeeOre);
        tag(Tags.Blocks.ORES)
                .add(stoneRupeeOre, deepslateRupeeOre);
        // Only the stone ore goes into the stone ground tag, and only the deepslate ore goes into
        // the deepslate ground tag.
        tag(Tags.Blocks.ORES_IN_GROUND_STONE)
                .add(stoneRupeeOre);
        tag(Tags.Blocks.ORES_IN_GROUND_DEEPSLATE)
                .add(deepslateRupeeOre);
    }
}
