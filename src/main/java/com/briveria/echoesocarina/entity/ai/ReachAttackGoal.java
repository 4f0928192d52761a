/*
 * Melee goal with extra reach: while the target is within reach and the boss is not stunned, it
 * swings whenever the cooldown expires and line of sight holds. A hit that lands also pulls the
 * target toward the boss.
 */
package com.briveria.echoesocarina.entity.ai;

import com.briveria.echoesocarina.entity.EchoBoss;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Swipes at the target from range, pulling it closer with the attack. Each hit
 * reels the target a step toward the boss.
 */
public final class ReachAttackGoal extends Goal {

    private static final double PULL = 0.5;

    private final EchoBoss boss;
    private final double reach;
    private final int interval;
    /**
     * The cooldown starts at zero, so the first swing happens on the first tick in range. After
     * that it waits the given interval in ticks.
     */
    private int cooldown;

    public ReachAttackGoal(EchoBoss boss, double reach, int interval) {
        this.boss = boss;
        this.reach = reach;
        this.interval = interval;
        this.setFlags(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = boss.getTarget();
        return target != null && target.isAlive() && !boss.isStunned()
                && boss.distanceTo(target) <= reach;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        var target = boss.getTarget();
        if (target == null) return;

        boss.getLookControl().setLookAt(target, 30.0f, 30.0f);

        if (--cooldown <= 0 && boss.hasLineOfSight(target)) {
            cooldown = interval;
            if (boss.doHurtTarget(target)) {
                // Reel the target toward the boss.
                Vec3 pull = boss.position().subtract(target.position()).normalize().scale(PULL);
                target.push(pull.x, 0.2, pull.z);
                // Setting hurtMarked makes the server send the changed velocity to the client, so
                // a player actually feels the pull.
                target.hurtMarked = true;
            }
        }
    }
}
