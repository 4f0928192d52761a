/*
 * Tests the fairy bottle both as a drink and as a passive guard against death, each on its own
 * server session. The drinking test depends on use duration: useItem only starts the drink, and
 * health changes once enough ticks have run. The revival test never uses the item; the bottle only
 * sits in an inventory slot when the lethal hit lands.
 */
package com.briveria.echoesocarina.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.registry.ModItems;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 6: the bottled fairy heals when drunk and cancels a lethal hit, leaving an empty bottle. */
class FairyBottleTest {
    @TempDir
    Path world;

    @Test
    void drinkingTheFairyHealsAndLeavesTheBottle() {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer player = session.join("Dev");
            player.setHealth(6);
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FAIRY_BOTTLE.get()));
            player.gameMode.useItem(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
            assertTrue(player.isUsingItem());
            // After 31 ticks the drink is still running and the heal lands on the 32nd tick, so
            // the drink lasts 32 ticks and heals 8 (6 to 14).
            session.tick(31);
            assertEquals(6, player.getHealth(), "still drinking");
            session.tick(1);
            assertEquals(14, player.getHealth());
            assertTrue(player.getMainHandItem().is(Items.GLASS_BOTTLE));
        }
    }

    @Test
    void aCarriedFairyCancelsALethalHit() {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer player = session.join("Dev");
            // Slot 8 is the last hotbar slot rather than the held item, so the bottle is found by
            // searching the inventory.
            player.getInventory().setItem(8, new ItemStack(ModItems.FAIRY_BOTTLE.get()));
            // 50 damage is far above the default 20 health. Surviving at 8 health means the bottle
            // took the death's place, and the bottle is then swapped for an empty glass bottle.
            player.hurt(player.damageSources().generic(), 50);
            assertFalse(player.isDeadOrDying());
            assertEquals(8, player.getHealth());
            assertEquals(FairyBottleItem.REVIVED_KEY, ServerSession.lastActionBar(player));
            assertTrue(player.getInventory().contains(new ItemStack(Items.GLASS_BOTTLE)));
            assertFalse(player.getInventory().contains(new ItemStack(ModItems.FAIRY_BOTTLE.get())));
        }
    }
}
