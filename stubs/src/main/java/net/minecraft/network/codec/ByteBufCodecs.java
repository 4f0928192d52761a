// Stand-in for Minecraft's ByteBufCodecs: stream codecs for primitive values.
package net.minecraft.network.codec;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.network.RegistryFriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buffer, value) -> {
        int v = value;
        while ((v & ~0x7F) != 0) {
            buffer.writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        buffer.writeByte(v);
    }, buffer -> {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = buffer.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0 && shift < 35);
        return value;
    });
    StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of((buffer, value) -> {
        long v = value;
        while ((v & ~0x7FL) != 0) {
            buffer.writeByte((int) (v & 0x7F) | 0x80);
            v >>>= 7;
        }
        buffer.writeByte((int) v);
    }, buffer -> {
        long value = 0;
        int shift = 0;
        byte b;
        do {
            b = buffer.readByte();
            value |= (long) (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0 && shift < 70);
        return value;
    });
    /**
     * No length limit is checked; Minecraft's STRING_UTF8 rejects strings over 32767 characters.
     */
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buffer, value) -> {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        VAR_INT.encode(buffer, bytes.length);
        buffer.writeBytes(bytes);
    }, buffer -> buffer.readCharSequence(VAR_INT.decode(buffer), StandardCharsets.UTF_8).toString());

    static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
        return StreamCodec.of(
                (buffer, value) -> STRING_UTF8.encode(buffer, codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow().toString()),
                buffer -> codec.parse(JsonOps.INSTANCE, JsonParser.parseString(STRING_UTF8.decode(buffer))).getOrThrow());
    }
}
