// Stand-in for Minecraft's PathNavigation: heads straight for a position or entity through the move control.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    @Nullable
    private Vec3 target;
    @Nullable
    private Entity targetEntity;
    private double speedModifier;
    private boolean canFloat;
    /**
     * Only stored; nothing here reads it, while Minecraft's path search uses it.
     */
    private boolean canOpenDoors;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /**
     * Always returns true and heads straight for the point, unlike Minecraft, which searches for a
     * path and returns false when none is found.
     */
    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.target = new Vec3(x, y, z);
        this.targetEntity = null;
        this.speedModifier = speedModifier;
        return true;
    }

    public boolean moveTo(Entity entity, double speedModifier) {
        moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier);
        this.targetEntity = entity;
        return true;
    }

    public void setSpeedModifier(double speedModifier) {
        this.speedModifier = speedModifier;
    }

    public void stop() {
        target = null;
        targetEntity = null;
    }

    public boolean isDone() {
        return target == null;
    }

    public void setCanFloat(boolean canFloat) {
        this.canFloat = canFloat;
    }

    public boolean canFloat() {
        return canFloat;
    }

    public void setCanOpenDoors(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public void tick() {
        if (target == null) return;
        if (targetEntity != null) {
            if (!targetEntity.isAlive()) {
                stop();
                return;
            }
            target = targetEntity.position();
        }
        if (reached(target)) {
            stop();
            return;
        }
        mob.getMoveControl().setWantedPosition(target.x, target.y, target.z, speedModifier);
    }

    protected boolean reached(Vec3 target) {
        double dx = target.x - mob.getX(), dz = target.z - mob.getZ();
        double reach = Math.max(0.5, mob.getBbWidth() / 2.0);
        return dx * dx + dz * dz < reach * reach && Math.abs(target.y - mob.getY()) < 1.5;
    }
}
