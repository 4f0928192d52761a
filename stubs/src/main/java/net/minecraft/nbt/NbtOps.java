// Stand-in for Minecraft's NbtOps: codec trees as NBT tags.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {}

    public Tag createNumeric(Number value) {
        if (value instanceof Integer i) {
            return IntTag.valueOf(i);
        }
        if (value instanceof Float f) {
            return FloatTag.valueOf(f);
        }
        if (value instanceof Byte b) {
            return ByteTag.valueOf(b);
        }
        // Every other Number, Long and Short included, becomes a DoubleTag in this stub, since
        // DynamicOps sends createLong and createShort here; Minecraft's NbtOps overrides those to
        // give LongTag and ShortTag.
        return DoubleTag.valueOf(value.doubleValue());
    }

    public Tag createBoolean(boolean value) {
        return ByteTag.valueOf((byte) (value ? 1 : 0));
    }

    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    public Tag createList(List<Tag> values) {
        ListTag list = new ListTag();
        list.addAll(values);
        return list;
    }

    public Tag createMap(Map<String, Tag> values) {
        CompoundTag tag = new CompoundTag();
        values.forEach(tag::put);
        return tag;
    }

    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
    }

    public DataResult<Boolean> getBooleanValue(Tag input) {
        return getNumberValue(input).map(n -> n.byteValue() != 0);
    }

    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.value()) : DataResult.error(() -> "Not a string: " + input);
    }

    public DataResult<List<Tag>> getList(Tag input) {
        return input instanceof ListTag l ? DataResult.success(new ArrayList<>(l)) : DataResult.error(() -> "Not a list: " + input);
    }

    public DataResult<Map<String, Tag>> getMap(Tag input) {
        if (!(input instanceof CompoundTag c)) {
            return DataResult.error(() -> "Not a map: " + input);
        }
        Map<String, Tag> map = new LinkedHashMap<>();
        c.getAllKeys().forEach(k -> map.put(k, c.get(k)));
        return DataResult.success(map);
    }
}
