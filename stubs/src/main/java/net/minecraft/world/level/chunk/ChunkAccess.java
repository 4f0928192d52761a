// Stand-in for Minecraft's ChunkAccess: one chunk of a level (the level itself keeps the blocks).
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

public class ChunkAccess {
    private final ChunkPos pos;

    public ChunkAccess(ChunkPos pos) {
        this.pos = pos;
    }

}
