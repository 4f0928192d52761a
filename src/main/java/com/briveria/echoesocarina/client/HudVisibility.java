package com.briveria.echoesocarina.client;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * Shared HUD gate: a layer shows only for a local player outside spectator
 * mode, and only while the GUI is not hidden.
 */
final class HudVisibility {
    private HudVisibility() {}

    static Optional<LocalPlayer> player(Minecraft mc) {
        LocalPlayer player = mc.player;
        // Empty outside a world (no player), with the GUI hidden, or in spectator mode.
        return player == null || mc.options.hideGui || player.isSpectator() ? Optional.empty() : Optional.of(player);
    }
}
