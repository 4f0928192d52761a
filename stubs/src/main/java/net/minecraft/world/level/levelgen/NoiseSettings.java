// Stand-in for Minecraft's NoiseSettings: the vertical extent and cell size of a noise generator.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record NoiseSettings(int minY, int height, int noiseSizeHorizontal, int noiseSizeVertical) {
    /**
     * Unlike Minecraft's, this codec skips the range and multiple-of-16 checks on min_y and
     * height.
     */
    public static final Codec<NoiseSettings> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("min_y").forGetter(NoiseSettings::minY),
            Codec.INT.fieldOf("height").forGetter(NoiseSettings::height),
            Codec.INT.fieldOf("size_horizontal").forGetter(NoiseSettings::noiseSizeHorizontal),
            Codec.INT.fieldOf("size_vertical").forGetter(NoiseSettings::noiseSizeVertical)).apply(i, NoiseSettings::new));
}
