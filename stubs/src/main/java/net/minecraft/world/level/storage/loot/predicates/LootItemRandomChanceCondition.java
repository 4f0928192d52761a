// Stand-in for Minecraft's LootItemRandomChanceCondition: passes with the given probability.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.storage.loot.LootContext;

public record LootItemRandomChanceCondition(float chance) implements LootItemCondition {
    public static final MapCodec<LootItemRandomChanceCondition> CODEC = Codec.FLOAT.fieldOf("chance")
            .xmap(LootItemRandomChanceCondition::new, LootItemRandomChanceCondition::chance);

    public static LootItemCondition.Builder randomChance(float chance) {
        return () -> new LootItemRandomChanceCondition(chance);
    }

    public boolean test(LootContext context) {
        return context.getRandom().nextFloat() < chance;
    }

    public MapCodec<LootItemRandomChanceCondition> codec() {
        return CODEC;
    }
}
