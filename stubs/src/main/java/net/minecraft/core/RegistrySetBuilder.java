// Stand-in for Minecraft's RegistrySetBuilder: fills data-driven registries from bootstraps, over a parent lookup.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class RegistrySetBuilder {
    private final List<Entry<?>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public HolderLookup.Provider build(HolderLookup.Provider parent) {
        Map<ResourceLocation, MappedRegistry<?>> built = new LinkedHashMap<>();
        Map<ResourceLocation, MappedRegistry<?>> scratch = new LinkedHashMap<>();
        entries.forEach(entry -> built.put(entry.key().location(), new MappedRegistry<>((ResourceKey) entry.key())));
        class Getter<S> implements HolderGetter<S> {
            private final ResourceKey<? extends Registry<? extends S>> key;

            Getter(ResourceKey<? extends Registry<? extends S>> key) {
                this.key = key;
            }

            private MappedRegistry<S> own() {
                MappedRegistry<S> registry = (MappedRegistry<S>) built.get(key.location());
                return registry != null ? registry
                        : (MappedRegistry<S>) scratch.computeIfAbsent(key.location(), id -> new MappedRegistry<>((ResourceKey) key));
            }

            public Optional<Holder.Reference<S>> get(ResourceKey<S> element) {
                if (!built.containsKey(key.location())) {
                    Optional<Holder.Reference<S>> inherited = parent.<S>lookup(key).flatMap(lookup -> lookup.get(element));
                    if (inherited.isPresent()) return inherited;
                }
                return Optional.of(own().getOrCreateHolder(element));
            }

            public Optional<HolderSet.Named<S>> get(TagKey<S> tag) {
                if (!built.containsKey(key.location())) {
                    Optional<HolderSet.Named<S>> inherited = parent.<S>lookup(key).flatMap(lookup -> lookup.get(tag));
                    if (inherited.isPresent()) return inherited;
                }
                return Optional.of(own().getOrCreateTag(tag));
            }
        }
        for (Entry<?> entry : entries) {
            run(entry, (MappedRegistry) built.get(entry.key().location()), Getter::new);
        }
        List<MappedRegistry<?>> all = new ArrayList<>(built.values());
        all.addAll(scratch.values());
        for (MappedRegistry<?> registry : all) {
            // Unbound keys in the minecraft namespace pass without error here, while Minecraft's
            // builder throws for any holder still unbound after the bootstraps.
            registry.unboundKeys().stream().filter(k -> !k.location().getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE))
                    .findFirst().ifPresent(k -> {
                        throw new IllegalStateException("Unregistered key referenced: " + k.location() + " in " + k.registry());
                    });
        }
        return new HolderLookup.Provider() {
            public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                MappedRegistry<T> own = (MappedRegistry<T>) built.get(key.location());
                if (own != null) return Optional.of(own.asLookup());
                Optional<HolderLookup.RegistryLookup<T>> inherited = parent.lookup(key);
                return inherited.isPresent() ? inherited
                        : Optional.ofNullable((MappedRegistry<T>) scratch.get(key.location())).map(Registry::asLookup);
            }
        };
    }

    private static <T> void run(Entry<T> entry, MappedRegistry<T> registry, java.util.function.Function<ResourceKey<? extends Registry<?>>, HolderGetter<?>> getters) {
        entry.bootstrap().run(new BootstrapContext<>() {
            public Holder.Reference<T> register(ResourceKey<T> key, T value) {
                return registry.register(key, value);
            }

            @SuppressWarnings("unchecked")
            public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> key) {
                return (HolderGetter<S>) getters.apply(key);
            }
        });
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }

    private record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
    }
}
