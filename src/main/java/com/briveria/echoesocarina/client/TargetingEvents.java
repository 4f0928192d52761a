package com.briveria.echoesocarina.client;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side glue for target lock: the toggle keybind, the lock's
 * tick-by-tick lifecycle, the lock-on HUD, and the keybind's lang keys. Kept
 * separate from the pure {@link TargetLock} state so that file holds no client
 * event wiring.
 */
@EventBusSubscriber(modid = EchoesOcarinaMod.MODID, value = Dist.CLIENT)
public final class TargetingEvents {

    /** Keybind category shown in the controls menu. */
    public static final String CATEGORY_KEY = "key.categories.echoes_ocarina";

    /** Translation key of the target keybind. */
    public static final String TARGET_KEY = "key.echoes_ocarina.target";

    /**
     * Z by default. IN_GAME means presses only register while no screen is open.
     */
    private static final KeyMapping TARGET = new KeyMapping(
            TARGET_KEY,
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_Z,
            CATEGORY_KEY);

    /**
     * One lock for the whole client; every tick and every HUD frame read this same state.
     */
    private static final TargetLock LOCK = new TargetLock();

    /** Id of the lock-on's HUD layer. */
    private static final ResourceLocation HUD_ID = EchoesOcarinaMod.id("target");

    /** Size of the target's health bar fill, in GUI pixels. */
    private static final int BAR_WIDTH = 100;
    private static final int BAR_HEIGHT = 5;
    /** How far above the crosshair the name sits, in GUI pixels. */
    private static final int ABOVE_CROSSHAIR = 40;
    private static final int TEXT_COLOR = 0xFFE14A;

    /** The dark border around the bar's fill, in source pixels. */
    private static final int BAR_RIM = 2;

    private static final ResourceLocation BAR_FRAME = EchoesOcarinaMod.id("hud/target_frame");
    private static final ResourceLocation BAR_FILL = EchoesOcarinaMod.id("hud/target_fill");
    private static final ResourceLocation ARROW = EchoesOcarinaMod.id("hud/target_arrow");

    /** The arrow's source size; drawn horizontally centred, just above its ring point. */
    private static final int ARROW_WIDTH = 9;
    private static final int ARROW_HEIGHT = 6;

    /** Arrows arranged around the crosshair, evenly spaced. */
    private static final int ARROWS = 3;
    /** Degrees in a full turn. */
    private static final float FULL_TURN = 360.0F;
    /** The ring's spin rate, in degrees per game tick. */
    private static final float SPIN_DEGREES_PER_TICK = 4.0F;
    /** Base radius of the ring, in GUI pixels, and how far it breathes either side of it. */
    private static final float ARROW_RADIUS = 11.0F;
    private static final float ARROW_PULSE = 2.0F;
    /** How fast the ring breathes, in radians per game tick. */
    private static final float PULSE_SPEED = 0.3F;

    private TargetingEvents() {
    }

    @SubscribeEvent
    static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(TARGET);
    }

    /** Drawn above all other layers so the aids read over the world, not under it. */
    @SubscribeEvent
    static void onRegisterLayers(RegisterGuiLayersEvent event) {
        event.registerAboveAll(HUD_ID, TargetingEvents::renderTarget);
    }

    @SubscribeEvent
    static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // No player exists before a world is joined, so neither the key nor the lock is handled.
        if (mc.player == null) {
            return;
        }

        // An even number of queued presses lands the lock where it started. The
        // loop drains them all so no stale click survives the tick.
        while (TARGET.consumeClick()) {
            LOCK.toggle(mc.player);
        }
        // Runs after the presses, so a target acquired this tick is validated and steered this
        // same tick.
        LOCK.tick(mc.player);
    }

    /**
     * The lock-on marker: the target's name and health bar above the crosshair
     * and a ring of arrows around it.
     *
     * <p>
     * The readout lives in screen space, so it reads whether or not the target
     * is in view.
     */
    private static void renderTarget(GuiGraphics graphics, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();
        // Needs both a visible HUD and a held target; either missing draws nothing.
        if (HudVisibility.player(mc).isEmpty() || LOCK.target().isEmpty()) {
            return;
        }

        LivingEntity target = LOCK.target().get();
        int centerX = graphics.guiWidth() / 2;
        // Interpolated, or the ring visibly hops twenty times a second.
        float ticks = target.tickCount + delta.getGameTimeDeltaPartialTick(false);

        // The ring is centred on the crosshair. Its phase comes from the target's age, so each
        // target starts it at a different angle.
        drawArrows(graphics, centerX, graphics.guiHeight() / 2, ticks);

        // The name sits 40 px above the screen centre; the bar goes beneath it.
        int barTop = graphics.guiHeight() / 2 - ABOVE_CROSSHAIR;
        graphics.drawCenteredString(mc.font, target.getDisplayName(), centerX, barTop, TEXT_COLOR);

        // The frame is 100 + 2 * 2 = 104 px wide, so it starts 52 px left of centre: at a centre
        // of 160 it spans 108 to 212.
        int barLeft = centerX - BAR_WIDTH / 2 - BAR_RIM;
        // One pixel below the name's line, so the text and the frame never overlap.
        int top = barTop + mc.font.lineHeight + 1;
        graphics.blitSprite(BAR_FRAME, barLeft, top, BAR_WIDTH + BAR_RIM * 2, BAR_HEIGHT + BAR_RIM * 2);

        // Proportional fill: 15 of 20 health gives round(100 * 15 / 20) = 75 px. Zero health
        // rounds to 0 and the fill is skipped.
        int fillWidth = Math.round(BAR_WIDTH * target.getHealth() / target.getMaxHealth());
        if (fillWidth > 0) {
            // This overload takes the sprite's full 100×5 size and draws only the first fillWidth
            // columns from 0,0, so the fill is cropped rather than squashed.
            graphics.blitSprite(BAR_FILL, BAR_WIDTH, BAR_HEIGHT, 0, 0,
                    barLeft + BAR_RIM, top + BAR_RIM, fillWidth, BAR_HEIGHT);
        }
    }

    /**
     * Three arrows evenly around the given point, spinning about it and
     * breathing a little in and out.
     */
    private static void drawArrows(GuiGraphics graphics, int x, int y, float ticks) {
        // The radius swings between 9 and 13 px; 0.3 rad a tick makes one breath about every 21
        // ticks.
        float radius = ARROW_RADIUS + ARROW_PULSE * Mth.sin(ticks * PULSE_SPEED);
        PoseStack pose = graphics.pose();

        for (int i = 0; i < ARROWS; i++) {
            // Each arrow gets its own push and pop, so the rotations don't stack up from one arrow
            // to the next.
            pose.pushPose();
            pose.translate(x, y, 0);
            // The arrows sit 360 / 3 = 120° apart. At 4° a tick, the ring makes a full turn in 90
            // ticks.
            pose.mulPose(Axis.ZP.rotationDegrees(ticks * SPIN_DEGREES_PER_TICK + FULL_TURN * i / ARROWS));
            // Applied after the rotation, so "up" is this arrow's own direction and every arrow
            // ends up on the ring.
            pose.translate(0, -radius, 0);
            // 9 / 2 truncates to 4, so the arrow spans -4 to 5. It is drawn entirely above its
            // ring point, pointing inward at the centre.
            graphics.blitSprite(ARROW, -ARROW_WIDTH / 2, -ARROW_HEIGHT, ARROW_WIDTH, ARROW_HEIGHT);
            pose.popPose();
        }
    }

}
