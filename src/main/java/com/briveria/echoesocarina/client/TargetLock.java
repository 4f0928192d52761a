package com.briveria.echoesocarina.client;

import com.briveria.echoesocarina.util.TargetSelector;

import java.util.Optional;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Client-side target-lock state: which entity the camera is locked to, plus the
 * per-tick camera steering that makes the lock feel like Z-targeting rather
 * than a snapped crosshair.
 *
 * <p>
 * The flow is: toggle to acquire (or release) a target, then every client tick
 * {@link #tick(LocalPlayer)} both validates the lock and eases the view toward
 * the target. The lock drops on its own once the target is no longer valid —
 * no target switching; one press to lock, one to let go.
 */
final class TargetLock {

    /**
     * Fraction of the remaining angle the camera closes per tick. Eased rather
     * than snapped, so the view glides onto the target.
     */
    private static final float TURN_SPEED = 0.35F;

    /** Ticks between each marker particle, so it lingers over the target. */
    private static final int MARKER_INTERVAL_TICKS = 4;

    /** Height of the lock-on marker above the target's head, in blocks. */
    private static final double MARKER_HEIGHT = 0.5;

    /** Null means nothing is locked. */
    private LivingEntity target;

    /**
     * Toggle the lock. With a target held, this releases it. With none, it
     * acquires whatever the camera is on; if that turns up nothing worth
     * locking, the lock stays empty.
     */
    void toggle(LocalPlayer player) {
        // A press with a lock held always releases, even if the camera is on something else;
        // orElse(null) keeps null as the only "no lock" value.
        target = target != null ? null : TargetSelector.findTarget(player).orElse(null);
    }

    Optional<LivingEntity> target() {
        return Optional.ofNullable(target);
    }

    /**
     * Run once per client tick: drop an invalid target, otherwise steer the
     * camera toward it.
     */
    void tick(LocalPlayer player) {
        if (target == null) {
            return;
        }
        if (!TargetSelector.isValidTarget(player, target)) {
            target = null;
            return;
        }

        Vec3 toTarget = target.getEyePosition().subtract(player.getEyePosition());
        // atan2(z, x) measures from +X, but yaw 0 faces +Z, hence the -90. A target straight along
        // +Z gives 90 - 90 = 0.
        float desiredYaw = (float) (Mth.atan2(toTarget.z, toTarget.x) * (180.0F / (float) Math.PI)) - 90.0F;
        // Negated because a negative pitch looks up: a target above the eye gives a positive y and
        // so a negative pitch.
        float desiredPitch = (float) -(Mth.atan2(toTarget.y, toTarget.horizontalDistance()) * (180.0F / (float) Math.PI));

        // The yaw difference is wrapped, so crossing ±180° swings the short way
        // round instead of unwinding 360°.
        float deltaYaw = Mth.wrapDegrees(desiredYaw - player.getYRot());
        // Each tick closes 35% of what is left: a 100° gap turns 35°, then about 23°, and so on,
        // easing in without ever overshooting.
        player.setYRot(player.getYRot() + deltaYaw * TURN_SPEED);
        // Pitch stays within ±90°, so it is eased without wrapping.
        player.setXRot(player.getXRot() + (desiredPitch - player.getXRot()) * TURN_SPEED);
        // Head follows the view so the aim and the player's facing agree.
        player.setYHeadRot(player.getYRot());

        // Every fourth tick, which is five markers a second at 20 ticks per second.
        if (player.tickCount % MARKER_INTERVAL_TICKS == 0) {
            Level level = player.level();
            // Placed above the top of the bounding box, so the marker clears tall and short
            // targets alike.
            level.addParticle(ParticleTypes.END_ROD, target.getX(), target.getY() + target.getBbHeight() + MARKER_HEIGHT,
                    target.getZ(), 0.0, 0.0, 0.0);
        }
    }
}
