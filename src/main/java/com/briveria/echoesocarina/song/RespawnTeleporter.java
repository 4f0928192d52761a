package com.briveria.echoesocarina.song;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;

/** Song of Return: puts the player at their respawn point. */
final class RespawnTeleporter {
    private static final boolean KEEP_ANCHOR_CHARGE = true;

    private RespawnTeleporter() {
    }

    /** Teleports the player to the position the vanilla respawn search picks. */
    static void teleport(ServerPlayer player) {
        // Uses the vanilla respawn search, so the result can be in another dimension.
        var target = player.findRespawnPositionAndUseSpawnBlock(KEEP_ANCHOR_CHARGE, DimensionTransition.PLAY_PORTAL_SOUND);
        Vec3 pos = target.pos();
        // Takes yaw from the respawn target but keeps the player's current pitch.
        player.teleportTo(target.newLevel(), pos.x, pos.y, pos.z, target.yRot(), player.getXRot());
    }
}
