// Stand-in for Minecraft's EmptyLootItem: a weighted pool entry that drops nothing.
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctions;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;

public class EmptyLootItem extends LootPoolSingletonContainer {
    public static final MapCodec<EmptyLootItem> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.INT.optionalFieldOf("weight", 1).forGetter(e -> e.weight),
            Codec.INT.optionalFieldOf("quality", 0).forGetter(e -> e.quality),
            LootItemConditions.LIST.forGetter(LootPoolEntryContainer::conditions),
            LootItemFunctions.LIST.forGetter(e -> e.functions)).apply(i, EmptyLootItem::new));

    EmptyLootItem(int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, quality, conditions, functions);
    }

    public static LootPoolSingletonContainer.Builder<?> emptyItem() {
        return simpleBuilder(EmptyLootItem::new);
    }

    protected void createItemStack(Consumer<ItemStack> output, LootContext context) {
    }

    public MapCodec<EmptyLootItem> codec() {
        return CODEC;
    }
}
