// Stand-in for Minecraft's StringTag: a string value in NBT.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String value) {
        return new StringTag(value);
    }

    public byte getId() {
        return TAG_STRING;
    }

    public String toString() {
        return '"' + value + '"';
    }
}
