package com.briveria.echoesocarina.worldgen;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

/**
 * A structure made of one code-built piece standing on the surface at the middle of its start
 * chunk. The piece receives the ground position: the first free block above the surface, so
 * the surface itself is the piece's local row y = -1.
 */
public abstract class SurfacePieceStructure extends Structure {

    protected SurfacePieceStructure(Structure.StructureSettings settings) {
        super(settings);
    }

    /** The single piece of this structure, built around {@code ground}. */
    protected abstract StructurePiece createPiece(BlockPos ground);

    /** Whether the structure may stand on a water surface; by default it may not. */
    protected boolean buildsOnWater() {
        return false;
    }

    @Override
    protected Optional<Structure.GenerationStub> findGenerationPoint(Structure.GenerationContext context) {
        ChunkPos chunk = context.chunkPos();
        int x = chunk.getMiddleBlockX();
        int z = chunk.getMiddleBlockZ();
        ChunkGenerator generator = context.chunkGenerator();
        // The world-gen surface counts water as filled, so over a lake this is the block above the
        // water.
        int y = generator.getFirstFreeHeight(
                x, z, Heightmap.Types.WORLD_SURFACE_WG, context.heightAccessor(), context.randomState());
        if (!buildsOnWater()) {
            NoiseColumn column = generator.getBaseColumn(x, z, context.heightAccessor(), context.randomState());
            if (column.getBlock(y - 1).is(Blocks.WATER)) {
                return Optional.empty();
            }
        }
        BlockPos ground = new BlockPos(x, y, z);
        return Optional.of(new Structure.GenerationStub(ground, builder -> builder.addPiece(createPiece(ground))));
    }
}
