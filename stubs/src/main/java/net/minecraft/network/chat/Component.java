// Stand-in for Minecraft's Component: a styled text, literal or translatable, with siblings.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    Style getStyle();

    List<Component> getSiblings();

    String getContentsString();

    default String getString() {
        StringBuilder out = new StringBuilder(getContentsString());
        for (Component sibling : getSiblings()) out.append(sibling.getString());
        return out.toString();
    }

    MutableComponent plainCopy();

    default MutableComponent copy() {
        MutableComponent copy = plainCopy().setStyle(getStyle());
        getSiblings().forEach(copy::append);
        return copy;
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent empty() {
        return literal("");
    }
}
