// Stand-in for Minecraft's LongTag: a long value in NBT.
package net.minecraft.nbt;

public final class LongTag extends NumericTag {
    private LongTag(long value) {
        super(value);
    }

    public static LongTag valueOf(long value) {
        return new LongTag(value);
    }

    public long getAsLong() {
        return getAsNumber().longValue();
    }

    public byte getId() {
        return TAG_LONG;
    }
}
