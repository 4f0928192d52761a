// Stand-in for Minecraft's Style: color and emphasis of a text component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * The flags are plain booleans here, so false cannot mean unset and inherit from a parent as
 * Minecraft's nullable flags do.
 */
public record Style(Integer color, boolean bold, boolean italic, boolean underlined, boolean strikethrough, boolean obfuscated) {
    public static final Style EMPTY = new Style(null, false, false, false, false, false);

    public Style withColor(int rgb) {
        return new Style(rgb, bold, italic, underlined, strikethrough, obfuscated);
    }

    public Style withColor(ChatFormatting formatting) {
        return applyFormat(formatting);
    }

    public Style withBold(boolean value) {
        return new Style(color, value, italic, underlined, strikethrough, obfuscated);
    }

    public Style withItalic(boolean value) {
        return new Style(color, bold, value, underlined, strikethrough, obfuscated);
    }

    public Style applyFormat(ChatFormatting f) {
        return switch (f) {
            case BOLD -> withBold(true);
            case ITALIC -> withItalic(true);
            case UNDERLINE -> new Style(color, bold, italic, true, strikethrough, obfuscated);
            case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated);
            case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true);
            case RESET -> EMPTY;
            default -> withColor(f.getColor());
        };
    }

    public Style applyFormats(ChatFormatting... formats) {
        Style style = this;
        for (ChatFormatting f : formats) style = style.applyFormat(f);
        return style;
    }
}
