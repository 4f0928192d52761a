// Stand-in for NeoForge's LootTableIdCondition: passes when the loot table being rolled has the given id.
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.MapCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public record LootTableIdCondition(ResourceLocation targetLootTableId) implements LootItemCondition {
    public static final MapCodec<LootTableIdCondition> CODEC = ResourceLocation.CODEC.fieldOf("loot_table_id")
            .xmap(LootTableIdCondition::new, LootTableIdCondition::targetLootTableId);

    public static Builder builder(ResourceLocation targetLootTableId) {
        return new Builder(targetLootTableId);
    }

    public boolean test(LootContext context) {
        return targetLootTableId.equals(context.getQueriedLootTableId());
    }

    public MapCodec<LootTableIdCondition> codec() {
        return CODEC;
    }

    public record Builder(ResourceLocation targetLootTableId) implements LootItemCondition.Builder {
        public LootItemCondition build() {
            return new LootTableIdCondition(targetLootTableId);
        }
    }
}
