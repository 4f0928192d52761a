// Stand-in for Minecraft's NumberProvider: a number drawn for a loot roll (counts, rolls).
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.storage.loot.LootContext;

public interface NumberProvider {
    float getFloat(LootContext context);

    default int getInt(LootContext context) {
        return Math.round(getFloat(context));
    }

    MapCodec<? extends NumberProvider> codec();
}
