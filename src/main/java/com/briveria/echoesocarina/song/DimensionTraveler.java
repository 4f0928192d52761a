/*
 * Moves the player between the Overworld and the Hylora level, choosing whichever one they are not
 * in now. If the server has no level for that key, travel shows an action-bar message and stops
 * before any effects. Otherwise it places the player on top of the destination's terrain in the
 * same X/Z column, centred on the block. The effects method runs before and after the teleport, so
 * particles and sound mark both the departure spot and the arrival spot.
 */
package com.briveria.echoesocarina.song;

import com.briveria.echoesocarina.worldgen.HyloraDimension;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

/** Song of Time: transports the player between the Overworld and the Hylora dimension. */
public final class DimensionTraveler {
    public static final String NO_HYLORA_KEY = "message.echoes_ocarina.no_hylora";

    private static final int PARTICLES = 60;

    private DimensionTraveler() {
    }

    static void travel(ServerPlayer player) {
        boolean inHylora = player.level().dimension().equals(HyloraDimension.LEVEL);
        ServerLevel destination = player.server.getLevel(inHylora ? Level.OVERWORLD : HyloraDimension.LEVEL);
        if (destination == null) {
            player.displayClientMessage(Component.translatable(NO_HYLORA_KEY), true);
            return;
        }

        // Runs while the player is still in the source level, so the effects play where they left.
        effects(player);

        BlockPos column = player.blockPosition();
        // Loads the destination chunk first so the heightmap lookup below reads that column's
        // actual terrain.
        destination.getChunk(column);
        // Leaves are skipped, so under a tree canopy the player lands on the ground rather than on
        // the treetops.
        BlockPos surface = destination.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, column);
        player.teleportTo(
                destination, surface.getX() + 0.5, surface.getY(), surface.getZ() + 0.5,
                player.getYRot(), player.getXRot());

        // By now serverLevel() returns the destination, so this call marks the arrival spot.
        effects(player);
    }

    private static void effects(ServerPlayer player) {
        player.serverLevel().sendParticles(ParticleTypes.END_ROD,
                player.getX(), player.getY() + 1, player.getZ(), PARTICLES, 0.5, 1, 0.5, 0.05);
        player.serverLevel().playSound(null, player.blockPosition(),
                SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1, 1.5F);
    }
}
