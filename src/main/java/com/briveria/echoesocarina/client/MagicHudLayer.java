package com.briveria.echoesocarina.client;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.magic.MagicMeter;
import com.briveria.echoesocarina.registry.ModAttachments;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

/**
 * Top-left magic readout: an unnumbered fill bar inside {@code magic_frame}.
 * A trailing {@code magic_drain} segment follows the fill down, and below a
 * quarter the fill turns {@code magic_fill_low} and blinks.
 */
@EventBusSubscriber(modid = EchoesOcarinaMod.MODID, value = Dist.CLIENT)
final class MagicHudLayer implements LayeredDraw.Layer {
    private static final ResourceLocation ID = EchoesOcarinaMod.id("magic_meter");

    private static final ResourceLocation FRAME = EchoesOcarinaMod.id("hud/magic_frame");
    private static final ResourceLocation FILL = EchoesOcarinaMod.id("hud/magic_fill");
    private static final ResourceLocation FILL_LOW = EchoesOcarinaMod.id("hud/magic_fill_low");
    private static final ResourceLocation DRAIN = EchoesOcarinaMod.id("hud/magic_drain");

    /** Top-left corner of the 92x9 footprint. */
    static final int X = 6, Y = 6, FRAME_HEIGHT = 9;
    /**
     * The bar fills the frame inside its rim: width 92 - 2*2 = 88, height 9 - 2*2 = 5.
     */
    private static final int FRAME_WIDTH = 92, RIM = 2, BAR_WIDTH = 88, BAR_HEIGHT = 5;
    private static final float LOW_FRACTION = 0.25f;
    private static final int BLINK_TICKS = 8;
    /** How much of the bar the trailing segment loses per tick. */
    private static final float DRAIN_PER_TICK = 0.02f;

    /**
     * Per-instance state; only one instance is registered, so it carries over between frames.
     * Starting at 0, the first frame pulls it up to the current fill.
     */
    private float trail;

    @SubscribeEvent
    static void onRegisterLayers(RegisterGuiLayersEvent event) {
        // A single layer drawn above all others; it holds the trail state.
        event.registerAboveAll(ID, new MagicHudLayer());
    }

    @Override
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        HudVisibility.player(Minecraft.getInstance()).ifPresent(player -> draw(graphics, deltaTracker, player));
    }

    private void draw(GuiGraphics graphics, DeltaTracker deltaTracker, LocalPlayer player) {
        MagicMeter meter = player.getData(ModAttachments.MAGIC);
        float fraction = meter.fraction();
        // The afterimage never trails behind the true fill (refills pull it along).
        trail = Math.max(fraction, trail - DRAIN_PER_TICK * deltaTracker.getRealtimeDeltaTicks());

        graphics.blitSprite(FRAME, X, Y, FRAME_WIDTH, FRAME_HEIGHT);

        // Example: fraction 0.5 gives 44 filled columns; a trail of 0.6 gives round(52.8) = 53, so
        // a 9-column drain segment.
        int filled = Math.round(BAR_WIDTH * fraction);
        int trailing = Math.round(BAR_WIDTH * trail);
        // The drain sits only between the fill and the trail, so it never overlaps the fill.
        if (trailing > filled) {
            barPart(graphics, DRAIN, filled, trailing - filled);
        }
        boolean low = fraction < LOW_FRACTION;
        // Blinks with a 16-tick period, hidden for 8 and shown for 8. The drain segment keeps
        // drawing while the fill is hidden.
        boolean blinkOff = low && (player.tickCount / BLINK_TICKS) % 2 == 0;
        // An empty bar draws no fill at all instead of a zero-width blit.
        if (filled > 0 && !blinkOff) {
            barPart(graphics, low ? FILL_LOW : FILL, 0, filled);
        }
    }

    /** Draws columns {@code from} to {@code from + width} of a bar sprite inside the frame's rim. */
    private static void barPart(GuiGraphics graphics, ResourceLocation sprite, int from, int width) {
        // Draws a column slice of a 88x5 sprite at its own scale, so a partial bar is cropped
        // rather than squashed.
        graphics.blitSprite(sprite, BAR_WIDTH, BAR_HEIGHT, from, 0, X + RIM + from, Y + RIM, width, BAR_HEIGHT);
    }
}
