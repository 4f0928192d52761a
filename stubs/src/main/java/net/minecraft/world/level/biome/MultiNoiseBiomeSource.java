// Stand-in for Minecraft's MultiNoiseBiomeSource: the biomes of a dimension with their climate points (no sampling).
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;

public class MultiNoiseBiomeSource {
    private static final Codec<Pair<Climate.ParameterPoint, Holder<Biome>>> ENTRY_CODEC = RecordCodecBuilder.create(i -> i.group(
            Climate.ParameterPoint.CODEC.fieldOf("parameters").forGetter(Pair::getFirst),
            Biome.CODEC.fieldOf("biome").forGetter(Pair::getSecond)).apply(i, Pair::of));
    /**
     * Only the inline "biomes" list is read; Minecraft's codec also takes a preset name.
     */
    public static final MapCodec<MultiNoiseBiomeSource> CODEC = ENTRY_CODEC.listOf().fieldOf("biomes")
            .xmap(list -> new MultiNoiseBiomeSource(new Climate.ParameterList<>(list)), source -> source.parameters.values());
    private final Climate.ParameterList<Holder<Biome>> parameters;

    private MultiNoiseBiomeSource(Climate.ParameterList<Holder<Biome>> parameters) {
        this.parameters = parameters;
    }

    public static MultiNoiseBiomeSource createFromList(Climate.ParameterList<Holder<Biome>> parameters) {
        return new MultiNoiseBiomeSource(parameters);
    }

    public Climate.ParameterList<Holder<Biome>> parameters() {
        return parameters;
    }
}
