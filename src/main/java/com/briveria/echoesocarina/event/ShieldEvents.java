/*
 * On the server, passes each attack blocked by an echo shield to that shield's onBlocked method,
 * with the blocker, the shield stack and the damage source.
 */
package com.briveria.echoesocarina.event;

import com.briveria.echoesocarina.item.EchoShieldItem;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;

@EventBusSubscriber(modid = "echoes_ocarina")
final class ShieldEvents {
    private ShieldEvents() {}

    @SubscribeEvent
    static void onShieldBlock(final LivingShieldBlockEvent event) {
        LivingEntity blocker = event.getEntity();
        // The shield is read from the item in use, which is the item being raised while blocking;
        // getBlocked is checked because listeners can turn the block off.
        ItemStack shield = blocker.getUseItem();
        if (event.getBlocked()
                && !blocker.level().isClientSide()
                && shield.getItem() instanceof EchoShieldItem item) {
            item.onBlocked(blocker, shield, event.getDamageSource());
        }
    }
}
