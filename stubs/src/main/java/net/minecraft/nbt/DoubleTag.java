// Stand-in for Minecraft's DoubleTag: a double value in NBT.
package net.minecraft.nbt;

public final class DoubleTag extends NumericTag {
    private DoubleTag(double value) {
        super(value);
    }

    public static DoubleTag valueOf(double value) {
        return new DoubleTag(value);
    }

    public byte getId() {
        return TAG_DOUBLE;
    }
}
