// Stand-in for Minecraft's RegistryFileCodec: a holder written as its registry id (inline when it has none).
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;

public final class RegistryFileCodec<E> implements Codec<Holder<E>> {
    private final ResourceKey<? extends Registry<E>> registryKey;
    private final Codec<E> elementCodec;

    private RegistryFileCodec(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
        this.registryKey = registryKey;
        this.elementCodec = elementCodec;
    }

    public static <E> RegistryFileCodec<E> create(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
        return new RegistryFileCodec<>(registryKey, elementCodec);
    }

    public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Holder<E> input) {
        Optional<ResourceKey<E>> key = input.unwrapKey();
        // Writes the id whenever the holder has a key, whatever the ops; Minecraft writes ids only
        // through RegistryOps that hold this registry and otherwise encodes the value inline.
        return key.isPresent() ? DataResult.success(ops.createString(key.get().location().toString()))
                : elementCodec.encodeStart(ops, input.value());
    }

    public <T> DataResult<Holder<E>> parse(DynamicOps<T> ops, T input) {
        if (ops.getStringValue(input).result().isEmpty()) {
            return elementCodec.parse(ops, input).map(Holder::direct);
        }
        return ResourceLocation.CODEC.parse(ops, input).flatMap(id -> resolve(ops, ResourceKey.create(registryKey, id)));
    }

    static <T, E> DataResult<Holder<E>> resolve(DynamicOps<T> ops, ResourceKey<E> key) {
        Optional<HolderGetter<E>> getter = ops instanceof RegistryOps<T> registryOps
                ? registryOps.getter(ResourceKey.createRegistryKey(key.registry())) : Optional.empty();
        Optional<Holder.Reference<E>> found = getter.flatMap(g -> g.get(key));
        if (found.isPresent()) return DataResult.success(found.get());
        if (getter.isPresent() && !key.location().getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE)) {
            return DataResult.error(() -> "Missing registry entry " + key.location() + " in " + key.registry());
        }
        // An unresolved id gives an unbound reference here; Minecraft fails with an error when an
        // entry is missing.
        return DataResult.success(new Holder.Reference<>(null, key));
    }
}
