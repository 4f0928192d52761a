// Stand-in for Minecraft's ConstantValue: a fixed number (written inline as a plain number).
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.storage.loot.LootContext;

public record ConstantValue(float value) implements NumberProvider {
    public static final MapCodec<ConstantValue> CODEC = Codec.FLOAT.fieldOf("value").xmap(ConstantValue::new, ConstantValue::value);

    public static ConstantValue exactly(float value) {
        return new ConstantValue(value);
    }

    public float getFloat(LootContext context) {
        return value;
    }

    public MapCodec<ConstantValue> codec() {
        return CODEC;
    }
}
