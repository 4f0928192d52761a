package com.briveria.echoesocarina.util;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.phys.Vec3;

/**
 * Picks the enemy a viewer locks onto.
 *
 * <p>Candidates are living enemies in range and in line of sight whose eyes lie within a cone around
 * the viewer's look direction; among those, the nearest one wins.
 */
public final class TargetSelector {

    /** How far away the lock-on reaches. */
    public static final double RANGE = 16.0;

    /**
     * How aligned a mob must be with the look direction to be a candidate, as a dot product:
     * 1 is dead centre, 0 is perpendicular, -1 is directly behind. 0.5 allows up to 60 degrees off
     * the look direction.
     */
    private static final double MIN_ALIGNMENT = 0.5;

    private TargetSelector() {}

    /** The mob to attach to, or {@link Optional#empty()} if none is targetable. */
    public static Optional<LivingEntity> findTarget(LivingEntity viewer) {
        Vec3 eye = viewer.getEyePosition();
        // The look vector is unit length, so its dot product with the normalized offset to a
        // candidate's eyes is the cosine of the angle between them.
        Vec3 look = viewer.getLookAngle();
        // The inflated box only pre-filters by area; isValidTarget applies the exact distance and
        // line-of-sight checks, and the cone test runs on what passes.
        return viewer.level()
                .getEntitiesOfClass(
                        LivingEntity.class,
                        viewer.getBoundingBox().inflate(RANGE),
                        candidate -> isValidTarget(viewer, candidate)
                                && candidate.getEyePosition()
                                        .subtract(eye)
                                        .normalize()
                                        .dot(look)
                                        >= MIN_ALIGNMENT)
                .stream()
                .min(Comparator.comparingDouble(viewer::distanceToSqr));
    }

    /**
     * Shared per-candidate test: rejects the viewer itself, dead mobs, anything not an Enemy,
     * anything farther than RANGE between entity positions, and anything out of line of sight.
     */
    public static boolean isValidTarget(LivingEntity viewer, LivingEntity candidate) {
        return candidate != viewer
                && candidate.isAlive()
                && candidate instanceof Enemy
                && viewer.distanceTo(candidate) <= RANGE
                && viewer.hasLineOfSight(candidate);
    }
}
