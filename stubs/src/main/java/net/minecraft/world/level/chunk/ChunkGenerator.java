// Stand-in for Minecraft's ChunkGenerator: an empty (void) generator that finds structures the level has recorded.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;
import java.util.Arrays;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;

public class ChunkGenerator {
    public int getFirstFreeHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return level.getMinBuildHeight();
    }

    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState random) {
        BlockState[] column = new BlockState[level.getHeight()];
        Arrays.fill(column, Blocks.AIR.defaultBlockState());
        return new NoiseColumn(level.getMinBuildHeight(), column);
    }

    @Nullable
    public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(ServerLevel level, HolderSet<Structure> structures,
            BlockPos origin, int searchRadius, boolean skipKnownStructures) {
        ChunkPos center = new ChunkPos(origin);
        Pair<BlockPos, Holder<Structure>> nearest = null;
        for (Holder<Structure> structure : structures) {
            for (BlockPos start : level.structureManager().startsOf(structure.value())) {
                if (new ChunkPos(start).getChessboardDistance(center) <= searchRadius
                        && (nearest == null || start.distSqr(origin) < nearest.getFirst().distSqr(origin))) {
                    nearest = Pair.of(start, structure);
                }
            }
        }
        return nearest;
    }
}
