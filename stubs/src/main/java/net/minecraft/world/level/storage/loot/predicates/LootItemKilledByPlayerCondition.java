// Stand-in for Minecraft's LootItemKilledByPlayerCondition: passes when a player made the kill.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.storage.loot.LootContext;

public final class LootItemKilledByPlayerCondition implements LootItemCondition {
    private static final LootItemKilledByPlayerCondition INSTANCE = new LootItemKilledByPlayerCondition();
    public static final MapCodec<LootItemKilledByPlayerCondition> CODEC = MapCodec.unit(INSTANCE);

    public static LootItemCondition.Builder killedByPlayer() {
        return () -> INSTANCE;
    }

    public boolean test(LootContext context) {
        return context.isKilledByPlayer();
    }

    public MapCodec<LootItemKilledByPlayerCondition> codec() {
        return CODEC;
    }
}
