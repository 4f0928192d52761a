// Stand-in for NeoForge's KeyConflictContext: when a key mapping's presses count (IN_GAME: only while no screen is open).
package net.neoforged.neoforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext {
    IN_GAME;

    public boolean isActive() {
        return Minecraft.getInstance().screen == null;
    }
}
