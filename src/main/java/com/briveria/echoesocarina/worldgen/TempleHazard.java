package com.briveria.echoesocarina.worldgen;

import net.minecraft.world.level.block.state.BlockState;

/**
 * A temple floor hazard.
 *
 * @param fill   the block the hazard is made of
 * @param depth  how deep the hazard goes; at least 1
 * @param bottom the block beneath the hazard
 */
public record TempleHazard(BlockState fill, int depth, BlockState bottom) {

    /**
     * A depth of zero or below fails at construction, so every hazard is at least one block deep.
     */
    public TempleHazard {
        if (depth < 1) throw new IllegalArgumentException("Hazard depth must be at least 1: " + depth);
    }
}
