// Stand-in for Minecraft's LootItem: a pool entry dropping one stack of an item.
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctions;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;

public class LootItem extends LootPoolSingletonContainer {
    public static final MapCodec<LootItem> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            BuiltInRegistries.ITEM.byNameCodec().fieldOf("name").forGetter(e -> e.item),
            Codec.INT.optionalFieldOf("weight", 1).forGetter(e -> e.weight),
            Codec.INT.optionalFieldOf("quality", 0).forGetter(e -> e.quality),
            LootItemConditions.LIST.forGetter(LootPoolEntryContainer::conditions),
            LootItemFunctions.LIST.forGetter(e -> e.functions)).apply(i, LootItem::new));
    private final Item item;

    LootItem(Item item, int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, quality, conditions, functions);
        this.item = item;
    }

    public static LootPoolSingletonContainer.Builder<?> lootTableItem(ItemLike item) {
        return simpleBuilder((weight, quality, conditions, functions) -> new LootItem(item.asItem(), weight, quality, conditions, functions));
    }

    protected void createItemStack(Consumer<ItemStack> output, LootContext context) {
        output.accept(new ItemStack(item));
    }

    public MapCodec<LootItem> codec() {
        return CODEC;
    }
}
