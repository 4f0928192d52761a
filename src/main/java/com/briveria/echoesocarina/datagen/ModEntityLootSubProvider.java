/*
 * Builds the entity loot tables written out during data generation. generate() registers one table
 * per entity, each made from the three pool helpers at the bottom. rupees() gives small foes a
 * green rupee pool plus three chance pools, bossLoot() gives bosses guaranteed prizes, and the
 * snapper plant and the dark beast add or use their own pools. getKnownEntityTypes() tells the
 * base class which entity types this provider covers, so it must list every type that generate()
 * adds a table for.
 */
package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;

import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.EntityLootSubProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.EnchantedCountIncreaseFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemKilledByPlayerCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.neoforged.neoforge.registries.DeferredHolder;

final class ModEntityLootSubProvider extends EntityLootSubProvider {
    /**
     * Chances are the probability (0.10 = 10%) that a player kill drops one item from that
     * rareDrop pool; they are checked on their own and are not raised by Looting.
     */
    private static final float BLUE_RUPEE_CHANCE = 0.10F;
    private static final float RED_RUPEE_CHANCE = 0.02F;
    private static final float MAGIC_JAR_CHANCE = 0.08F;

    /**
     * The feature flags from allFlags() mark every registered entity type as enabled. The lookup
     * provider fills the base class's registries field, which drop() needs.
     */
    ModEntityLootSubProvider(HolderLookup.Provider lookupProvider) {
        super(FeatureFlags.REGISTRY.allFlags(), lookupProvider);
    }

    @Override
    public void generate() {
        // A fang bat gives 0–2 green rupees, while a fire fang bat always gives at least one
        // because its range starts at 1.
        add(ModEntities.FANG_BAT.get(), rupees(0, 2));
        add(ModEntities.FIRE_FANG_BAT.get(), rupees(1, 3));

        // Adds three pools to the usual rupee table. Each pool rolls on its own, so a snapper
        // plant can drop sticks, seeds and nuts on the same kill.
        add(ModEntities.SNAPPER_PLANT.get(), rupees(0, 2)
                .withPool(drop(ModItems.SNAPPER_STICK.get(), 0, 2))
                .withPool(drop(ModItems.SLINGSHOT_SEEDS.get(), 0, 3))
                .withPool(drop(ModItems.FLASH_NUT.get(), 0, 1)));

        add(ModEntities.QUEEN_ARACHNA.get(), bossLoot(ModItems.FOREST_EMERALD.get()));
        add(ModEntities.MAGMA_TYRANT.get(), bossLoot(ModItems.FIRE_RUBY.get()));
        add(ModEntities.VOLTAIC_MEDUSA.get(), bossLoot(ModItems.TIDE_SAPPHIRE.get()));
        add(ModEntities.PHANTOM_RIDER.get(), bossLoot(ModItems.FOREST_MEDALLION.get()));
        add(ModEntities.EMBER_WYRM.get(), bossLoot(ModItems.FIRE_MEDALLION.get()));
        add(ModEntities.AQUA_NUCLEUS.get(), bossLoot(ModItems.WATER_MEDALLION.get()));
        add(ModEntities.SHADOW_DRUMMER.get(), bossLoot(ModItems.SHADOW_MEDALLION.get()));
        add(ModEntities.TWIN_WITCH.get(), bossLoot(ModItems.SPIRIT_MEDALLION.get()));
        // Built by hand rather than with bossLoot: a fairy bottle takes the place of the relic and
        // the large magic jar, and 10–15 red rupees take the place of 4–6.
        add(ModEntities.DARK_BEAST.get(), LootTable.lootTable()
                .withPool(uniqueDrop(ModItems.HEART_CONTAINER.get()))
                .withPool(drop(ModItems.RED_RUPEE.get(), 10, 15))
                .withPool(uniqueDrop(ModItems.FAIRY_BOTTLE.get())));
    }

    @Override
    protected Stream<EntityType<?>> getKnownEntityTypes() {
        // The stream holds the DeferredHolders themselves, and map() resolves them only after
        // registration has run.
        return Stream.of(
                ModEntities.FANG_BAT,
                ModEntities.FIRE_FANG_BAT,
                ModEntities.SNAPPER_PLANT,
                ModEntities.QUEEN_ARACHNA,
                ModEntities.MAGMA_TYRANT,
                ModEntities.VOLTAIC_MEDUSA,
                ModEntities.PHANTOM_RIDER,
                ModEntities.EMBER_WYRM,
                ModEntities.AQUA_NUCLEUS,
                ModEntities.SHADOW_DRUMMER,
                ModEntities.TWIN_WITCH,
                ModEntities.DARK_BEAST
        ).map(DeferredHolder::get);
    }

    /**
     * Four pools with one roll each. The heart container, the relic and the magic jar have no
     * conditions, so they drop whatever kills the boss. Only the red rupee count varies and grows
     * with Looting.
     */
    private LootTable.Builder bossLoot(Item relic) {
        return LootTable.lootTable()
                .withPool(uniqueDrop(ModItems.HEART_CONTAINER.get()))
                .withPool(uniqueDrop(relic))
                .withPool(drop(ModItems.RED_RUPEE.get(), 4, 6))
                .withPool(uniqueDrop(ModItems.LARGE_MAGIC_JAR.get()));
    }

    private LootTable.Builder rupees(int min, int max) {
        return LootTable.lootTable()
                .withPool(drop(ModItems.GREEN_RUPEE.get(), min, max))
                .withPool(rareDrop(ModItems.BLUE_RUPEE.get(), BLUE_RUPEE_CHANCE))
                .withPool(rareDrop(ModItems.RED_RUPEE.get(), RED_RUPEE_CHANCE))
                .withPool(rareDrop(ModItems.SMALL_MAGIC_JAR.get(), MAGIC_JAR_CHANCE));
    }

    /**
     * Not static because the Looting function reads the enchantment registry through the inherited
     * registries field. The count is drawn from min to max, and each Looting level then adds a
     * random 0–1. For example, drop(item, 4, 6) with Looting II can yield up to 8.
     */
    private LootPool.Builder drop(Item item, int min, int max) {
        return LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1.0F))
                .add(LootItem.lootTableItem(item)
                        .apply(SetItemCountFunction.setCount(UniformGenerator.between(min, max)))
                        .apply(EnchantedCountIncreaseFunction.lootingMultiplier(
                                registries,
                                UniformGenerator.between(0.0F, 1.0F))));
    }

    /**
     * A single guaranteed item with no count function, so exactly one drops and Looting has no
     * effect.
     */
    private static LootPool.Builder uniqueDrop(Item item) {
        return LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1.0F))
                .add(LootItem.lootTableItem(item));
    }

    /**
     * Both pool conditions must pass, so the item needs a player kill and a successful chance
     * roll.
     */
    private static LootPool.Builder rareDrop(Item item, float chance) {
        return LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1.0F))
                .add(LootItem.lootTableItem(item))
                .when(LootItemKilledByPlayerCondition.killedByPlayer())
                .when(LootItemRandomChanceCondition.randomChance(chance));
    }

}
