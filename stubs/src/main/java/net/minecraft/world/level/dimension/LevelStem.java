// Stand-in for Minecraft's LevelStem: one dimension, its dimension type and its chunk generator.
package net.minecraft.world.level.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

public record LevelStem(Holder<DimensionType> type, ChunkGenerator generator) {
    private static final ResourceLocation NOISE = ResourceLocation.withDefaultNamespace("noise");
    /**
     * Any "type" value decodes as a noise generator here, while Minecraft also dispatches to flat
     * and debug.
     */
    private static final Codec<ChunkGenerator> GENERATOR_CODEC = ResourceLocation.CODEC.dispatch("type", generator -> NOISE,
            id -> NoiseBasedChunkGenerator.CODEC);
    public static final Codec<LevelStem> CODEC = RecordCodecBuilder.create(i -> i.group(
            DimensionType.CODEC.fieldOf("type").forGetter(LevelStem::type),
            GENERATOR_CODEC.fieldOf("generator").forGetter(LevelStem::generator)).apply(i, LevelStem::new));
}
