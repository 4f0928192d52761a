/*
 * Defines the Dark Citadel as a surface structure whose layout is a single DarkCitadelPiece,
 * created from a ground position through createPiece, with the codec and registered type linking
 * it to structure data.
 */
package com.briveria.echoesocarina.worldgen;

import com.briveria.echoesocarina.registry.ModStructures;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;

/** {@link SurfacePieceStructure} for the Dark Citadel, built from a single {@link DarkCitadelPiece}. */
public final class DarkCitadelStructure extends SurfacePieceStructure {

    /**
     * simpleCodec reads only the common structure settings, so this structure takes no extra
     * configuration fields.
     */
    public static final MapCodec<DarkCitadelStructure> CODEC =
            simpleCodec(DarkCitadelStructure::new);

    public DarkCitadelStructure(Structure.StructureSettings settings) {
        super(settings);
    }

    @Override
    protected StructurePiece createPiece(BlockPos ground) {
        // The ground position becomes the middle of the entrance side, and the piece's box extends
        // from there toward +z.
        return new DarkCitadelPiece(ground);
    }

    @Override
    public StructureType<?> type() {
        return ModStructures.DARK_CITADEL.get();
    }
}
