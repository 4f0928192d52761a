// Stand-in for Minecraft's LeapAtTargetGoal: jumps at a target a few blocks away.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LeapAtTargetGoal extends Goal {
    private final Mob mob;
    private final float yd;
    private LivingEntity target;

    public LeapAtTargetGoal(Mob mob, float yd) {
        this.mob = mob;
        this.yd = yd;
        setFlags(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        target = mob.getTarget();
        // Unlike vanilla, this does not refuse to leap while the mob has a rider.
        if (target == null || !mob.onGround()) return false;
        double d = mob.distanceToSqr(target);
        return d >= 4.0 && d <= 16.0 && mob.getRandom().nextInt(reducedTickDelay(5)) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.onGround();
    }

    @Override
    public void start() {
        Vec3 motion = mob.getDeltaMovement();
        Vec3 leap = new Vec3(target.getX() - mob.getX(), 0.0, target.getZ() - mob.getZ());
        if (leap.length() > 1.0E-4) leap = leap.normalize().scale(0.4).add(motion.scale(0.2));
        mob.setDeltaMovement(leap.x, yd, leap.z);
    }
}
