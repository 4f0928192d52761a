package com.briveria.echoesocarina.entity.ai;

import com.briveria.echoesocarina.entity.Stunnable;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * A flying dive attack: steer at the target with the
 * {@link net.minecraft.world.entity.ai.control.MoveControl}, strike on contact,
 * then climb back out to a random point above, with a cooldown between dives.
 *
 * <p>While a {@link Stunnable} mob is stunned it stops diving.
 */
public final class FlyingDiveAttackGoal extends Goal {

    private static final int COOLDOWN_TICKS = 30;
    private static final double RETREAT_HEIGHT = 3.0;
    private static final double RETREAT_SPREAD = 4.0;
    /** How far up the target the dive aims — at body height, not feet. */
    private static final double TARGET_HEIGHT_RATIO = 0.6;

    private final Mob mob;
    private final double diveSpeed;
    private int cooldown;

    public FlyingDiveAttackGoal(Mob mob, double diveSpeed) {
        this.mob = mob;
        this.diveSpeed = diveSpeed;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        var target = mob.getTarget();
        // There is no canContinueToUse override, so the default re-checks this every tick. A stun
        // mid-dive ends the goal.
        return target != null && target.isAlive() && !(mob instanceof Stunnable s && s.isStunned());
    }

    @Override
    public void stop() {
        // Clearing the cooldown means the next activation dives at once, with no pause.
        cooldown = 0;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        var target = mob.getTarget();
        if (target == null) return;

        mob.getLookControl().setLookAt(target);

        // No new wanted position is set during the cooldown, so the move control keeps flying
        // toward the retreat point.
        if (cooldown > 0) {
            cooldown--;
            return;
        }

        // Dive at the target's body.
        var aim = target.position().add(0.0, target.getBbHeight() * TARGET_HEIGHT_RATIO, 0.0);
        mob.getMoveControl().setWantedPosition(aim.x, aim.y, aim.z, diveSpeed);

        // Contact counts within 0.2 of the mob's box, so a near miss still strikes.
        if (mob.getBoundingBox().inflate(0.2).intersects(target.getBoundingBox())) {
            mob.doHurtTarget(target);
            retreat();
        }
    }

    private void retreat() {
        cooldown = COOLDOWN_TICKS;
        // dx and dz each fall in [-4, 4), and the climb is always 3 blocks up.
        double dx = (mob.getRandom().nextDouble() - 0.5) * RETREAT_SPREAD * 2.0;
        double dz = (mob.getRandom().nextDouble() - 0.5) * RETREAT_SPREAD * 2.0;
        mob.getMoveControl().setWantedPosition(
                mob.getX() + dx,
                mob.getY() + RETREAT_HEIGHT,
                mob.getZ() + dz,
                diveSpeed);
    }
}
