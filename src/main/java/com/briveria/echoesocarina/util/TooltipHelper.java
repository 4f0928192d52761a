package com.briveria.echoesocarina.util;

import net.minecraft.world.item.Item;

/**
 * Hover descriptions for the mod's items.
 *
 * <p>Each item's text lives in the lang file under {@code <DescriptionId>.tooltip}; this centralises
 * the key scheme.
 */
public final class TooltipHelper {

    private static final String TOOLTIP_SUFFIX = ".tooltip";

    private TooltipHelper() {}

    /** The lang key holding {@code item}'s tooltip. */
    public static String descriptionKey(Item item) {
        // Example: a description id of "item.a.b" gives the key "item.a.b.tooltip".
        return item.getDescriptionId() + TOOLTIP_SUFFIX;
    }
}
