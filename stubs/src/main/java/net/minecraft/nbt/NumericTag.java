// Stand-in for Minecraft's NumericTag: an immutable number tag.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    private final Number value;

    NumericTag(Number value) {
        this.value = value;
    }

    public Number getAsNumber() {
        return value;
    }

    public byte getAsByte() {
        return value.byteValue();
    }

    public int getAsInt() {
        return value.intValue();
    }

    public float getAsFloat() {
        return value.floatValue();
    }

    public double getAsDouble() {
        return value.doubleValue();
    }

    public boolean equals(Object o) {
        return o instanceof NumericTag t && t.getId() == getId() && t.value.equals(value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        // Prints the bare number, while Minecraft prints SNBT here, so a byte tag shows as 1b.
        return value.toString();
    }
}
