/*
 * Registers the mod's blocks on the mod bus. Two rupee ores drop experience, and the deepslate
 * variant is built from the stone ore settings. Four blocks have hardness -1, so they can't be
 * mined and have no loot: cracked rock has no blast resistance, while the pedestal, boss door and
 * barrier resist explosions at bedrock level. getEntries exposes the registered blocks.
 */
package com.briveria.echoesocarina.registry;

import com.briveria.echoesocarina.block.BossDoorBlock;
import com.briveria.echoesocarina.block.SacredPedestalBlock;
import com.briveria.echoesocarina.block.SealedBarrierBlock;

import java.util.Collection;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
	private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("echoes_ocarina");
	private static final int RUPEE_ORE_MIN_XP = 0;
	/**
	 * UniformInt.of is inclusive at both ends, so each mined rupee ore drops 0, 1 or 2 experience.
	 */
	private static final int RUPEE_ORE_MAX_XP = 2;
	private static final float STONE_ORE_HARDNESS = 3.0F;
	private static final float DEEPSLATE_ORE_HARDNESS = 4.5F;
	private static final float ORE_BLAST_RESISTANCE = 3.0F;

	private ModBlocks() {
	}

	public static final DeferredBlock<DropExperienceBlock> GREEN_RUPEE_ORE =
			registerRupeeOre("green_rupee_ore", stoneOreProperties());

	public static final DeferredBlock<DropExperienceBlock> DEEPSLATE_GREEN_RUPEE_ORE =
			registerRupeeOre("deepslate_green_rupee_ore", deepslateOreProperties());

	/**
	 * Hardness -1 makes a block unbreakable by mining, as with bedrock.
	 */
	private static final float UNBREAKABLE = -1.0F;
	/**
	 * Zero resistance means explosions can still destroy cracked rock even though it can't be
	 * mined.
	 */
	private static final float NO_BLAST_RESISTANCE = 0.0F;

	public static final DeferredBlock<Block> CRACKED_ROCK = BLOCKS.registerSimpleBlock(
			"cracked_rock",
			BlockBehaviour.Properties.of()
					.mapColor(MapColor.STONE)
					.instrument(NoteBlockInstrument.BASEDRUM)
					.strength(UNBREAKABLE, NO_BLAST_RESISTANCE)
					.sound(SoundType.STONE)
					.noLootTable());

	/**
	 * INDESTRUCTIBLE_BLAST_RESISTANCE is declared further down, so it is named through the class;
	 * being a constant, its value is inlined rather than read before initialisation.
	 */
	public static final DeferredBlock<SacredPedestalBlock> SACRED_PEDESTAL = BLOCKS.registerBlock(
			"sacred_pedestal",
			SacredPedestalBlock::new,
			BlockBehaviour.Properties.of()
					.mapColor(MapColor.QUARTZ)
					.strength(UNBREAKABLE, ModBlocks.INDESTRUCTIBLE_BLAST_RESISTANCE)
					.sound(SoundType.STONE)
					.noOcclusion()
					.noLootTable());

	public static final DeferredBlock<BossDoorBlock> BOSS_DOOR = BLOCKS.registerBlock(
			"boss_door",
			BossDoorBlock::new,
			BlockBehaviour.Properties.of()
					.mapColor(MapColor.METAL)
					.strength(UNBREAKABLE, ModBlocks.INDESTRUCTIBLE_BLAST_RESISTANCE)
					.sound(SoundType.METAL)
					.noLootTable());

	/**
	 * BARRIER_LIGHT gives every state light level 10, and noOcclusion keeps neighbouring faces
	 * drawn through the barrier.
	 */
	public static final DeferredBlock<SealedBarrierBlock> SEALED_BARRIER = BLOCKS.registerBlock(
			"sealed_barrier",
			SealedBarrierBlock::new,
			BlockBehaviour.Properties.of()
					.mapColor(MapColor.COLOR_PURPLE)
					.strength(UNBREAKABLE, ModBlocks.INDESTRUCTIBLE_BLAST_RESISTANCE)
					.sound(SoundType.AMETHYST)
					.lightLevel(state -> ModBlocks.BARRIER_LIGHT)
					.noOcclusion()
					.noLootTable());

	/** Bedrock-level blast resistance: immune to explosions. */
	private static final float INDESTRUCTIBLE_BLAST_RESISTANCE = 3_600_000.0F;

	private static final int BARRIER_LIGHT = 10;

	/**
	 * Must be handed the mod event bus, or none of the DeferredBlock fields resolve.
	 */
	public static void register(IEventBus modEventBus) {
		BLOCKS.register(modEventBus);
	}

	public static Collection<DeferredHolder<Block, ? extends Block>> getEntries() {
		return BLOCKS.getEntries();
	}

	/**
	 * Shared by both rupee ores so their experience range stays identical; the factory receives
	 * the finished properties.
	 */
	private static DeferredBlock<DropExperienceBlock> registerRupeeOre(String name, BlockBehaviour.Properties properties) {
		return BLOCKS.registerBlock(
				name,
				props -> new DropExperienceBlock(UniformInt.of(RUPEE_ORE_MIN_XP, RUPEE_ORE_MAX_XP), props),
				properties);
	}

	private static BlockBehaviour.Properties stoneOreProperties() {
		return BlockBehaviour.Properties.of()
				.mapColor(MapColor.STONE)
				.instrument(NoteBlockInstrument.BASEDRUM)
				.requiresCorrectToolForDrops()
				.strength(STONE_ORE_HARDNESS, ORE_BLAST_RESISTANCE);
	}

	/**
	 * Starts from the stone settings, keeping the bass-drum instrument and the tool requirement,
	 * then overrides the colour, the hardness (4.5 instead of 3.0) and the sound.
	 */
	private static BlockBehaviour.Properties deepslateOreProperties() {
		return stoneOreProperties()
				.mapColor(MapColor.DEEPSLATE)
				.strength(DEEPSLATE_ORE_HARDNESS, ORE_BLAST_RESISTANCE)
				.sound(SoundType.DEEPSLATE);
	}
}
