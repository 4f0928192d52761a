// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: now and then walks to a random nearby spot.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    private static final int INTERVAL = 120;
    protected final PathfinderMob mob;
    private final double speedModifier;
    private double wantedX;
    private double wantedZ;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (mob.getRandom().nextInt(reducedTickDelay(INTERVAL)) != 0) return false;
        // Any spot within ten blocks is taken, water included, unlike Minecraft, which looks for
        // land and gives up when none is found.
        wantedX = mob.getX() + mob.getRandom().nextInt(21) - 10;
        wantedZ = mob.getZ() + mob.getRandom().nextInt(21) - 10;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(wantedX, mob.getY(), wantedZ, speedModifier);
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }
}
