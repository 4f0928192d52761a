// Stand-in for Minecraft's NoiseBasedChunkGenerator: a noise dimension's biome source and settings (no terrain is generated).
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class NoiseBasedChunkGenerator extends ChunkGenerator {
    private static final ResourceLocation MULTI_NOISE = ResourceLocation.withDefaultNamespace("multi_noise");
    /**
     * Every biome source decodes as multi_noise whatever its "type" says, while Minecraft
     * dispatches among several biome source types.
     */
    private static final Codec<MultiNoiseBiomeSource> BIOME_SOURCE_CODEC = ResourceLocation.CODEC.dispatch("type", source -> MULTI_NOISE,
            id -> MultiNoiseBiomeSource.CODEC);
    public static final MapCodec<NoiseBasedChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            BIOME_SOURCE_CODEC.fieldOf("biome_source").forGetter(NoiseBasedChunkGenerator::getBiomeSource),
            NoiseGeneratorSettings.CODEC.fieldOf("settings").forGetter(NoiseBasedChunkGenerator::generatorSettings))
            .apply(i, NoiseBasedChunkGenerator::new));
    private final MultiNoiseBiomeSource biomeSource;
    private final Holder<NoiseGeneratorSettings> settings;

    public NoiseBasedChunkGenerator(MultiNoiseBiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings) {
        this.biomeSource = biomeSource;
        this.settings = settings;
    }

    public MultiNoiseBiomeSource getBiomeSource() {
        return biomeSource;
    }

    public Holder<NoiseGeneratorSettings> generatorSettings() {
        return settings;
    }
}
