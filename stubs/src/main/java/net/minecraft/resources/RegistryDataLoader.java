// Stand-in for Minecraft's RegistryDataLoader: the data-driven registries, their JSON codecs, and their loading (with all tags) from data/.
package net.minecraft.resources;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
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

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static RegistryAccess load(RegistryAccess base) {
        BuiltInRegistries.REGISTRY.stream().filter(r -> r instanceof MappedRegistry).forEach(r -> TagLoader.loadAndBind((MappedRegistry) r));
        List<RegistryData<?>> all = Stream.concat(WORLDGEN_REGISTRIES.stream(), DIMENSION_REGISTRIES.stream()).toList();
        Map<ResourceLocation, MappedRegistry<?>> loaded = new LinkedHashMap<>();
        all.forEach(data -> loaded.put(data.key().location(), new MappedRegistry<>((ResourceKey) data.key())));
        RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, new HolderLookup.Provider() {
            public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                MappedRegistry<T> own = (MappedRegistry<T>) loaded.get(key.location());
                return own == null ? base.lookup(key) : Optional.of(registrationLookup(own));
            }
        });
        all.forEach(data -> loadEntries(ops, (RegistryData) data, loaded.get(data.key().location())));
        for (MappedRegistry<?> registry : loaded.values()) {
            // Only unbound keys outside the minecraft namespace fail here, and only the first is
            // reported; Minecraft's registry freeze rejects every unbound value.
            registry.unboundKeys().stream().filter(k -> !k.location().getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE)).findFirst()
                    .ifPresent(k -> {
                        throw new IllegalStateException("Missing registry entry " + k.location() + " in " + k.registry());
                    });
            TagLoader.loadAndBind(registry);
        }
        MappedRegistry<Biome> biomes = (MappedRegistry<Biome>) loaded.get(Registries.BIOME.location());
        loaded.get(NeoForgeRegistries.Keys.BIOME_MODIFIERS.location()).stream()
                .forEach(modifier -> biomes.holders().forEach(((BiomeModifier) modifier)::modify));
        return new RegistryAccess() {
            public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
                Registry<E> own = (Registry<E>) loaded.get(key.location());
                return own != null ? Optional.of(own) : base.registry(key);
            }
        };
    }

    private static <T> void loadEntries(RegistryOps<JsonElement> ops, RegistryData<T> data, MappedRegistry<T> registry) {
        ResourceLocation key = data.key().location();
        String folder = key.getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE) ? key.getPath() : key.getNamespace() + "/" + key.getPath();
        // The first entry that fails to parse throws at once; Minecraft collects the errors of all
        // entries and fails after reporting them together.
        ResourceManager.listJson(folder).forEach((id, files) -> registry.register(ResourceKey.create(data.key(), id),
                data.elementCodec().parse(ops, files.get(files.size() - 1)).getOrThrow(e -> new IllegalStateException(folder + " " + id + ": " + e))));
    }

    private static <T> HolderLookup.RegistryLookup<T> registrationLookup(MappedRegistry<T> registry) {
        return new HolderLookup.RegistryLookup<>() {
            public ResourceKey<? extends Registry<? extends T>> key() {
                return registry.key();
            }

            public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
                return Optional.of(registry.getOrCreateHolder(key));
            }

            public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
                return Optional.of(registry.getOrCreateTag(tag));
            }

            public Stream<Holder.Reference<T>> listElements() {
                return registry.holders();
            }
        };
    }

    public record RegistryData<T>(ResourceKey<? extends Registry<T>> key, Codec<T> elementCodec) {
    }
}
