// Stand-in for Minecraft's Registry: id <-> value maps with holders and tags.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    T get(ResourceLocation id);

    T get(ResourceKey<T> key);

    ResourceLocation getKey(T value);

    Optional<ResourceKey<T>> getResourceKey(T value);

    boolean containsKey(ResourceLocation id);

    Holder<T> wrapAsHolder(T value);

    Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

    Optional<Holder.Reference<T>> getHolder(ResourceLocation id);

    Set<ResourceLocation> keySet();

    Stream<Holder.Reference<T>> holders();

    Optional<HolderSet.Named<T>> getTag(TagKey<T> tag);

    default Stream<T> stream() {
        return holders().map(Holder::value);
    }

    default Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
        return getTag(tag).<Iterable<Holder<T>>>map(set -> set).orElse(List.of());
    }

    default Codec<T> byNameCodec() {
        return ResourceLocation.CODEC.flatXmap(id -> containsKey(id) ? DataResult.success(get(id)) : DataResult.error(() -> "Unknown id in " + key().location() + ": " + id),
                value -> getResourceKey(value).map(k -> DataResult.success(k.location())).orElseGet(() -> DataResult.error(() -> "Unregistered value in " + key().location())));
    }

    default HolderLookup.RegistryLookup<T> asLookup() {
        Registry<T> registry = this;
        return new HolderLookup.RegistryLookup<>() {
            public ResourceKey<? extends Registry<? extends T>> key() {
                return registry.key();
            }

            public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
                return registry.getHolder(key);
            }

            public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
                return registry.getTag(tag);
            }

            public Stream<Holder.Reference<T>> listElements() {
                return registry.holders();
            }
        };
    }

    static <T> T register(Registry<? super T> registry, String id, T value) {
        return register(registry, ResourceLocation.parse(id), value);
    }

    static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
        registerForHolder(registry, id, value);
        return value;
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        ((MappedRegistry<V>) registry).register(key, value);
        return value;
    }

    @SuppressWarnings("unchecked")
    static <T> Holder.Reference<T> registerForHolder(Registry<? super T> registry, ResourceLocation id, T value) {
        MappedRegistry<T> mapped = (MappedRegistry<T>) registry;
        return mapped.register(ResourceKey.create(mapped.key(), id), value);
    }
}
