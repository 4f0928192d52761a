// Stand-in for Minecraft's LocalPlayer: the client's own player, in the client level, in the client's game mode.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    private GameType mode() {
        return Minecraft.getInstance().gameMode == null ? GameType.SURVIVAL : Minecraft.getInstance().gameMode.getPlayerMode();
    }

    @Override
    public boolean isCreative() {
        return mode() == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return mode() == GameType.SPECTATOR;
    }

    @Override
    public boolean hasLineOfSight(Entity other) {
        // Unlike Minecraft, an entity in the shown server level counts as sharing this player's
        // level.
        return ((ClientLevel) level()).shows(other) && distanceToSqr(other) < 128.0 * 128.0 && clearSight(other);
    }
}
