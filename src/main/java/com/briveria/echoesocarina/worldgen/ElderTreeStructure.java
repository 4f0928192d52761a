/*
 * Defines the Elder Tree as a surface structure: createPiece turns the ground position it is given
 * into a single ElderTreePiece, and type() links the structure to its registered structure type.
 */
package com.briveria.echoesocarina.worldgen;

import com.briveria.echoesocarina.registry.ModStructures;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * The Elder Tree structure: a surface structure made of a single {@link ElderTreePiece}.
 */
public final class ElderTreeStructure extends SurfacePieceStructure {

    /**
     * The codec reads and writes only the structure settings, because the tree's shape has no
     * options of its own.
     */
    public static final MapCodec<ElderTreeStructure> CODEC = simpleCodec(ElderTreeStructure::new);

    public ElderTreeStructure(Structure.StructureSettings settings) {
	super(settings);
    }

    @Override
    protected StructurePiece createPiece(BlockPos ground) {
	return new ElderTreePiece(ground);
    }

    @Override
    public StructureType<?> type() {
	return ModStructures.ELDER_TREE.get();
    }
}
