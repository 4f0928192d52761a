/*
 * Drives the ocarina screen through a client session. Using the held ocarina opens an
 * OcarinaScreen, and each note of the storm song is then sent as its key press. The server level's
 * weather and the player's action bar messages show the song took effect. A rendered frame is
 * checked by counting fills and sprites and by finding the hint text and the song name. After 30
 * ticks the screen has closed, and a second use does not reopen it.
 */
package com.briveria.echoesocarina.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.item.OcarinaItem;
import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.song.OcarinaNote;
import com.briveria.echoesocarina.song.OcarinaSong;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Job 22: right-click with the ocarina opens the screen; its keys play the Song of Storms, which reaches the server; the song's cooldown keeps it shut. */
class OcarinaScreenTest {
    @AfterEach
    void stop() {
        Minecraft.getInstance().stop();
    }

    @Test
    void playingTheSongOfStormsOnTheScreenBringsAStorm() {
        ServerPlayer server = ClientSession.start();
        server.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.OCARINA.get()));
        // The item is set on the server player, so one tick passes before the client uses it.
        ClientSession.ticks(1);
        Minecraft mc = Minecraft.getInstance();

        mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND);
        OcarinaScreen screen = assertInstanceOf(OcarinaScreen.class, mc.screen);
        assertFalse(server.serverLevel().isThundering());
        for (OcarinaNote note : OcarinaSong.STORM_SONG.notes()) {
            // A switch expression on an enum must cover every constant, so adding an OcarinaNote
            // without a key here stops this test from compiling.
            ClientSession.press(switch (note) {
                case A -> GLFW.GLFW_KEY_A;
                case DOWN -> GLFW.GLFW_KEY_DOWN;
                case RIGHT -> GLFW.GLFW_KEY_RIGHT;
                case LEFT -> GLFW.GLFW_KEY_LEFT;
                case UP -> GLFW.GLFW_KEY_UP;
            });
        }
        assertTrue(server.serverLevel().isRaining() && server.serverLevel().isThundering());
        // The first action bar message sent to the server player must carry the song-played key.
        assertEquals(OcarinaItem.SONG_PLAYED_KEY, ((MutableComponent) server.actionBarMessages.get(0)).getKey());

        GuiGraphics frame = mc.render();
        // The frame must hold exactly ten fill draws, two A-note sprites, one book sprite and a
        // panel 328 pixels wide; a change to the screen's layout changes these counts.
        assertEquals(10, frame.draws.stream().filter(d -> d.op().equals("fill")).count());
        assertEquals(2, ClientSession.sprites(frame, EchoesOcarinaMod.id("ocarina/note_a")).size());
        assertEquals(1, ClientSession.sprites(frame, EchoesOcarinaMod.id("ocarina/book")).size());
        assertEquals(328, ClientSession.sprites(frame, EchoesOcarinaMod.id("ocarina/panel")).get(0).width());
        assertTrue(frame.draws.stream().anyMatch(d -> d.content() instanceof MutableComponent text
                && text.getString().equals("Play notes with the arrow keys and A. Esc to stop.")));
        // The song name is matched by its translation key and must be drawn with colour 0xFFE14A.
        assertTrue(frame.draws.stream().anyMatch(d -> d.content() instanceof MutableComponent text
                && OcarinaSong.STORM_SONG.translationKey().equals(text.getKey()) && d.color() == 0xFFE14A));

        ClientSession.ticks(30);
        assertNull(mc.screen);
        // Using the ocarina again right after the screen closed on its own leaves it closed.
        mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND);
        assertNull(mc.screen);
    }
}
