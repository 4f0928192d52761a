/*
 * Mod entry point that the loader builds with this mod's event bus and container. The constructor
 * passes that one bus to each registry holder in turn, then attaches the config spec. The static
 * id helper builds resource locations in the mod's namespace for the rest of the code.
 */
package com.briveria.echoesocarina;

import com.briveria.echoesocarina.config.EchoesOcarinaConfig;
import com.briveria.echoesocarina.registry.ModAttachments;
import com.briveria.echoesocarina.registry.ModBlocks;
import com.briveria.echoesocarina.registry.ModCreativeTabs;
import com.briveria.echoesocarina.registry.ModDataComponents;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.registry.ModSounds;
import com.briveria.echoesocarina.registry.ModStructures;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/**
 * Entry point: hooks every registry onto the mod event bus and registers the
 * server config.
 */
@Mod(EchoesOcarinaMod.MODID)
public final class EchoesOcarinaMod {
    public static final String MODID = "echoes_ocarina";

    /** A resource location in this mod's namespace. */
    public static ResourceLocation id(String path) {
        // For example, id("magic_meter") yields echoes_ocarina:magic_meter; the vanilla factory
        // throws if the path holds characters a resource path may not contain.
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }

    /**
     * Called by the loader with this mod's bus and container; every registry class gets the same
     * bus before the config is registered.
     */
    public EchoesOcarinaMod(IEventBus modEventBus, ModContainer modContainer) {
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModEntities.register(modEventBus);
        ModAttachments.register(modEventBus);
        ModDataComponents.register(modEventBus);
        ModStructures.register(modEventBus);
        ModSounds.register(modEventBus);
        ModCreativeTabs.register(modEventBus);

        // Balance settings are per world, hence a server config.
        modContainer.registerConfig(ModConfig.Type.SERVER, EchoesOcarinaConfig.SPEC);
    }
}
