// Stand-in for Minecraft's MoveTowardsRestrictionGoal: walks a mob back inside its restriction area.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsRestrictionGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;

    public MoveTowardsRestrictionGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return !mob.isWithinRestriction(mob.blockPosition());
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        // Heads straight for the centre, whereas Minecraft picks a random spot toward it and may
        // find none.
        BlockPos center = mob.getRestrictCenter();
        mob.getNavigation().moveTo(center.getX() + 0.5, center.getY(), center.getZ() + 0.5, speedModifier);
    }
}
