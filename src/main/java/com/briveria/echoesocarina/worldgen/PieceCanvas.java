package com.briveria.echoesocarina.worldgen;

import net.minecraft.world.level.block.state.BlockState;

/**
 * The drawing surface pieces are built through, in piece-local coordinates.
 */
public interface PieceCanvas {

    /** Place one block at {@code (x, y, z)}. */
    void place(int x, int y, int z, BlockState state);

    /** Fill the inclusive box. */
    void fill(int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState state);

    /** Build a foundation of {@code state} under the inclusive rect. */
    void foundation(int minX, int minZ, int maxX, int maxZ, int depth, BlockState state);

    /** Per-coordinate noise value used for placement decisions. */
    int noise(int x, int y, int z);
}
