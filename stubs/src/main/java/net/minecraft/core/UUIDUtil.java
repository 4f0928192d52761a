// Stand-in for Minecraft's UUIDUtil: the UUID codec, stored as four ints.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.List;
import java.util.UUID;

public final class UUIDUtil {
    /**
     * Encodes as a plain list of ints, while Minecraft's codec is built on Codec.INT_STREAM and
     * writes an NBT int array.
     */
    public static final Codec<UUID> CODEC = Codec.INT.listOf().comapFlatMap(
            ints -> ints.size() == 4
                    ? DataResult.success(new UUID((long) ints.get(0) << 32 | ints.get(1) & 0xFFFFFFFFL,
                            (long) ints.get(2) << 32 | ints.get(3) & 0xFFFFFFFFL))
                    : DataResult.error(() -> "UUID needs 4 ints: " + ints),
            uuid -> List.of((int) (uuid.getMostSignificantBits() >> 32), (int) uuid.getMostSignificantBits(),
                    (int) (uuid.getLeastSignificantBits() >> 32), (int) uuid.getLeastSignificantBits()));

    private UUIDUtil() {}
}
