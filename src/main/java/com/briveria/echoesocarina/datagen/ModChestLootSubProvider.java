/*
 * Builds chest loot tables and passes each to the output consumer under a key from ModLootTables.
 * generate emits the heart piece bonus and elder tree tables itself, then calls fireCavern,
 * temples and castleAndCitadel in that order. Every table is made of pools from guaranteed, which
 * is one roll of one item with a random count, from supplies, the shared weighted pool, or from
 * inline pools that pick one reward. entry builds every weighted item entry. The only shared state
 * is the constant map from temple theme to treasure item.
 */
package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.registry.ModLootTables;
import com.briveria.echoesocarina.worldgen.TempleTheme;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.LootTableSubProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

/**
 * The chest loot tables of the elder tree, the fire cavern, the temples, the
 * castle and the citadel, plus the heart piece bonus roll.
 * <p>Supply tables combine a few guaranteed pools with the shared weighted
 * {@link #supplies()} pool; treasure tables hold guaranteed rewards.
 */
final class ModChestLootSubProvider implements LootTableSubProvider {

    /**
     * In the single-roll bonus table this weight is set against NOTHING_WEIGHT, so a piece of
     * heart drops 1 time in 1 + 3 = 4, which is 25%.
     */
    private static final int HEART_PIECE_WEIGHT = 1;

    private static final int NOTHING_WEIGHT = 3;

    /** The main item in each temple's treasure table. */
    private static final Map<TempleTheme, ItemLike> TEMPLE_TREASURES = new EnumMap<>(Map.of(
            TempleTheme.SACRED_FISH, ModItems.BOOMERANG.get(),
            TempleTheme.FOREST_TEMPLE, Items.BOW,
            TempleTheme.FIRE_TEMPLE, ModItems.TITAN_HAMMER.get(),
            TempleTheme.WATER_TEMPLE, ModItems.GRAPPLING_HOOK.get(),
            TempleTheme.SHADOW_TEMPLE, ModItems.EYE_OF_TRUTH.get(),
            TempleTheme.SPIRIT_TEMPLE, ModItems.MIRROR_SHIELD.get()));

