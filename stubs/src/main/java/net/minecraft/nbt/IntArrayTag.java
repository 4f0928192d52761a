// Stand-in for Minecraft's IntArrayTag: an int array in NBT.
package net.minecraft.nbt;

import java.util.Arrays;

public final class IntArrayTag implements Tag {
    private final int[] values;

    public IntArrayTag(int[] values) {
        this.values = values;
    }

    public int[] getAsIntArray() {
        return values;
    }

    public byte getId() {
        return TAG_INT_ARRAY;
    }

    public boolean equals(Object o) {
        return o instanceof IntArrayTag t && Arrays.equals(t.values, values);
    }

    public int hashCode() {
        return Arrays.hashCode(values);
    }

    /**
     * Prints like [1, 2], not Minecraft's SNBT [I;1,2].
     */
    public String toString() {
        return Arrays.toString(values);
    }
}
