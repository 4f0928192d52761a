/*
 * Cancels a player's death when FairyBottleItem.tryRevive reports success, so a carried fairy can
 * keep the player alive.
 */
package com.briveria.echoesocarina.event;

import com.briveria.echoesocarina.item.FairyBottleItem;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber(modid = "echoes_ocarina")
final class FairyEvents {
    private FairyEvents() {}

    @SubscribeEvent
    static void onLivingDeath(final LivingDeathEvent event) {
        // Client levels are skipped so revival runs only on the server, which owns the player's
        // health and inventory.
        if (event.getEntity() instanceof Player player
                && !player.level().isClientSide()
                && FairyBottleItem.tryRevive(player)) {
            event.setCanceled(true);
        }
    }
}
