/*
 * Holds registry keys for the Hylora dimension, all under one mod identifier.
 */
package com.briveria.echoesocarina.worldgen;

import com.briveria.echoesocarina.EchoesOcarinaMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.LevelStem;

public final class HyloraDimension {

    /**
     * Both keys share this id: one in the dimension registry and one in the level stem registry.
     */
    private static final ResourceLocation ID = EchoesOcarinaMod.id("hylora");

    public static final ResourceKey<Level> LEVEL = ResourceKey.create(Registries.DIMENSION, ID);
    public static final ResourceKey<LevelStem> STEM = ResourceKey.create(Registries.LEVEL_STEM, ID);

    private HyloraDimension() {}
}
