/*
 * Tracks the magic meter across jar use, spell cost, timed regeneration and a server restart. Each
 * step compares the server value from MagicManager with the copy attached to the client player.
 * The client player comes from session.client and is read through ModAttachments.MAGIC, so each
 * assertion on it checks that the change was sent. The second session reopens the same world
 * directory to check that the saved value is sent at login.
 */
package com.briveria.echoesocarina.magic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.registry.ModAttachments;
import com.briveria.echoesocarina.registry.ModItems;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 4: the magic meter: jars, regeneration on the configured interval, and every change reaching the client. */
class MagicMeterTest {
    @TempDir
    Path world;

    @Test
    void jarsAndRegenerationRefillTheMeterAndTheClientFollows() {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer player = session.join("Dev");
            Player client = session.client(player);
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SMALL_MAGIC_JAR.get(), 2));
            // The meter starts full at 32 of 32, so the jar is refused and none is used up.
            InteractionResult full = player.gameMode.useItem(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
            assertEquals(InteractionResult.FAIL, full);
            assertEquals(2, player.getMainHandItem().getCount(), "a full meter keeps the jar");

            player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.FLAME_SPELL.get()));
            player.gameMode.useItem(player, player.level(), player.getOffhandItem(), InteractionHand.OFF_HAND);
            // The flame spell costs 12, taking the meter from 32 to 20.
            assertEquals(new MagicMeter(20, 32), client.getData(ModAttachments.MAGIC));

            player.gameMode.useItem(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
            assertEquals(1, player.getMainHandItem().getCount());
            // One small jar restores 8, from 20 to 28, and uses up one of the two jars.
            assertEquals(new MagicMeter(28, 32), client.getData(ModAttachments.MAGIC));

            // Ticks up to the next multiple of 100 in the player's tickCount, where regeneration
            // fires, so exactly one point is gained: 28 to 29.
            session.tick(100 - player.tickCount % 100);
            assertEquals(29, MagicManager.get(player).current(), "one point per 100 ticks");
            assertEquals(MagicManager.get(player), client.getData(ModAttachments.MAGIC));
            // 300 more ticks add three points, 29 to 32, which fills the meter.
            session.tick(300);
            assertTrue(MagicManager.get(player).isFull());
            assertEquals(MagicMeter.full(32), client.getData(ModAttachments.MAGIC));
            // Setting 5 of 32 just before closing means the second session can only show 5 if the
            // value was saved.
            MagicManager.set(player, new MagicMeter(5, 32));
        }
        try (ServerSession session = ServerSession.start(world)) {
            Player client = session.client(session.join("Dev", true));
            assertEquals(new MagicMeter(5, 32), client.getData(ModAttachments.MAGIC), "the saved meter reaches the client at login");
        }
    }
}
