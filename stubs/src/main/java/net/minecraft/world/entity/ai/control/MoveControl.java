// Stand-in for Minecraft's MoveControl: walks the mob straight toward its wanted position.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected boolean hasWanted;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speedModifier) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speedModifier;
        this.hasWanted = true;
    }

    public boolean hasWanted() {
        return hasWanted;
    }

    public void tick() {
        if (!hasWanted) {
            mob.setZza(0.0F);
            mob.setJumping(false);
            return;
        }
        hasWanted = false;
        double dx = wantedX - mob.getX(), dz = wantedZ - mob.getZ();
        if (dx * dx + dz * dz < 1.0E-6) {
            mob.setZza(0.0F);
            return;
        }
        // The yaw is set at once here, unlike Minecraft, which turns the body at most 90 degrees
        // per tick toward the target.
        mob.setYRot((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
        float speed = (float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
        mob.setSpeed(speed);
        mob.setZza(speed);
        mob.setJumping(wantedY - mob.getY() > 0.5 && dx * dx + dz * dz < Math.max(1.0F, mob.getBbWidth()) * 2.0);
    }
}
