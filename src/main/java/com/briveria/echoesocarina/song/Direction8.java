package com.briveria.echoesocarina.song;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/** The eight compass directions, in clockwise order starting at south. */
public enum Direction8 {
    /**
     * Declaration order matters: between() maps the sector index directly to ordinal().
     */
    SOUTH,
    SOUTH_WEST,
    WEST,
    NORTH_WEST,
    NORTH,
    NORTH_EAST,
    EAST,
    SOUTH_EAST;

    private static final double SECTOR_DEGREES = 45;

    /** The compass direction from {@code from} towards {@code to}, as seen horizontally. */
    static Direction8 between(BlockPos from, BlockPos to) {
        // Facing angle in degrees (clockwise from south, Minecraft-style), in (-180, 180].
        double degrees = Math.toDegrees(Math.atan2(-(to.getX() - from.getX()), to.getZ() - from.getZ()));
        // Rounds to the nearest 45° sector and wraps negatives. For example, due east gives -90° /
        // 45 = -2, which wraps to 6 (EAST). from == to gives 0° (SOUTH).
        int sector = Math.floorMod(Math.round(degrees / SECTOR_DEGREES), values().length);
        return values()[sector];
    }

    /** The lang key of this direction's name. */
    public String translationKey() {
        return "direction.echoes_ocarina." + name().toLowerCase(Locale.ROOT);
    }

    Component component() {
        return Component.translatable(translationKey());
    }
}
