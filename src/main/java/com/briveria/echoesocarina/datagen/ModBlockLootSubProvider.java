/*
 * Generates block loot tables for the mod's blocks. generate registers tables for the two green
 * rupee ores through createMultipleOreDrops, and getKnownBlocks tells the base class which blocks
 * it expects tables for.
 */
package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.registry.ModBlocks;
import com.briveria.echoesocarina.registry.ModItems;

import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.neoforged.neoforge.registries.DeferredHolder;

final class ModBlockLootSubProvider extends BlockLootSubProvider {

    /**
     * Inclusive base range: each break without silk touch rolls 1 to 3 rupees before the Fortune
     * bonus.
     */
    private static final float RUPEE_ORE_MIN_DROPS = 1f;
    private static final float RUPEE_ORE_MAX_DROPS = 3f;

    ModBlockLootSubProvider(HolderLookup.Provider lookupProvider) {
        // The empty set leaves no item exempt from explosion decay, and all feature flags are
        // enabled.
        super(Set.of(), FeatureFlags.REGISTRY.allFlags(), lookupProvider);
    }

    @Override
    protected void generate() {
        Item rupee = ModItems.GREEN_RUPEE.get();
        add(ModBlocks.GREEN_RUPEE_ORE.get(), block -> createMultipleOreDrops(block, rupee));
        add(ModBlocks.DEEPSLATE_GREEN_RUPEE_ORE.get(), block -> createMultipleOreDrops(block, rupee));
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Every block registered in ModBlocks counts as known, so a new block added there needs
        // its own add call here.
        return ModBlocks.getEntries().stream().map(DeferredHolder::value).toList();
    }

    /**
     * Silk touch drops the ore block itself. Otherwise the rupee count is rolled, multiplied by
     * the vanilla ore Fortune bonus and then thinned by explosion decay. For example, 3 rupees
     * with Fortune III get a multiplier from 1 to 4, for at most 12.
     */
    private LootTable.Builder createMultipleOreDrops(Block block, Item drop) {
        // Fortune is resolved from the lookup given to the constructor, and generation fails if it
        // is missing.
        HolderLookup.RegistryLookup<Enchantment> enchantments = this.registries.lookupOrThrow(Registries.ENCHANTMENT);
        return createSilkTouchDispatchTable(block,
                applyExplosionDecay(block, LootItem.lootTableItem(drop)
                        .apply(SetItemCountFunction.setCount(UniformGenerator.between(RUPEE_ORE_MIN_DROPS, RUPEE_ORE_MAX_DROPS)))
                        .apply(ApplyBonusCount.addOreBonusCount(enchantments.getOrThrow(Enchantments.FORTUNE)))));
    }
}