    ModChestLootSubProvider(HolderLookup.Provider registries) {
    }

    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        // One roll that gives either a piece of heart or nothing, using the two weights above.
        output.accept(ModLootTables.HEART_PIECE_BONUS, LootTable.lootTable()
                .withPool(LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1))
                        .add(LootItem.lootTableItem(ModItems.PIECE_OF_HEART.get())
                                .setWeight(HEART_PIECE_WEIGHT))
                        .add(EmptyLootItem.emptyItem()
                                .setWeight(NOTHING_WEIGHT))));

        output.accept(ModLootTables.ELDER_TREE_SUPPLIES, LootTable.lootTable()
                .withPool(supplies()));
        // A slingshot always comes with 16 to 32 seeds, then the usual supply rolls.
        output.accept(ModLootTables.ELDER_TREE_SLINGSHOT, LootTable.lootTable()
                .withPool(guaranteed(ModItems.SLINGSHOT.get(), 1, 1))
                .withPool(guaranteed(ModItems.SLINGSHOT_SEEDS.get(), 16, 32))
                .withPool(supplies()));
        // Three guaranteed pools, then one roll among four items of equal weight 1, so each item
        // has a 1 in 4 chance.
        output.accept(ModLootTables.ELDER_TREE_TREASURE, LootTable.lootTable()
                .withPool(guaranteed(ModItems.BOOMERANG.get(), 1, 1))
                .withPool(guaranteed(ModItems.PIECE_OF_HEART.get(), 1, 1))
                .withPool(guaranteed(ModItems.RED_RUPEE.get(), 1, 2))
                .withPool(LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1))
                        .add(entry(ModItems.SYLVAN_SWORD.get(), 1, 1, 1))
                        .add(entry(ModItems.SYLVAN_SHIELD.get(), 1, 1, 1))
                        .add(entry(ModItems.FLAME_SPELL.get(), 1, 1, 1))
                        .add(entry(ModItems.FAIRY_BOTTLE.get(), 1, 1, 1))));

        fireCavern(output);
        temples(output);
        castleAndCitadel(output);
    }

    private static void temples(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        // Each theme gets two tables, supplies and treasure, keyed by templeSupplies and
        // templeTreasure, so the keys differ per theme. The treasure lookup needs an entry in
        // TEMPLE_TREASURES for every enum value, because Map.get returns null for a theme that has
        // none.
        for (TempleTheme theme : TempleTheme.values()) {
            output.accept(ModLootTables.templeSupplies(theme), LootTable.lootTable()
                    .withPool(guaranteed(ModItems.BOMB.get(), 2, 4))
                    .withPool(guaranteed(Items.ARROW, 8, 16))
                    .withPool(supplies()));

            // The builder is kept in a variable so the forest temple can add one more pool before
            // the table is emitted.
            LootTable.Builder treasure = LootTable.lootTable()
                    .withPool(guaranteed(TEMPLE_TREASURES.get(theme), 1, 1))
                    .withPool(guaranteed(ModItems.PIECE_OF_HEART.get(), 1, 1))
                    .withPool(guaranteed(ModItems.RED_RUPEE.get(), 2, 4));
            if (theme == TempleTheme.FOREST_TEMPLE) {
                // the forest temple's reward is a bow, so arrows come with it
                treasure.withPool(guaranteed(Items.ARROW, 16, 32));
            }
            // This is emitted after the optional arrow pool, so the forest temple's treasure table
            // includes the arrows.
            output.accept(ModLootTables.templeTreasure(theme), treasure);
        }

        // This table is emitted once, after the loop, under a single key that does not depend on
        // the theme.
        output.accept(ModLootTables.TEMPLE_BOSS_KEY, LootTable.lootTable()
                .withPool(guaranteed(ModItems.BOSS_KEY.get(), 1, 1))
                .withPool(guaranteed(ModItems.BLUE_RUPEE.get(), 1, 3)));
    }

    private static void castleAndCitadel(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        // Only guaranteed pools and no supplies pool, so every roll of this table gives the same
        // item kinds; only the counts vary.
        output.accept(ModLootTables.CASTLE_TREASURY, LootTable.lootTable()
                .withPool(guaranteed(ModItems.ROYAL_SHIELD.get(), 1, 1))
                .withPool(guaranteed(ModItems.PIECE_OF_HEART.get(), 1, 1))
                .withPool(guaranteed(ModItems.RED_RUPEE.get(), 3, 5))
                .withPool(guaranteed(ModItems.FAIRY_BOTTLE.get(), 1, 1)));
        output.accept(ModLootTables.CITADEL_SUPPLIES, LootTable.lootTable()
                .withPool(guaranteed(ModItems.FLASH_NUT.get(), 4, 8))
                .withPool(guaranteed(ModItems.LARGE_MAGIC_JAR.get(), 1, 2))
                .withPool(supplies()));
        output.accept(ModLootTables.CITADEL_TREASURY, LootTable.lootTable()
                .withPool(guaranteed(ModItems.HEART_CONTAINER.get(), 1, 1))
                .withPool(guaranteed(ModItems.FAIRY_BOTTLE.get(), 1, 2))
                .withPool(guaranteed(ModItems.FLASH_NUT.get(), 6, 10))
                .withPool(guaranteed(ModItems.RED_RUPEE.get(), 5, 8)));
    }

    private static void fireCavern(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        output.accept(ModLootTables.FIRE_CAVERN_SUPPLIES, LootTable.lootTable()
                .withPool(guaranteed(ModItems.BOMB.get(), 4, 8))
                .withPool(supplies()));
        // The last pool picks one of three items, each with weight 1, so each has a 1 in 3 chance.
        output.accept(ModLootTables.FIRE_CAVERN_TREASURE, LootTable.lootTable()
                .withPool(guaranteed(ModItems.PIECE_OF_HEART.get(), 1, 1))
                .withPool(guaranteed(ModItems.BOMB.get(), 6, 10))
                .withPool(guaranteed(ModItems.RED_RUPEE.get(), 2, 3))
                .withPool(LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1))
                        .add(entry(ModItems.GRAPPLING_HOOK.get(), 1, 1, 1))
                        .add(entry(ModItems.ROYAL_SHIELD.get(), 1, 1, 1))
                        .add(entry(ModItems.CRYSTAL_SPELL.get(), 1, 1, 1))));
    }

    /** The shared weighted pool of everyday supplies, rolled three to six times. */
    private static LootPool.Builder supplies() {
        // The weights add up to 20+8+15+10+10+5+6+8 = 82, so on each roll green rupees come up
        // 20/82 (about 24%) and bombs 5/82 (about 6%). Each call builds a new builder, so tables
        // never share one pool builder object.
        return LootPool.lootPool()
                .setRolls(UniformGenerator.between(3, 6))
                .add(entry(ModItems.GREEN_RUPEE.get(), 2, 6, 20))
                .add(entry(ModItems.BLUE_RUPEE.get(), 1, 2, 8))
                .add(entry(ModItems.SLINGSHOT_SEEDS.get(), 4, 12, 15))
                .add(entry(ModItems.FLASH_NUT.get(), 1, 3, 10))
                .add(entry(ModItems.SNAPPER_STICK.get(), 1, 4, 10))
                .add(entry(ModItems.BOMB.get(), 1, 3, 5))
                .add(entry(ModItems.SMALL_MAGIC_JAR.get(), 1, 1, 6))
                .add(entry(Items.BREAD, 1, 3, 8));
    }

    /**
     * The pool holds one entry, so its weight of 1 always wins the single roll, and only the count
     * varies. With min equal to max the count is fixed; for example 1, 1 always gives one item.
     */
    private static LootPool.Builder guaranteed(ItemLike item, int min, int max) {
        return LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1))
                .add(entry(item, min, max, 1));
    }

    /**
     * The weight only matters in pools with several entries. The count comes from a uniform draw
     * between min and max, applied as a set-count function to the item.
     */
    private static LootPoolSingletonContainer.Builder<?> entry(ItemLike item, int min, int max, int weight) {
        return LootItem.lootTableItem(item)
                .setWeight(weight)
                .apply(SetItemCountFunction.setCount(UniformGenerator.between(min, max)));
    }
}
