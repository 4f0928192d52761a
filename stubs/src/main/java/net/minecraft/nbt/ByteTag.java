// Stand-in for Minecraft's ByteTag: a byte value in NBT.
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
    private ByteTag(byte value) {
        super(value);
    }

    public static ByteTag valueOf(byte value) {
        return new ByteTag(value);
    }

    public byte getId() {
        return TAG_BYTE;
    }
}
