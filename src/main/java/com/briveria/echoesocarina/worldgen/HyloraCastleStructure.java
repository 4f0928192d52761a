/*
 * Surface structure whose only piece is a castle placed at the ground position it is handed.
 */
package com.briveria.echoesocarina.worldgen;

import com.briveria.echoesocarina.registry.ModStructures;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * Surface structure made of a single Hylora castle piece.
 */
public final class HyloraCastleStructure extends SurfacePieceStructure {

    /**
     * Structure.simpleCodec decodes only the structure settings and passes them to the
     * constructor.
     */
    public static final MapCodec<HyloraCastleStructure> CODEC = simpleCodec(HyloraCastleStructure::new);

    public HyloraCastleStructure(Structure.StructureSettings settings) {
        super(settings);
    }

    @Override
    protected StructurePiece createPiece(BlockPos ground) {
        // The returned piece's box extends from this ground position, as the castle piece
        // constructor lays out.
        return new HyloraCastlePiece(ground);
    }

    @Override
    public StructureType<?> type() {
        return ModStructures.HYLORA_CASTLE.get();
    }
}
