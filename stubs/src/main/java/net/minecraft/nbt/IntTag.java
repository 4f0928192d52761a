// Stand-in for Minecraft's IntTag: a int value in NBT.
package net.minecraft.nbt;

public final class IntTag extends NumericTag {
    private IntTag(int value) {
        super(value);
    }

    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    public byte getId() {
        return TAG_INT;
    }
}
