// Stand-in for Minecraft's CompoundTag: named NBT tags, the unit of saved data.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.UUIDUtil;

public final class CompoundTag implements Tag {
    /**
     * Keeps insertion order, which NbtIo writes in, while Minecraft's uses a HashMap with no fixed
     * order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag put(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public void putInt(String key, int value) {
        tags.put(key, IntTag.valueOf(value));
    }

    public void putLong(String key, long value) {
        tags.put(key, LongTag.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, ByteTag.valueOf((byte) (value ? 1 : 0)));
    }

    public void putFloat(String key, float value) {
        tags.put(key, FloatTag.valueOf(value));
    }

    public void putDouble(String key, double value) {
        tags.put(key, DoubleTag.valueOf(value));
    }

    public void putIntArray(String key, int[] value) {
        tags.put(key, new IntArrayTag(value));
    }

    public void putUUID(String key, UUID value) {
        tags.put(key, UUIDUtil.CODEC.encodeStart(NbtOps.INSTANCE, value).getOrThrow());
    }

    public void putString(String key, String value) {
        tags.put(key, StringTag.valueOf(value));
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public int getInt(String key) {
        return tags.get(key) instanceof NumericTag n ? n.getAsInt() : 0;
    }

    /**
     * Reads only a LongTag, so an IntTag under the key gives 0, while Minecraft's getLong accepts
     * any numeric tag.
     */
    public long getLong(String key) {
        return tags.get(key) instanceof LongTag n ? n.getAsLong() : 0L;
    }

    public float getFloat(String key) {
        return tags.get(key) instanceof NumericTag n ? n.getAsFloat() : 0;
    }

    public double getDouble(String key) {
        return tags.get(key) instanceof NumericTag n ? n.getAsDouble() : 0;
    }

    public int[] getIntArray(String key) {
        return tags.get(key) instanceof IntArrayTag a ? a.getAsIntArray() : new int[0];
    }

    public boolean hasUUID(String key) {
        return UUIDUtil.CODEC.parse(NbtOps.INSTANCE, tags.get(key)).isSuccess();
    }

    public UUID getUUID(String key) {
        return UUIDUtil.CODEC.parse(NbtOps.INSTANCE, tags.get(key)).getOrThrow();
    }

    public boolean getBoolean(String key) {
        return tags.get(key) instanceof NumericTag n && n.getAsByte() != 0;
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag s ? s.value() : "";
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag getList(String key, int elementType) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == elementType) ? l : new ListTag();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public byte getId() {
        return TAG_COMPOUND;
    }

    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    public int hashCode() {
        return tags.hashCode();
    }

    /**
     * Uses Map.toString (key=value), not the SNBT text that Minecraft's tags print.
     */
    public String toString() {
        return tags.toString();
    }
}
