// Stand-in for Minecraft's BiomeGenerationSettings: a biome's carvers and its placed features per decoration step.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettings {
    public static final MapCodec<BiomeGenerationSettings> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.unboundedMap(GenerationStep.Carving.CODEC, ConfiguredWorldCarver.LIST_CODEC).fieldOf("carvers").forGetter(s -> s.carvers),
            PlacedFeature.LIST_CODEC.listOf().fieldOf("features").forGetter(BiomeGenerationSettings::features))
            .apply(i, BiomeGenerationSettings::new));
    private final Map<GenerationStep.Carving, HolderSet<ConfiguredWorldCarver<?>>> carvers;
    private final List<HolderSet<PlacedFeature>> features;

    BiomeGenerationSettings(Map<GenerationStep.Carving, HolderSet<ConfiguredWorldCarver<?>>> carvers, List<HolderSet<PlacedFeature>> features) {
        this.carvers = carvers;
        this.features = new ArrayList<>(features);
    }

    public List<HolderSet<PlacedFeature>> features() {
        return features;
    }

    public void addFeatures(GenerationStep.Decoration step, HolderSet<PlacedFeature> added) {
        while (features.size() <= step.ordinal()) features.add(HolderSet.direct(List.of()));
        List<Holder<PlacedFeature>> all = new ArrayList<>(features.get(step.ordinal()).contents());
        added.forEach(feature -> {
            if (!all.contains(feature)) all.add(feature);
        });
        features.set(step.ordinal(), HolderSet.direct(all));
    }

    public static class Builder {
        private final HolderGetter<PlacedFeature> placedFeatures;
        private final HolderGetter<ConfiguredWorldCarver<?>> worldCarvers;
        private final Map<GenerationStep.Carving, List<ResourceKey<ConfiguredWorldCarver<?>>>> carvers = new EnumMap<>(GenerationStep.Carving.class);
        private final List<List<ResourceKey<PlacedFeature>>> features = new ArrayList<>();

        public Builder(HolderGetter<PlacedFeature> placedFeatures, HolderGetter<ConfiguredWorldCarver<?>> worldCarvers) {
            this.placedFeatures = placedFeatures;
            this.worldCarvers = worldCarvers;
            // Every decoration step is filled up front, so build always gives one entry per step;
            // Minecraft's builder adds steps only up to the highest one used.
            for (GenerationStep.Decoration ignored : GenerationStep.Decoration.values()) features.add(new ArrayList<>());
        }

        public Builder addFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
            features.get(step.ordinal()).add(feature);
            return this;
        }

        public Builder addCarver(GenerationStep.Carving step, ResourceKey<ConfiguredWorldCarver<?>> carver) {
            carvers.computeIfAbsent(step, s -> new ArrayList<>()).add(carver);
            return this;
        }

        public BiomeGenerationSettings build() {
            Map<GenerationStep.Carving, HolderSet<ConfiguredWorldCarver<?>>> builtCarvers = new EnumMap<>(GenerationStep.Carving.class);
            carvers.forEach((step, keys) -> builtCarvers.put(step, HolderSet.direct(keys.stream().map(worldCarvers::getOrThrow).toList())));
            return new BiomeGenerationSettings(builtCarvers,
                    features.stream().<HolderSet<PlacedFeature>>map(keys -> HolderSet.direct(keys.stream().map(placedFeatures::getOrThrow).toList())).toList());
        }
    }
}
