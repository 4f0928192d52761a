// Stand-in for Minecraft's FlyingMoveControl: flies the mob straight toward its wanted position, gravity off.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FlyingMoveControl extends MoveControl {
    private final int maxTurn;
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.maxTurn = maxTurn;
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void tick() {
        if (!hasWanted) {
            if (hoversInPlace) mob.setDeltaMovement(mob.getDeltaMovement().scale(0.5));
            return;
        }
        double dx = wantedX - mob.getX(), dy = wantedY - mob.getY(), dz = wantedZ - mob.getZ();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (dist < Math.max(0.5, mob.getBbWidth() / 2.0)) {
            hasWanted = false;
            return;
        }
        double speed = Math.min(dist, speedModifier * mob.getAttributeValue(
                mob.onGround() ? Attributes.MOVEMENT_SPEED : Attributes.FLYING_SPEED));
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        float turn = (float) Math.max(-maxTurn, Math.min(maxTurn, wrap(yaw - mob.getYRot())));
        mob.setYRot(mob.getYRot() + turn);
        // Writes the motion directly and never turns gravity off, unlike Minecraft, whose flying
        // control sets no-gravity while moving and drives the mob through setSpeed and setYya.
        mob.setDeltaMovement(dx / dist * speed, dy / dist * speed, dz / dist * speed);
    }

    private static double wrap(double degrees) {
        double d = degrees % 360.0;
        return d >= 180.0 ? d - 360.0 : d < -180.0 ? d + 360.0 : d;
    }
}
