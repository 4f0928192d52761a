package com.briveria.echoesocarina.gametest;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.phys.AABB;

/**
 * Builds a structure piece in a test level as world generation would, and counts what it placed.
 */
final class StructureTestSupport {

    /** Half-width of the box searched around a position; well under the 64 blocks between temples. */
    private static final int SEARCH_RADIUS = 8;

    private StructureTestSupport() {
    }

    /**
     * Places every block and mob of the piece before returning: postProcess runs once per chunk
     * that the piece's box touches, each time clipped to that chunk, as generation does.
     */
    static void build(ServerLevel level, StructurePiece piece, BlockPos origin) {
        BoundingBox box = piece.getBoundingBox();
        for (int chunkX = box.minX() >> 4; chunkX <= box.maxX() >> 4; chunkX++) {
            for (int chunkZ = box.minZ() >> 4; chunkZ <= box.maxZ() >> 4; chunkZ++) {
                // The whole height of the column, so only the chunk's x and z clip the piece.
                BoundingBox chunkBox = new BoundingBox(chunkX << 4, level.getMinBuildHeight(), chunkZ << 4,
                        (chunkX << 4) + 15, level.getMaxBuildHeight() - 1, (chunkZ << 4) + 15);
                piece.postProcess(level, level.structureManager(), level.getChunkSource().getGenerator(),
                        level.getRandom(), chunkBox, new ChunkPos(chunkX, chunkZ), origin);
            }
        }
    }

    /** Live entities of the class near the position. */
    static int count(ServerLevel level, Class<? extends Entity> type, BlockPos pos) {
        return level.getEntitiesOfClass(type, around(pos), Entity::isAlive).size();
    }

    /** Live entities of the type near the position. */
    static int count(ServerLevel level, EntityType<?> type, BlockPos pos) {
        return level.getEntities(null, around(pos), entity -> entity.getType() == type && entity.isAlive()).size();
    }

    private static AABB around(BlockPos pos) {
        return new AABB(pos).inflate(SEARCH_RADIUS);
    }
}
