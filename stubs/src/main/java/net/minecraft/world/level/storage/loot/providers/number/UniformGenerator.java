// Stand-in for Minecraft's UniformGenerator: a number drawn evenly between min and max (inclusive for whole numbers).
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.level.storage.loot.LootContext;

/**
 * The bounds are plain floats here; Minecraft's bounds are number providers, each drawn before the
 * range is used.
 */
public record UniformGenerator(float min, float max) implements NumberProvider {
    public static final MapCodec<UniformGenerator> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.FLOAT.fieldOf("min").forGetter(UniformGenerator::min),
            Codec.FLOAT.fieldOf("max").forGetter(UniformGenerator::max)).apply(i, UniformGenerator::new));

    public static UniformGenerator between(float min, float max) {
        return new UniformGenerator(min, max);
    }

    public float getFloat(LootContext context) {
        return min + context.getRandom().nextFloat() * (max - min);
    }

    @Override
    public int getInt(LootContext context) {
        return context.getRandom().nextIntBetweenInclusive(Math.round(min), Math.round(max));
    }

    public MapCodec<UniformGenerator> codec() {
        return CODEC;
    }
}
