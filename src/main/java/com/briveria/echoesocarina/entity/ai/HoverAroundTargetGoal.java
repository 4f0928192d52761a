/*
 * Movement goal that keeps a boss orbiting its target. start takes the boss's current bearing from
 * the target as the starting angle. Each tick, tick places a point at that angle on a circle
 * around the target's current position and steers the move control toward it. When the boss gets
 * close to that point, or 50 ticks pass, the angle jumps by a random step and the timer restarts.
 */
package com.briveria.echoesocarina.entity.ai;

import com.briveria.echoesocarina.entity.EchoBoss;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Circles the target at a fixed radius and height. The orbit angle is nudged by a
 * random step whenever the boss arrives or the reposition timer runs out, so the
 * orbit drifts instead of looping evenly.
 */
public final class HoverAroundTargetGoal extends Goal {

    private static final int REPOSITION_TICKS = 50;
    /**
     * This is a squared distance: arrival means coming within about 1.41 blocks of the point,
     * measured in 3D.
     */
    private static final double ARRIVAL_DISTANCE_SQR = 2.0;
    /**
     * A step is in radians, in the range ±1.6, about ±92 degrees, so one nudge can move the boss
     * nearly a quarter turn either way.
     */
    private static final float MAX_ANGLE_STEP = 1.6f;

    private final EchoBoss boss;
    private final double radius;
    private final double height;
    private final double speed;

    private int timer;
    private float angle;

    public HoverAroundTargetGoal(EchoBoss boss, double radius, double height, double speed) {
        this.boss = boss;
        this.radius = radius;
        this.height = height;
        this.speed = speed;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        var target = boss.getTarget();
        return target != null && target.isAlive() && !boss.isStunned();
    }

    @Override
    public void start() {
        timer = 0;
        var target = boss.getTarget();
        if (target != null) {
            // atan2(dz, dx) matches the cos/sin use in tick, so the first point lies on the boss's
            // own side of the target rather than jumping across.
            angle = (float) Mth.atan2(boss.getZ() - target.getZ(), boss.getX() - target.getX());
        }
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        LivingEntity target = boss.getTarget();
        if (target == null) return;

        boss.getLookControl().setLookAt(target, 30.0f, 30.0f);

        // The point is rebuilt every tick from the target's current position, so the orbit follows
        // a moving target. Example: target at (0, 64, 0), angle 0, radius 2, height 0.5 gives (2,
        // 64.5, 0).
        var wanted = new Vec3(
                target.getX() + Mth.cos(angle) * radius,
                target.getY() + height,
                target.getZ() + Mth.sin(angle) * radius);
        // start sets timer to 0, so the first tick pre-decrements it to -1 and at once picks a
        // nudged angle.
        if (--timer <= 0 || boss.position().distanceToSqr(wanted) < ARRIVAL_DISTANCE_SQR) {
            timer = REPOSITION_TICKS;
            angle += (boss.getRandom().nextFloat() - 0.5f) * 2.0f * MAX_ANGLE_STEP;
            wanted = new Vec3(
                    target.getX() + Mth.cos(angle) * radius,
                    target.getY() + height,
                    target.getZ() + Mth.sin(angle) * radius);
        }
        boss.getMoveControl().setWantedPosition(wanted.x, wanted.y, wanted.z, speed);
    }
}
