/*
 * Client-only setup that runs when the client setup event fires. It attaches an item property to
 * three shields, so their models read 1 while the holder is raising that exact stack and 0
 * otherwise.
 */
package com.briveria.echoesocarina.client;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.registry.ModItems;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Registers the vanilla "blocking" item property on the mod's shields so their
 * models can switch to the blocking state while in use.
 */
@EventBusSubscriber(modid = EchoesOcarinaMod.MODID, value = Dist.CLIENT)
final class ClientSetup {
    /**
     * Uses the minecraft namespace, so the shield models can refer to the same blocking predicate
     * that vanilla shields use.
     */
    private static final ResourceLocation BLOCKING = ResourceLocation.withDefaultNamespace("blocking");
    /** Property value while the shield is being used. */
    private static final float ACTIVE = 1f;
    private static final float INACTIVE = 0f;

    private ClientSetup() {}

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // The work is queued with enqueueWork so it runs on the main thread, because the setup
        // event is dispatched in parallel and the property registry is not built for concurrent
        // writes.
        event.enqueueWork(() -> {
            registerBlocking(ModItems.SYLVAN_SHIELD.get());
            registerBlocking(ModItems.ROYAL_SHIELD.get());
            registerBlocking(ModItems.MIRROR_SHIELD.get());
        });
    }

    private static void registerBlocking(Item shield) {
        // Comparing by reference to getUseItem means only the stack actually in use reports 1; a
        // second copy of the shield in the other hand stays 0. A null entity, as during inventory
        // rendering, also yields 0.
        ItemProperties.register(
                shield, BLOCKING, (stack, level, entity, seed) -> entity != null
                        && entity.isUsingItem()
                        && entity.getUseItem() == stack
                                ? ACTIVE
                                : INACTIVE);
    }
}
