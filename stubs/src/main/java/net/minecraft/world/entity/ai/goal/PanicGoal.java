// Stand-in for Minecraft's PanicGoal: a hurt or burning mob runs to a random nearby spot.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    private double posX;
    private double posZ;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (!shouldPanic()) return false;
        posX = mob.getX() + mob.getRandom().nextInt(11) - 5;
        posZ = mob.getZ() + mob.getRandom().nextInt(11) - 5;
        return true;
    }

    protected boolean shouldPanic() {
        // Freezing is ignored here, and a burning mob never looks for water, unlike Minecraft's
        // panic goal.
        return mob.getLastHurtByMob() != null || mob.isOnFire();
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(posX, mob.getY(), posZ, speedModifier);
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }
}
