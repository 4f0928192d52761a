// Stand-in for Minecraft's TargetGoal: keeps a mob's target while it stays valid, in range and (if required) seen.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    private static final int UNSEEN_MEMORY_TICKS = 60;
    protected final Mob mob;
    protected final boolean mustSee;
    @Nullable
    protected LivingEntity targetMob;
    private int unseenTicks;

    protected TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        if (target == null) target = targetMob;
        // There is no team check here, unlike Minecraft, which drops a target on the mob's own
        // team.
        if (!canAttack(target) || mob.distanceToSqr(target) > getFollowDistance() * getFollowDistance()) return false;
        if (mustSee) {
            unseenTicks = mob.hasLineOfSight(target) ? 0 : unseenTicks + 1;
            if (unseenTicks > UNSEEN_MEMORY_TICKS) return false;
        }
        mob.setTarget(target);
        return true;
    }

    protected double getFollowDistance() {
        return mob.getAttributeValue(Attributes.FOLLOW_RANGE);
    }

    protected boolean canAttack(@Nullable LivingEntity target) {
        // Leaves out Minecraft's targeting conditions such as invulnerability and peaceful
        // difficulty.
        return target != null && target != mob && target.isAlive()
                && !(target instanceof Player player && (player.isSpectator() || player.isCreative()));
    }

    @Override
    public void start() {
        unseenTicks = 0;
    }

    @Override
    public void stop() {
        mob.setTarget(null);
        targetMob = null;
    }
}
