package com.briveria.echoesocarina.entity.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Bites a target that comes within reach, without ever moving: the mob only turns to face it.
 */
public final class StationaryBiteGoal extends Goal {

    private final Mob mob;
    private final double reach;
    private final int cooldownTicks;
    /**
     * Starts at 0 and is kept across activations, so the first bite comes at once but leaving and
     * re-entering reach does not skip the wait.
     */
    private int cooldown;

    public StationaryBiteGoal(Mob mob, double reach, int cooldownTicks) {
        this.mob = mob;
        this.reach = reach;
        this.cooldownTicks = cooldownTicks;
        // LOOK only: no MOVE flag, and nothing here touches the navigation.
        this.setFlags(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = mob.getTarget();
        return target != null && target.isAlive() && mob.distanceTo(target) <= reach;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null) return;

        mob.getLookControl().setLookAt(target, 30.0f, 30.0f);

        if (--cooldown <= 0 && mob.hasLineOfSight(target)) {
            cooldown = cooldownTicks;
            mob.doHurtTarget(target);
        }
    }
}
