// Stand-in for Minecraft's FloatTag: a float value in NBT.
package net.minecraft.nbt;

public final class FloatTag extends NumericTag {
    private FloatTag(float value) {
        super(value);
    }

    public static FloatTag valueOf(float value) {
        return new FloatTag(value);
    }

    public byte getId() {
        return TAG_FLOAT;
    }
}
