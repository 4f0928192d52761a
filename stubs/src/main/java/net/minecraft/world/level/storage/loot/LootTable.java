// Stand-in for Minecraft's LootTable: pools rolled for items (chests, entity drops, block drops), then the global loot modifiers; read and written as JSON.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(Optional.empty(), List.of());
    /**
     * Reads only type and pools; Minecraft's codec also has functions and random_sequence, which
     * are dropped here.
     */
    public static final Codec<LootTable> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            LootContextParamSet.CODEC.optionalFieldOf("type").forGetter(t -> t.paramSet),
            LootPool.CODEC.listOf().optionalFieldOf("pools", List.of()).forGetter(t -> t.pools)).apply(i, LootTable::new));
    private final Optional<LootContextParamSet> paramSet;
    private final List<LootPool> pools;
    private ResourceLocation lootTableId;

    LootTable(Optional<LootContextParamSet> paramSet, List<LootPool> pools) {
        this.paramSet = paramSet;
        this.pools = pools;
    }

    public static Builder lootTable() {
        return new Builder();
    }

    public void setLootTableId(ResourceLocation lootTableId) {
        this.lootTableId = lootTableId;
    }

    /**
     * Rolls only the pools; Minecraft also applies the table's own functions and skips a table
     * already being rolled in this context, neither of which happens here.
     */
    public void getRandomItemsRaw(LootContext context, Consumer<ItemStack> output) {
        pools.forEach(pool -> pool.addRandomItems(output, context));
    }

    public List<ItemStack> getRandomItems(LootContext context) {
        List<ItemStack> rolled = new ArrayList<>();
        getRandomItemsRaw(context, rolled::add);
        context.setQueriedLootTableId(lootTableId);
        for (IGlobalLootModifier modifier : context.getLevel().getServer().reloadableRegistries().getLootModifierManager().getAllLootMods()) {
            rolled = modifier.apply(rolled, context);
        }
        List<ItemStack> items = new ArrayList<>();
        for (ItemStack stack : rolled) {
            while (stack.getCount() > stack.getMaxStackSize()) {
                items.add(stack.split(stack.getMaxStackSize()));
            }
            if (!stack.isEmpty()) {
                items.add(stack);
            }
        }
        return items;
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();
        private LootContextParamSet paramSet;

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public Builder setParamSet(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public LootTable build() {
            return new LootTable(Optional.ofNullable(paramSet), List.copyOf(pools));
        }
    }
}
