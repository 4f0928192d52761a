// Stand-in for Minecraft's MappedRegistry: the registry implementation (ordered, with holders and tags).
package net.minecraft.core;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * Keeps no integer ids, so there is no byId or getId as in Minecraft's registry.
 */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> pending = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public Holder.Reference<T> register(ResourceKey<T> elementKey, T value) {
        // A frozen registry never refuses registration here, and a value registered twice goes
        // unreported; Minecraft does both.
        if (byLocation.containsKey(elementKey.location())) throw new IllegalStateException("Duplicate id " + elementKey.location() + " in " + key.location());
        Holder.Reference<T> pendingHolder = pending.remove(elementKey.location());
        Holder.Reference<T> holder = pendingHolder != null ? pendingHolder : new Holder.Reference<>(this, elementKey);
        holder.bindValue(value);
        byLocation.put(elementKey.location(), holder);
        byValue.put(value, holder);
        return holder;
    }

    /**
     * Holders handed out before registration wait in pending, and nothing here rejects ones never
     * registered, whereas Minecraft's freeze does.
     */
    public Holder.Reference<T> getOrCreateHolder(ResourceKey<T> elementKey) {
        Holder.Reference<T> holder = byLocation.get(elementKey.location());
        return holder != null ? holder : pending.computeIfAbsent(elementKey.location(), id -> new Holder.Reference<>(this, elementKey));
    }

    public Set<ResourceKey<T>> unboundKeys() {
        return pending.values().stream().map(Holder.Reference::key).collect(Collectors.toSet());
    }

    public HolderSet.Named<T> getOrCreateTag(TagKey<T> tag) {
        return tags.computeIfAbsent(tag, HolderSet.Named::new);
    }

    public void bindTag(TagKey<T> tag, Collection<T> values) {
        getOrCreateTag(tag).bind(values.stream().map(this::wrapAsHolder).toList());
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public T get(ResourceLocation id) {
        Holder.Reference<T> holder = byLocation.get(id);
        return holder == null ? null : holder.value();
    }

    public T get(ResourceKey<T> elementKey) {
        return get(elementKey.location());
    }

    public ResourceLocation getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().location();
    }

    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
    }

    public boolean containsKey(ResourceLocation id) {
        return byLocation.containsKey(id);
    }

    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder != null ? holder : Holder.direct(value);
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> elementKey) {
        return getHolder(elementKey.location());
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(byLocation.get(id));
    }

    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byLocation.keySet());
    }

    public Stream<Holder.Reference<T>> holders() {
        return byLocation.values().stream();
    }

    public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) {
        return Optional.ofNullable(tags.get(tag));
    }

    public Iterator<T> iterator() {
        return stream().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.location() + "]";
    }
}
