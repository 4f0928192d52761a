// Stand-in for NeoForge's FurnaceFuel: the burn time of an item in the furnace_fuels data map.
package net.neoforged.neoforge.registries.datamaps.builtin;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record FurnaceFuel(int burnTime) {
    public static final Codec<FurnaceFuel> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("burn_time").forGetter(FurnaceFuel::burnTime)
    ).apply(instance, FurnaceFuel::new));
}
