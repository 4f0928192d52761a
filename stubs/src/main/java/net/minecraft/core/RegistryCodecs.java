// Stand-in for Minecraft's RegistryCodecs: holder sets written as "#tag", one id or a list of ids.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.List;
import java.util.Optional;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class RegistryCodecs {
    private RegistryCodecs() {
    }

    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
        Codec<Holder<E>> holderCodec = RegistryFileCodec.create(registryKey, elementCodec);
        Codec<List<Holder<E>>> listCodec = holderCodec.listOf();
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, HolderSet<E> input) {
                Optional<TagKey<E>> tag = input.unwrapKey();
                return tag.isPresent() ? DataResult.success(ops.createString("#" + tag.get().location()))
                        : listCodec.encodeStart(ops, input.contents());
            }

            public <T> DataResult<HolderSet<E>> parse(DynamicOps<T> ops, T input) {
                Optional<String> text = ops.getStringValue(input).result();
                if (text.isPresent() && text.get().startsWith("#")) {
                    return ResourceLocation.read(text.get().substring(1)).map(id -> tag(ops, TagKey.create(registryKey, id)));
                }
                return text.isPresent() ? holderCodec.parse(ops, input).map(HolderSet::direct)
                        : listCodec.parse(ops, input).map(HolderSet::direct);
            }
        };
    }

    private static <T, E> HolderSet<E> tag(DynamicOps<T> ops, TagKey<E> tag) {
        Optional<HolderGetter<E>> getter = ops instanceof RegistryOps<T> registryOps ? registryOps.getter(tag.registry()) : Optional.empty();
        // A missing tag, or ops without registry access, gives a new empty Named set here;
        // Minecraft's codec reports an error instead.
        return getter.flatMap(g -> g.get(tag)).orElseGet(() -> new HolderSet.Named<>(tag));
    }
}
