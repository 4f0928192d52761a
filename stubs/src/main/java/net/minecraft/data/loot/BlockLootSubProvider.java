// Stand-in for Minecraft's BlockLootSubProvider: block loot tables, checked against the known blocks.
package net.minecraft.data.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyExplosionDecay;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    protected final HolderLookup.Provider registries;
    protected final Set<Item> explosionResistant;
    protected final Map<ResourceKey<LootTable>, LootTable.Builder> map = new HashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
        // enabledFeatures is ignored, while Minecraft's generator requires tables only for blocks
        // enabled by those features.
        this.explosionResistant = explosionResistant;
        this.registries = registries;
    }

    protected abstract void generate();

    protected abstract Iterable<Block> getKnownBlocks();

    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        generate();
        Map<ResourceKey<LootTable>, LootTable.Builder> left = new HashMap<>(map);
        for (Block block : getKnownBlocks()) {
            ResourceKey<LootTable> key = block.getLootTable();
            if (key != BuiltInLootTables.EMPTY) {
                // A second block sharing a loot table finds it already removed and throws here,
                // while Minecraft's generator skips a table it has already output.
                LootTable.Builder table = left.remove(key);
                if (table == null) {
                    throw new IllegalStateException("Missing loottable '" + key.location() + "' for '" + block + "'");
                }
                output.accept(key, table);
            }
        }
        if (!left.isEmpty()) {
            throw new IllegalStateException("Created block loot tables for non-blocks: " + left.keySet());
        }
    }

    protected <T extends FunctionUserBuilder<T>> T applyExplosionDecay(ItemLike item, FunctionUserBuilder<T> builder) {
        return explosionResistant.contains(item.asItem()) ? builder.unwrap() : builder.apply(ApplyExplosionDecay.explosionDecay());
    }

    protected LootItemCondition.Builder hasSilkTouch() {
        return MatchTool.toolMatches(ItemPredicate.Builder.item().hasEnchantment(
                registries.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), 1));
    }

    protected LootTable.Builder createSilkTouchDispatchTable(Block block, LootPoolEntryContainer.Builder<?> alternative) {
        return LootTable.lootTable().withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F))
                .add(LootItem.lootTableItem(block).when(hasSilkTouch()).otherwise(alternative)));
    }

    protected void add(Block block, Function<Block, LootTable.Builder> factory) {
        add(block, factory.apply(block));
    }

    protected void add(Block block, LootTable.Builder table) {
        map.put(block.getLootTable(), table);
    }
}
