// Stand-in for NeoForge's BiomeModifiers: the built-in biome modifiers (add placed features, add spawns).
package net.neoforged.neoforge.common.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifiers {
    private static final Codec<HolderSet<Biome>> BIOMES = RegistryCodecs.homogeneousList(Registries.BIOME, Biome.DIRECT_CODEC);

    private BiomeModifiers() {
    }

    public record AddFeaturesBiomeModifier(HolderSet<Biome> biomes, HolderSet<PlacedFeature> features, GenerationStep.Decoration step)
            implements BiomeModifier {
        public static final MapCodec<AddFeaturesBiomeModifier> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                BIOMES.fieldOf("biomes").forGetter(AddFeaturesBiomeModifier::biomes),
                PlacedFeature.LIST_CODEC.fieldOf("features").forGetter(AddFeaturesBiomeModifier::features),
                GenerationStep.Decoration.CODEC.fieldOf("step").forGetter(AddFeaturesBiomeModifier::step)).apply(i, AddFeaturesBiomeModifier::new));

        public void modify(Holder<Biome> biome) {
            // This stub edits the biome's own settings directly. NeoForge's modifier acts only in
            // the ADD phase and works on a ModifiableBiomeInfo builder.
            if (biomes.contains(biome)) biome.value().getGenerationSettings().addFeatures(step, features);
        }
    }

    public record AddSpawnsBiomeModifier(HolderSet<Biome> biomes, List<MobSpawnSettings.SpawnerData> spawners) implements BiomeModifier {
        private static final Codec<List<MobSpawnSettings.SpawnerData>> SPAWNERS = new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<MobSpawnSettings.SpawnerData> input) {
                return input.size() == 1 ? MobSpawnSettings.SpawnerData.CODEC.encodeStart(ops, input.get(0))
                        : MobSpawnSettings.SpawnerData.CODEC.listOf().encodeStart(ops, input);
            }

            public <T> DataResult<List<MobSpawnSettings.SpawnerData>> parse(DynamicOps<T> ops, T input) {
                return ops.getList(input).isSuccess() ? MobSpawnSettings.SpawnerData.CODEC.listOf().parse(ops, input)
                        : MobSpawnSettings.SpawnerData.CODEC.parse(ops, input).map(List::of);
            }
        };
        public static final MapCodec<AddSpawnsBiomeModifier> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                BIOMES.fieldOf("biomes").forGetter(AddSpawnsBiomeModifier::biomes),
                SPAWNERS.fieldOf("spawners").forGetter(AddSpawnsBiomeModifier::spawners)).apply(i, AddSpawnsBiomeModifier::new));

        public void modify(Holder<Biome> biome) {
            // NeoForge likewise adds these spawns to the builder only in the ADD phase, not to the
            // biome itself.
            if (biomes.contains(biome)) spawners.forEach(spawner -> biome.value().getMobSettings().addSpawn(spawner.type.getCategory(), spawner));
        }

        public static AddSpawnsBiomeModifier singleSpawn(HolderSet<Biome> biomes, MobSpawnSettings.SpawnerData spawner) {
            return new AddSpawnsBiomeModifier(biomes, List.of(spawner));
        }
    }
}
