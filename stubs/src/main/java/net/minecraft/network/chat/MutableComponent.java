// Stand-in for Minecraft's MutableComponent: the concrete, appendable, restylable Component.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }

    public boolean isTranslatable() {
        return key != null;
    }

    public String getContentsString() {
        if (key == null) return text;
        if (!Language.getInstance().has(key)) return key;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        String template = Language.getInstance().getOrDefault(key);
        try {
            return String.format(template, shown);
        } catch (IllegalFormatException e) {
            return template;
        }
    }

    public Style getStyle() {
        return style;
    }

    public List<Component> getSiblings() {
        return siblings;
    }

    public MutableComponent plainCopy() {
        return new MutableComponent(text, key, args);
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String literal) {
        return append(Component.literal(literal));
    }

    public MutableComponent withStyle(Style newStyle) {
        // This stub replaces the whole style; Minecraft's withStyle(Style) merges, keeping current
        // values where the given style leaves them unset.
        return setStyle(newStyle);
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        return setStyle(change.apply(style));
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        return setStyle(style.applyFormats(formats));
    }

    public MutableComponent withColor(int rgb) {
        return setStyle(style.withColor(rgb));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent m && java.util.Objects.equals(text, m.text) && java.util.Objects.equals(key, m.key)
                && Arrays.equals(args, m.args) && style.equals(m.style) && siblings.equals(m.siblings);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(text, key, Arrays.hashCode(args), style, siblings);
    }

    @Override
    public String toString() {
        return key != null ? "translation{key='" + key + "', args=" + Arrays.toString(args) + "}" : "literal{" + text + "}";
    }
}
