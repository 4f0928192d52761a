/*
 * Helpers for client tests: start a single-player world as the local player, lay a 25 by 25 stone
 * floor at y -1 around the origin and run one client tick, then advance more ticks, press keys and
 * pick out recorded draws of a sprite.
 */
package com.briveria.echoesocarina.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import org.lwjgl.glfw.GLFW;

/** Starts the client as a player does: an integrated server with a stone floor, the local player joined to it. */
final class ClientSession {
    private ClientSession() {}

    static ServerPlayer start() {
        ServerPlayer player = Minecraft.getInstance().startSingleplayer("Dev");
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                player.serverLevel().setBlock(new BlockPos(x, -1, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        Minecraft.getInstance().runTick();
        return player;
    }

    static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            Minecraft.getInstance().runTick();
        }
    }

    static void press(int key) {
        // Only a press is sent, with no release.
        Minecraft.getInstance().keyboardHandler.keyPress(0L, key, 0, GLFW.GLFW_PRESS, 0);
    }

    static List<GuiGraphics.Draw> sprites(GuiGraphics graphics, ResourceLocation sprite) {
        // Keeps the recorded draws whose content equals the sprite id.
        return graphics.draws.stream().filter(d -> sprite.equals(d.content())).toList();
    }
}
