package com.briveria.echoesocarina.worldgen;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The set of blocks a temple is built from.
 */
public record TemplePalette(
        BlockState wall,
        BlockState accent,
        BlockState floor,
        BlockState pillar,
        BlockState light,
        Block stairs,
        Block roof,
        Block slab,
        Block window) {}
