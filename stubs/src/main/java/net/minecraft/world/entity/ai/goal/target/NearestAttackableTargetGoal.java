// Stand-in for Minecraft's NearestAttackableTargetGoal: now and then targets the nearest attackable entity of a kind.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private static final int RANDOM_INTERVAL = 10;
    protected final Class<T> targetType;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob, mustSee);
        this.targetType = targetType;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        if (mob.getRandom().nextInt(reducedTickDelay(RANDOM_INTERVAL)) != 0) return false;
        double range = getFollowDistance();
        targetMob = mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(range, 4.0, range),
                        e -> canAttack(e) && mob.distanceToSqr(e) <= range * range && (!mustSee || mob.hasLineOfSight(e)))
                .stream().min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
        return targetMob != null;
    }

    @Override
    public void start() {
        mob.setTarget(targetMob);
        super.start();
    }
}
