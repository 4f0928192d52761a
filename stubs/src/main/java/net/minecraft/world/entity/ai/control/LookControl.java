// Stand-in for Minecraft's LookControl: turns the mob's head toward a point or entity.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected boolean lookAtCooldown;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(Vec3 pos) {
        setLookAt(pos.x, pos.y, pos.z);
    }

    public void setLookAt(Entity entity) {
        setLookAt(entity.getX(), entity.getEyeY(), entity.getZ());
    }

    /**
     * Both rotation limits are ignored here, and tick snaps the head at once, unlike Minecraft,
     * which turns it by at most those limits each tick.
     */
    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        setLookAt(entity);
    }

    public void setLookAt(double x, double y, double z) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.lookAtCooldown = true;
    }

    public void tick() {
        if (!lookAtCooldown) return;
        lookAtCooldown = false;
        double dx = wantedX - mob.getX(), dy = wantedY - mob.getEyeY(), dz = wantedZ - mob.getZ();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (horizontal > 1.0E-5) mob.yHeadRot = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        mob.setXRot((float) -Math.toDegrees(Math.atan2(dy, horizontal)));
    }
}
