// Stand-in for Minecraft's AvoidEntityGoal: runs away from the nearest entity of a kind, faster when it is close.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    private static final double FLEE_DISTANCE = 16.0;
    private static final double SPRINT_DISTANCE_SQR = 49.0;
    protected final PathfinderMob mob;
    protected final Class<T> avoidClass;
    protected final float maxDist;
    private final double walkSpeedModifier;
    private final double sprintSpeedModifier;
    @Nullable
    protected T toAvoid;
    private Vec3 fleeTo = Vec3.ZERO;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier,
                           double sprintSpeedModifier) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        toAvoid = mob.level().getEntitiesOfClass(avoidClass, mob.getBoundingBox().inflate(maxDist, 3.0, maxDist),
                        e -> e != mob && e.isAlive() && mob.distanceToSqr(e) <= maxDist * maxDist)
                .stream().min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
        if (toAvoid == null) return false;
        // Flees to a fixed point 16 blocks straight away on the flat, whereas Minecraft picks a
        // random reachable spot away from the threat and does not start when none is found.
        Vec3 away = mob.position().subtract(toAvoid.position()).multiply(1.0, 0.0, 1.0);
        if (away.length() < 1.0E-4) away = new Vec3(1.0, 0.0, 0.0);
        fleeTo = mob.position().add(away.normalize().scale(FLEE_DISTANCE));
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(fleeTo.x, fleeTo.y, fleeTo.z, walkSpeedModifier);
    }

    @Override
    public void stop() {
        toAvoid = null;
    }

    @Override
    public void tick() {
        if (toAvoid != null) {
            mob.getNavigation().setSpeedModifier(mob.distanceToSqr(toAvoid) < SPRINT_DISTANCE_SQR
                    ? sprintSpeedModifier : walkSpeedModifier);
        }
    }
}
