/*
 * Adds heart piece loot to vanilla chests through global loot modifiers. start() runs through the
 * list of chest tables and registers one AddTableLootModifier for each one. A table id condition
 * limits each modifier to its own chest, and the modifier rolls the mod's heart piece bonus table
 * and adds the results to that chest's loot.
 */
package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.registry.ModLootTables;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.data.GlobalLootModifierProvider;
import net.neoforged.neoforge.common.loot.AddTableLootModifier;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

final class ModGlobalLootModifierProvider extends GlobalLootModifierProvider {
    /**
     * Every entry produces its own modifier file, so adding a vanilla chest key here is enough to
     * cover one more structure.
     */
    private static final List<ResourceKey<LootTable>> HEART_PIECE_CHESTS = List.of(
            BuiltInLootTables.SIMPLE_DUNGEON,
            BuiltInLootTables.ABANDONED_MINESHAFT,
            BuiltInLootTables.STRONGHOLD_CORRIDOR,
            BuiltInLootTables.DESERT_PYRAMID,
            BuiltInLootTables.JUNGLE_TEMPLE,
            BuiltInLootTables.IGLOO_CHEST,
            BuiltInLootTables.WOODLAND_MANSION,
            BuiltInLootTables.BURIED_TREASURE,
            BuiltInLootTables.SHIPWRECK_TREASURE,
            BuiltInLootTables.PILLAGER_OUTPOST,
            BuiltInLootTables.ANCIENT_CITY
    );

    ModGlobalLootModifierProvider(PackOutput output,
                                  CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, "echoes_ocarina");
    }

    @Override
    protected void start() {
        for (ResourceKey<LootTable> chest : HEART_PIECE_CHESTS) {
            // A new single-condition array is made for each chest, so each modifier fires only
            // when the loot table being rolled has that chest's id.
            LootItemCondition[] onlyThisChest = new LootItemCondition[] {
                    LootTableIdCondition.builder(chest.location()).build()
            };
            // The modifier name comes from the table path with slashes swapped for underscores,
            // which keeps it a single path segment. For example, chests/simple_dungeon becomes
            // heart_piece_in_chests_simple_dungeon. Distinct table paths give distinct names.
            add("heart_piece_in_" + chest.location().getPath().replace('/', '_'),
                    new AddTableLootModifier(onlyThisChest, ModLootTables.HEART_PIECE_BONUS));
        }
    }
}
