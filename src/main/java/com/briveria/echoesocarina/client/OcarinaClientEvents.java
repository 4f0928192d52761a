/*
 * Client listener for item right-clicks. When the used stack is the ocarina and the ocarina is not
 * cooling down, it replaces the current screen with the playing screen.
 */
package com.briveria.echoesocarina.client;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Right-clicking the ocarina on the client opens the playing screen, unless
 * the ocarina is on cooldown.
 */
@EventBusSubscriber(modid = EchoesOcarinaMod.MODID, value = Dist.CLIENT)
final class OcarinaClientEvents {
    private OcarinaClientEvents() {}

    @SubscribeEvent
    static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // The event also fires on the logical server, so the client-side check keeps the screen
        // from opening there; the cooldown check stops a recently used ocarina from reopening it.
        if (!event.getLevel().isClientSide()
                || !event.getItemStack().is(ModItems.OCARINA.get())
                || event.getEntity().getCooldowns().isOnCooldown(ModItems.OCARINA.get())) {
            return;
        }
        // The event is neither cancelled nor given a result, so normal item use still goes ahead
        // after the screen opens.
        Minecraft.getInstance().setScreen(new OcarinaScreen());
    }
}
