/*
 * Spawns a snapper plant ahead of the player in a client session and presses Z to lock on. It then
 * checks the camera yaw on both client and server and the target HUD drawn in the next frame. A
 * second press of Z lets go, after which the frame holds no target-frame sprite.
 */
package com.briveria.echoesocarina.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.registry.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Job 24: the target key locks the enemy in front; the camera turns to it and the HUD shows it; a second press lets go. */
class TargetLockTest {
    @AfterEach
    void stop() {
        Minecraft.getInstance().stop();
    }

    @Test
    void targetKeyLocksTheEnemyInFront() {
        ServerPlayer server = ClientSession.start();
        LivingEntity enemy = ModEntities.SNAPPER_PLANT.get().create(server.serverLevel());
        // The enemy stands 3 blocks along X and 6 along Z from the player; yaw 0 faces +Z in
        // Minecraft, so it is ahead and to one side.
        enemy.moveTo(server.getX() + 3, server.getY(), server.getZ() + 6, 0, 0);
        server.serverLevel().addFreshEntity(enemy);
        Minecraft mc = Minecraft.getInstance();
        assertEquals(0.0f, mc.player.getYRot());

        ClientSession.press(GLFW.GLFW_KEY_Z);
        ClientSession.ticks(20);
        // Minecraft yaw is the atan2 angle minus 90 degrees. atan2(6, 3) is about 63.4, so the
        // expected yaw is about -26.6, checked within half a degree after 20 ticks.
        float expected = (float) Math.toDegrees(Math.atan2(enemy.getZ() - mc.player.getZ(), enemy.getX() - mc.player.getX())) - 90;
        assertEquals(expected, mc.player.getYRot(), 0.5f);
        // The turned yaw must reach the server player exactly.
        assertEquals(mc.player.getYRot(), server.getYRot());

        GuiGraphics frame = mc.render();
        assertEquals(3, ClientSession.sprites(frame, EchoesOcarinaMod.id("hud/target_arrow")).size());
        assertEquals(1, ClientSession.sprites(frame, EchoesOcarinaMod.id("hud/target_frame")).size());
        // The fill width is the health percentage, rounded; an enemy at full health gives 100.
        assertEquals(Math.round(100 * enemy.getHealth() / enemy.getMaxHealth()),
                ClientSession.sprites(frame, EchoesOcarinaMod.id("hud/target_fill")).get(0).width());
        assertTrue(frame.draws.stream().anyMatch(d -> enemy.getDisplayName().equals(d.content())));

        ClientSession.press(GLFW.GLFW_KEY_Z);
        ClientSession.ticks(1);
        // One tick after the second press, the target-frame sprite is gone.
        assertTrue(ClientSession.sprites(mc.render(), EchoesOcarinaMod.id("hud/target_frame")).isEmpty());
    }
}
