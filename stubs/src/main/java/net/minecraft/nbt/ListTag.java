// Stand-in for Minecraft's ListTag: an ordered list of NBT tags.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public Tag get(int index) {
        return list.get(index);
    }

    public int size() {
        return list.size();
    }

    /**
     * Takes any tag, while Minecraft's throws when the type differs.
     */
    public void add(int index, Tag tag) {
        list.add(index, tag);
    }

    public CompoundTag getCompound(int index) {
        return list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public byte getId() {
        return TAG_LIST;
    }
}
