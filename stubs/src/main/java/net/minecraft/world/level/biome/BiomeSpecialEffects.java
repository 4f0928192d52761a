// Stand-in for Minecraft's BiomeSpecialEffects: a biome's colours and mood sound (client-side data only).
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

public record BiomeSpecialEffects(int fogColor, int waterColor, int waterFogColor, int skyColor, Optional<Integer> foliageColorOverride,
        Optional<Integer> grassColorOverride, Optional<AmbientMoodSettings> ambientMoodSettings) {
    public static final Codec<BiomeSpecialEffects> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("fog_color").forGetter(BiomeSpecialEffects::fogColor),
            Codec.INT.fieldOf("water_color").forGetter(BiomeSpecialEffects::waterColor),
            Codec.INT.fieldOf("water_fog_color").forGetter(BiomeSpecialEffects::waterFogColor),
            Codec.INT.fieldOf("sky_color").forGetter(BiomeSpecialEffects::skyColor),
            Codec.INT.optionalFieldOf("foliage_color").forGetter(BiomeSpecialEffects::foliageColorOverride),
            Codec.INT.optionalFieldOf("grass_color").forGetter(BiomeSpecialEffects::grassColorOverride),
            AmbientMoodSettings.CODEC.optionalFieldOf("mood_sound").forGetter(BiomeSpecialEffects::ambientMoodSettings))
            .apply(i, BiomeSpecialEffects::new));

    public static class Builder {
        private int fogColor;
        private int waterColor;
        private int waterFogColor;
        private int skyColor;
        private Optional<Integer> foliageColorOverride = Optional.empty();
        private Optional<Integer> grassColorOverride = Optional.empty();
        private Optional<AmbientMoodSettings> ambientMoodSettings = Optional.empty();

        public Builder fogColor(int color) {
            fogColor = color;
            return this;
        }

        public Builder waterColor(int color) {
            waterColor = color;
            return this;
        }

        public Builder waterFogColor(int color) {
            waterFogColor = color;
            return this;
        }

        public Builder skyColor(int color) {
            skyColor = color;
            return this;
        }

        public Builder foliageColorOverride(int color) {
            foliageColorOverride = Optional.of(color);
            return this;
        }

        public Builder grassColorOverride(int color) {
            grassColorOverride = Optional.of(color);
            return this;
        }

        public Builder ambientMoodSound(AmbientMoodSettings settings) {
            ambientMoodSettings = Optional.of(settings);
            return this;
        }

        public BiomeSpecialEffects build() {
            // An unset required colour is built as 0 here, while Minecraft's builder throws for a
            // missing fog, water, water fog or sky colour.
            return new BiomeSpecialEffects(fogColor, waterColor, waterFogColor, skyColor, foliageColorOverride, grassColorOverride, ambientMoodSettings);
        }
    }
}
