// Stand-in for Minecraft's Biome: climate, effects, features and spawns of a biome (data only, no generation).
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;

public final class Biome {
    public static final Codec<Biome> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            ClimateSettings.CODEC.forGetter(b -> b.climateSettings),
            BiomeSpecialEffects.CODEC.fieldOf("effects").forGetter(b -> b.specialEffects),
            BiomeGenerationSettings.CODEC.forGetter(Biome::getGenerationSettings),
            MobSpawnSettings.CODEC.forGetter(Biome::getMobSettings)).apply(i, Biome::new));
    public static final Codec<Holder<Biome>> CODEC = RegistryFileCodec.create(Registries.BIOME, DIRECT_CODEC);
    private final ClimateSettings climateSettings;
    private final BiomeSpecialEffects specialEffects;
    private final BiomeGenerationSettings generationSettings;
    private final MobSpawnSettings mobSettings;

    Biome(ClimateSettings climateSettings, BiomeSpecialEffects specialEffects, BiomeGenerationSettings generationSettings, MobSpawnSettings mobSettings) {
        this.climateSettings = climateSettings;
        this.specialEffects = specialEffects;
        this.generationSettings = generationSettings;
        this.mobSettings = mobSettings;
    }

    public BiomeGenerationSettings getGenerationSettings() {
        return generationSettings;
    }

    public MobSpawnSettings getMobSettings() {
        return mobSettings;
    }

    /**
     * No temperature modifier is kept, unlike Minecraft's climate settings, which read an optional
     * temperature_modifier.
     */
    record ClimateSettings(boolean hasPrecipitation, float temperature, float downfall) {
        static final MapCodec<ClimateSettings> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.BOOL.fieldOf("has_precipitation").forGetter(ClimateSettings::hasPrecipitation),
                Codec.FLOAT.fieldOf("temperature").forGetter(ClimateSettings::temperature),
                Codec.FLOAT.fieldOf("downfall").forGetter(ClimateSettings::downfall)).apply(i, ClimateSettings::new));
    }

    public static class BiomeBuilder {
        private boolean hasPrecipitation = true;
        private float temperature;
        private float downfall;
        private BiomeSpecialEffects specialEffects;
        private MobSpawnSettings mobSpawnSettings;
        private BiomeGenerationSettings generationSettings;

        public BiomeBuilder hasPrecipitation(boolean value) {
            hasPrecipitation = value;
            return this;
        }

        public BiomeBuilder temperature(float value) {
            temperature = value;
            return this;
        }

        public BiomeBuilder downfall(float value) {
            downfall = value;
            return this;
        }

        public BiomeBuilder specialEffects(BiomeSpecialEffects value) {
            specialEffects = value;
            return this;
        }

        public BiomeBuilder mobSpawnSettings(MobSpawnSettings value) {
            mobSpawnSettings = value;
            return this;
        }

        public BiomeBuilder generationSettings(BiomeGenerationSettings value) {
            generationSettings = value;
            return this;
        }

        /**
         * Missing effects, spawns or generation settings leave null fields here, where Minecraft's
         * builder throws an IllegalStateException.
         */
        public Biome build() {
            return new Biome(new ClimateSettings(hasPrecipitation, temperature, downfall), specialEffects, generationSettings, mobSpawnSettings);
        }
    }
}
