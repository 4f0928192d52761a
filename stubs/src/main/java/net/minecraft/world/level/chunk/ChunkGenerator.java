// Stand-in for Minecraft's ChunkGenerator: no terrain of its own (a level's existing blocks are its terrain); generates, places and finds structures.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class ChunkGenerator {
    /**
     * The heightmap type is ignored here and any non-air block counts as surface, whereas
     * Minecraft's generator answers by the given heightmap type.
     */
    public int getFirstFreeHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        NoiseColumn column = getBaseColumn(x, z, level, random);
        for (int y = level.getMaxBuildHeight() - 1; y >= level.getMinBuildHeight(); y--) {
            if (!column.getBlock(y).isAir()) return y + 1;
        }
        return level.getMinBuildHeight();
    }

    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState random) {
        BlockState[] column = new BlockState[level.getHeight()];
        for (int i = 0; i < column.length; i++) {
            column[i] = level instanceof BlockGetter blocks ? blocks.getBlockState(new BlockPos(x, level.getMinBuildHeight() + i, z))
                    : Blocks.AIR.defaultBlockState();
        }
        return new NoiseColumn(level.getMinBuildHeight(), column);
    }

    public StructureStart generateStructure(ServerLevel level, Holder<Structure> structure, ChunkPos chunkPos) {
        StructureStart start = structure.value().generate(this, new RandomState(), chunkPos, 0, level);
        if (!start.isValid()) return start;
        level.structureManager().addStart(start);
        BoundingBox box = start.getBoundingBox();
        for (int x = box.minX() >> 4; x <= box.maxX() >> 4; x++) {
            for (int z = box.minZ() >> 4; z <= box.maxZ() >> 4; z++) {
                start.placeInChunk(level, level.structureManager(), this, level.getRandom(), new BoundingBox(x << 4,
                        level.getMinBuildHeight(), z << 4, (x << 4) + 15, level.getMaxBuildHeight() - 1, (z << 4) + 15), new ChunkPos(x, z));
            }
        }
        return start;
    }

    /**
     * The skipKnownStructures argument is ignored in this stub, which searches only starts already
     * recorded in the level's structure manager, whereas Minecraft also locates structures not yet
     * generated.
     */
    @Nullable
    public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(ServerLevel level, HolderSet<Structure> structures,
            BlockPos origin, int searchRadius, boolean skipKnownStructures) {
        ChunkPos center = new ChunkPos(origin);
        Pair<BlockPos, Holder<Structure>> nearest = null;
        for (Holder<Structure> structure : structures) {
            for (StructureStart start : level.structureManager().startsForStructure(structure.value())) {
                ChunkPos chunk = start.getChunkPos();
                BlockPos pos = new BlockPos(chunk.getMiddleBlockX(), 0, chunk.getMiddleBlockZ());
                if (chunk.getChessboardDistance(center) <= searchRadius
                        && (nearest == null || pos.distSqr(origin) < nearest.getFirst().distSqr(origin))) {
                    nearest = Pair.of(pos, structure);
                }
            }
        }
        return nearest;
    }
}
