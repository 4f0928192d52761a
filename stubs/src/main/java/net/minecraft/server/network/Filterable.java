// Stand-in for Minecraft's Filterable: a raw value plus an optional chat-filtered version.
package net.minecraft.server.network;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

public record Filterable<T>(T raw, Optional<T> filtered) {
    public static <T> Codec<Filterable<T>> codec(Codec<T> codec) {
        return RecordCodecBuilder.create(instance -> instance.group(
                codec.fieldOf("raw").forGetter(Filterable<T>::raw),
                codec.optionalFieldOf("filtered").forGetter(Filterable<T>::filtered))
                .apply(instance, Filterable::new));
    }

    public static <T> Filterable<T> passThrough(T value) {
        return new Filterable<>(value, Optional.empty());
    }
}
