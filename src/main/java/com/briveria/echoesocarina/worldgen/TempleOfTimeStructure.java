/*
 * Supplies a surface structure whose only piece is a TempleOfTimePiece, created from a ground
 * position; CODEC and type() link the structure to its registered type.
 */
package com.briveria.echoesocarina.worldgen;

import com.briveria.echoesocarina.registry.ModStructures;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * The Temple of Time in the open world: a single {@link TempleOfTimePiece} placed on the surface.
 */
public final class TempleOfTimeStructure extends SurfacePieceStructure {
    public static final MapCodec<TempleOfTimeStructure> CODEC = simpleCodec(TempleOfTimeStructure::new);

    public TempleOfTimeStructure(Structure.StructureSettings settings) {
        super(settings);
    }

    @Override
    protected StructurePiece createPiece(BlockPos ground) {
        // The ground point becomes the entrance center: the piece's box spans x ±11, y −4 to +28
        // and z −8 to +29 around it.
        return new TempleOfTimePiece(ground);
    }

    @Override
    public StructureType<?> type() {
        return ModStructures.TEMPLE_OF_TIME.get();
    }
}
