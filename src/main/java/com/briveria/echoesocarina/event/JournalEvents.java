/*
 * Gives each player one hero journal on their first login, and records this in a boolean data
 * attachment on the player.
 */
package com.briveria.echoesocarina.event;

import com.briveria.echoesocarina.journal.HeroJournal;
import com.briveria.echoesocarina.registry.ModAttachments;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "echoes_ocarina")
final class JournalEvents {
    private JournalEvents() {}

    @SubscribeEvent
    static void onLogin(final PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        if (player.getData(ModAttachments.RECEIVED_JOURNAL)) {
            return;
        }
        // The flag is set before the journal is handed out, so later logins skip the gift even if
        // the journal was dropped.
        player.setData(ModAttachments.RECEIVED_JOURNAL, true);

        ItemStack journal = HeroJournal.create();
        // When the inventory has no room, add returns false and the journal is dropped at the
        // player instead.
        if (!player.getInventory().add(journal)) {
            player.drop(journal, false);
        }
    }
}
