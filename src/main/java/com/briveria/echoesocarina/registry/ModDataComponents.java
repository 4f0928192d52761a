package com.briveria.echoesocarina.registry;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Item data components of the mod.
 */
public final class ModDataComponents {

    private static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "echoes_ocarina");

    /**
     * The return point marked by the wind spell: dimension and block. Saved with the stack and
     * sent to clients.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<GlobalPos>> WARP_POINT =
            DATA_COMPONENTS.registerComponentType("warp_point", builder -> builder
                    .persistent(GlobalPos.CODEC)
                    .networkSynchronized(GlobalPos.STREAM_CODEC));

    private ModDataComponents() {
    }

    /** Call once with the mod event bus during mod construction. */
    public static void register(IEventBus modEventBus) {
        DATA_COMPONENTS.register(modEventBus);
    }
}
