// Stand-in for Minecraft's MappedRegistry: the registry implementation (ordered, with ids, holders and tags).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public Holder.Reference<T> register(ResourceKey<T> elementKey, T value) {
        if (byLocation.containsKey(elementKey.location())) throw new IllegalStateException("Duplicate id " + elementKey.location() + " in " + key.location());
        Holder.Reference<T> holder = new Holder.Reference<>(this, elementKey);
        holder.bindValue(value);
        byLocation.put(elementKey.location(), holder);
        byValue.put(value, holder);
        toId.put(value, byId.size());
        byId.add(holder);
        return holder;
    }

    public HolderSet.Named<T> getOrCreateTag(TagKey<T> tag) {
        return tags.computeIfAbsent(tag, HolderSet.Named::new);
    }

    public void bindTag(TagKey<T> tag, Collection<T> values) {
        getOrCreateTag(tag).bind(values.stream().map(this::wrapAsHolder).toList());
    }

    public void resetTags() {
        tags.clear();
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
        return java.util.Collections.unmodifiableSet(byLocation.keySet());
    }

    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        return byId.stream().map(h -> Map.entry(h.key(), h.value())).collect(Collectors.toCollection(java.util.LinkedHashSet::new));
    }

    public Stream<Holder.Reference<T>> holders() {
        return byId.stream();
    }

    public int getId(T value) {
        return toId.getOrDefault(value, -1);
    }

    public T byId(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id).value() : null;
    }

    public int size() {
        return byId.size();
    }

    public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) {
        return Optional.ofNullable(tags.get(tag));
    }

    public Stream<TagKey<T>> getTagNames() {
        return tags.keySet().stream();
    }

    public Iterator<T> iterator() {
        return stream().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.location() + "]";
    }
}
