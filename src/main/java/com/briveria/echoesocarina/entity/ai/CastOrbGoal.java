/*
 * Ranged attack goal that fires a magic orb at the target's centre each time a cooldown runs out.
 * canUse requires a live target within 32 blocks and an unstunned boss. tick then aims the look
 * control and counts the cooldown down each tick. A cast also needs line of sight, and it re-reads
 * both the interval and the orb kind from their suppliers.
 */
package com.briveria.echoesocarina.entity.ai;

import com.briveria.echoesocarina.entity.EchoBoss;
import com.briveria.echoesocarina.entity.projectile.MagicOrbEntity;
import com.briveria.echoesocarina.entity.projectile.OrbKind;

import java.util.EnumSet;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Throws magic orbs from range. The kind comes from a supplier each cast, so a
 * boss can alternate. Requires line of sight and a range cap.
 */
public final class CastOrbGoal extends Goal {

    private static final double MAX_DISTANCE = 32.0;

    private final EchoBoss boss;
    private final Supplier<OrbKind> kind;
    private final IntSupplier interval;
    private int cooldown;

    public CastOrbGoal(EchoBoss boss, Supplier<OrbKind> kind, IntSupplier interval) {
        this.boss = boss;
        this.kind = kind;
        this.interval = interval;
        // The cooldown starts at a full interval, so the first orb waits one interval. The goal
        // does not override start, so the remaining cooldown carries over between runs.
        this.cooldown = interval.getAsInt();
        // Having only the LOOK flag lets it run alongside movement goals.
        this.setFlags(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = boss.getTarget();
        return target != null && target.isAlive() && !boss.isStunned()
                && boss.distanceTo(target) <= MAX_DISTANCE;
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

        // Without line of sight the cooldown keeps going below zero, so the orb flies on the first
        // tick that sight returns.
        if (--cooldown <= 0 && boss.hasLineOfSight(target)) {
            cooldown = interval.getAsInt();
            MagicOrbEntity.cast(boss, target.getBoundingBox().getCenter(), kind.get());
            boss.playSound(SoundEvents.EVOKER_CAST_SPELL, 2.0f, 0.8f);
        }
    }
}
