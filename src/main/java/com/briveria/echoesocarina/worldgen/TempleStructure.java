package com.briveria.echoesocarina.worldgen;

import com.briveria.echoesocarina.registry.ModStructures;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * The world-gen structure for one temple. It carries the theme, hands the actual
 * building to {@link TemplePiece}, and lets the theme decide whether the temple
 * may be placed on water.
 */
public final class TempleStructure extends SurfacePieceStructure {

	/**
	 * The standard structure settings plus the theme under "theme". Data written under another key
	 * no longer decodes.
	 */
	public static final MapCodec<TempleStructure> CODEC = RecordCodecBuilder.mapCodec(
			instance -> instance.group(
					settingsCodec(instance),
					TempleTheme.CODEC.fieldOf("theme").forGetter(structure -> structure.theme))
					.apply(instance, TempleStructure::new));

	private final TempleTheme theme;

	public TempleStructure(Structure.StructureSettings settings, TempleTheme theme) {
		super(settings);
		this.theme = theme;
	}

	@Override
	protected StructurePiece createPiece(BlockPos groundOrigin) {
		// Every piece gets this structure's theme. groundOrigin becomes the piece's ground
		// position.
		return new TemplePiece(theme, groundOrigin);
	}

	@Override
	protected boolean buildsOnWater() {
		// Decided per theme, not per structure instance.
		return theme.buildsOnWater();
	}

	@Override
	public StructureType<?> type() {
		return ModStructures.TEMPLE.get();
	}
}
