// Stand-in for Minecraft's DataComponentType: the type of one item data component, with its codecs.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface DataComponentType<T> {
    Codec<T> codec();

    StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec();

    static <T> Builder<T> builder() {
        return new Builder<>();
    }

    class Builder<T> {
        private Codec<T> codec;
        private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
            this.streamCodec = streamCodec;
            return this;
        }

        public DataComponentType<T> build() {
            // Passes an unset codec on as null, while Minecraft's build derives the stream codec
            // from the persistent codec when none is set.
            return new Simple<>(codec, streamCodec);
        }

        record Simple<T>(Codec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) implements DataComponentType<T> {
            @Override
            public String toString() {
                return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this));
            }
        }
    }
}
