/*
 * Checks what the HUD draws by rendering a frame and reading the recorded draws through
 * ClientSession.sprites and GuiGraphics.draws. Magic is drained by using a flame spell on the
 * client. After that, the client and server meters must match and the width of the fill sprite
 * must follow the fraction. Rupees are added on the server, and the single text draw is read after
 * a tick.
 */
package com.briveria.echoesocarina.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.magic.MagicMeter;
import com.briveria.echoesocarina.registry.ModAttachments;
import com.briveria.echoesocarina.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 23: the magic layer follows the meter synced from the server; the rupee layer shows the wallet. */
class HudLayersTest {
    @AfterEach
    void stop() {
        Minecraft.getInstance().stop();
    }

    @Test
    void magicLayerFillFollowsTheSyncedMeter() {
        ServerPlayer server = ClientSession.start();
        Minecraft mc = Minecraft.getInstance();
        assertEquals(1.0f, mc.player.getData(ModAttachments.MAGIC).fraction());
        // A full meter gives a fill width of 88, the width that the later check scales by the
        // fraction.
        assertEquals(88, ClientSession.sprites(mc.render(), EchoesOcarinaMod.id("hud/magic_fill")).get(0).width());

        server.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FLAME_SPELL.get()));
        ClientSession.ticks(1);
        mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND);
        MagicMeter meter = mc.player.getData(ModAttachments.MAGIC);
        // useItem on the client must leave the client's copy equal to the server's meter, with no
        // tick in between.
        assertEquals(server.getData(ModAttachments.MAGIC), meter);
        assertTrue(meter.fraction() < 1.0f);

        GuiGraphics frame = mc.render();
        // Example: a fraction of 0.75 gives round(88 * 0.75) = 66 pixels.
        int filled = Math.round(88 * meter.fraction());
        assertEquals(filled, ClientSession.sprites(frame, EchoesOcarinaMod.id("hud/magic_fill")).get(0).width());
        GuiGraphics.Draw drain = ClientSession.sprites(frame, EchoesOcarinaMod.id("hud/magic_drain")).get(0);
        // The drain sprite starts at 6 + 2 plus the filled width; with 66 filled it sits at x 74.
        assertEquals(6 + 2 + filled, drain.x());
    }

    @Test
    void rupeeLayerShowsTheWalletTotal() {
        ServerPlayer server = ClientSession.start();
        server.getInventory().add(new ItemStack(ModItems.RED_RUPEE.get(), 3));
        server.getInventory().add(new ItemStack(ModItems.BLUE_RUPEE.get(), 2));
        server.getInventory().add(new ItemStack(ModItems.GREEN_RUPEE.get(), 7));
        ClientSession.ticks(1);
        GuiGraphics.Draw text = rupeeText(Minecraft.getInstance().render());
        // Three red, two blue and seven green make 77, padded to three digits. Adding two red
        // later raises the total by 40 to 117, so each red counts 20.
        assertEquals("077", text.content());
        assertEquals(0xFFFFFF, text.color());

        server.getInventory().add(new ItemStack(ModItems.RED_RUPEE.get(), 2));
        ClientSession.ticks(1);
        text = rupeeText(Minecraft.getInstance().render());
        assertEquals("117", text.content());
        // At 117 the count is drawn in a different colour from the white used at 77.
        assertEquals(0xFFE14A, text.color());
    }

    private static GuiGraphics.Draw rupeeText(GuiGraphics frame) {
        assertEquals(1, ClientSession.sprites(frame, EchoesOcarinaMod.id("hud/rupee")).size());
        // The rupee sprite must appear exactly once in the frame, and the first draw whose content
        // is a plain String is taken as the count.
        return frame.draws.stream().filter(d -> d.content() instanceof String).findFirst().orElseThrow();
    }
}
