// Stand-in for NeoForge's DeferredHolder: a registry entry named ahead of registration, resolved from its registry on use.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    private Holder.Reference<R> bound;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    private Optional<Holder.Reference<R>> lookup() {
        if (bound == null) {
            Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
            bound = registry == null ? null : registry.getHolder(key).orElse(null);
        }
        return Optional.ofNullable(bound);
    }

    private Holder.Reference<R> reference() {
        // Throws IllegalStateException here, where NeoForge's DeferredHolder throws
        // NullPointerException with this message.
        return lookup().orElseThrow(() -> new IllegalStateException("Trying to access unbound value: " + key));
    }

    @Override
    public R value() {
        return reference().value();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        return (T) value();
    }

    public ResourceLocation getId() {
        return key.location();
    }

    public ResourceKey<R> getKey() {
        return key;
    }

    @Override
    public boolean isBound() {
        return lookup().isPresent();
    }

    @Override
    public boolean is(ResourceLocation id) {
        return key.location().equals(id);
    }

    @Override
    public boolean is(ResourceKey<R> other) {
        return key == other;
    }

    @Override
    public boolean is(TagKey<R> tag) {
        return reference().is(tag);
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }
}
