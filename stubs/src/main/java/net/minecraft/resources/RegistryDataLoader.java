// Stand-in for Minecraft's RegistryDataLoader: the data-driven registries and the codec of their JSON entries.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class RegistryDataLoader {
    public static final List<RegistryData<?>> WORLDGEN_REGISTRIES = List.of(
            new RegistryData<>(Registries.CONFIGURED_FEATURE, ConfiguredFeature.DIRECT_CODEC),
            new RegistryData<>(Registries.PLACED_FEATURE, PlacedFeature.DIRECT_CODEC),
            new RegistryData<>(Registries.BIOME, Biome.DIRECT_CODEC),
            new RegistryData<>(Registries.NOISE_SETTINGS, NoiseGeneratorSettings.DIRECT_CODEC),
            new RegistryData<>(Registries.STRUCTURE, Structure.DIRECT_CODEC),
            new RegistryData<>(Registries.STRUCTURE_SET, StructureSet.DIRECT_CODEC),
            new RegistryData<>(NeoForgeRegistries.Keys.BIOME_MODIFIERS, BiomeModifier.DIRECT_CODEC));
    public static final List<RegistryData<?>> DIMENSION_REGISTRIES = List.of(new RegistryData<>(Registries.LEVEL_STEM, LevelStem.CODEC));

    private RegistryDataLoader() {
    }

    public record RegistryData<T>(ResourceKey<? extends Registry<T>> key, Codec<T> elementCodec) {
    }
}
