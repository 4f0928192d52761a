/*
 * Turns a ground position into one FireCavernPiece whose bounding box is built around that point,
 * and reports the registered fire cavern structure type.
 */
package com.briveria.echoesocarina.worldgen;

import com.briveria.echoesocarina.registry.ModStructures;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * The fire cavern structure: places a single {@link FireCavernPiece} at the ground position.
 */
public final class FireCavernStructure extends SurfacePieceStructure {

    /**
     * The codec reads only the shared structure settings, since this class keeps no fields of its
     * own.
     */
    public static final MapCodec<FireCavernStructure> CODEC = simpleCodec(FireCavernStructure::new);

    public FireCavernStructure(Structure.StructureSettings settings) {
        super(settings);
    }

    @Override
    protected StructurePiece createPiece(BlockPos ground) {
        // The piece's box reaches 13 blocks either side in X, from 22 below to 16 above the ground
        // in Y, and from 5 in front to 72 behind in Z.
        return new FireCavernPiece(ground);
    }

    @Override
    public StructureType<?> type() {
        return ModStructures.FIRE_CAVERN.get();
    }
}
