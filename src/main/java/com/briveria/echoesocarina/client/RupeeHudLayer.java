package com.briveria.echoesocarina.client;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.util.RupeeWallet;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

/**
 * The rupee readout: a small rupee glyph and the wallet total, drawn near the
 * top left of the HUD.
 */
@EventBusSubscriber(modid = EchoesOcarinaMod.MODID, value = Dist.CLIENT)
final class RupeeHudLayer implements LayeredDraw.Layer {

    /**
     * Both ids sit in the mod namespace; ICON names a GUI sprite, so it resolves under the HUD
     * sprite atlas.
     */
    private static final ResourceLocation ID = EchoesOcarinaMod.id("rupee_counter");
    private static final ResourceLocation ICON = EchoesOcarinaMod.id("hud/rupee");

    /** Source size of the rupee glyph; drawn one-for-one. */
    private static final int ICON_WIDTH = 8;
    private static final int ICON_HEIGHT = 12;

    /** Gap between the glyph and the figure. */
    private static final int GAP = 4;

    /** Top edge of the glyph. */
    private static final int TOP = 19;

    /** Text sits to the right of the glyph, nudged down from its top edge. */
    private static final int TEXT_OFFSET_X = 11;
    private static final int TEXT_OFFSET_Y = 2;

    /**
     * No alpha byte; the font draws a colour whose top bits are zero as opaque, so this still
     * shows as white.
     */
    private static final int TEXT_COLOR = 0xFFFFFF;

    /** The figure turns gold once the wallet holds at least {@link #RICH} rupees. */
    private static final int RICH_COLOR = 0xFFE14A;
    private static final int RICH = 100;

    @SubscribeEvent
    static void onRegisterLayers(RegisterGuiLayersEvent event) {
        // Above every other layer, so the counter is never hidden under vanilla HUD elements.
        event.registerAboveAll(ID, new RupeeHudLayer());
    }

    @Override
    public void render(GuiGraphics g, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();
        // Draws nothing at all when no player is yielded, so the glyph and the figure always
        // appear together.
        HudVisibility.player(mc).ifPresent(player -> {
            int rupees = RupeeWallet.total(player);
            g.blitSprite(ICON, MagicHudLayer.X, TOP, ICON_WIDTH, ICON_HEIGHT);

            // Padded to three digits: 7 shows as "007", 1234 shows in full. The colour flips at
            // exactly 100.
            g.drawString(mc.font, String.format("%03d", rupees), MagicHudLayer.X + TEXT_OFFSET_X, TOP + TEXT_OFFSET_Y,
                    rupees >= RICH ? RICH_COLOR : TEXT_COLOR);
        });
    }
}
