/*
 * Reapplies the maximum health computed by HeartManager whenever a player logs in or respawns.
 */
package com.briveria.echoesocarina.event;

import com.briveria.echoesocarina.heart.HeartManager;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "echoes_ocarina")
final class HeartEvents {
    private HeartEvents() {}

    @SubscribeEvent
    static void onRespawn(final PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        HeartManager.applyMaxHealth(player);
        // Returning from the End keeps the health the player had, while a respawn after death
        // refills to the maximum; applyMaxHealth runs first so getMaxHealth already reads the
        // updated value.
        if (!event.isEndConquered()) {
            player.setHealth(player.getMaxHealth());
        }
    }

    @SubscribeEvent
    static void onLogin(final PlayerEvent.PlayerLoggedInEvent event) {
        HeartManager.applyMaxHealth(event.getEntity());
    }
}
