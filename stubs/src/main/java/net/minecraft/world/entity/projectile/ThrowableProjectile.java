// Stand-in for Minecraft's ThrowableProjectile: flies by its motion with drag and gravity, hitting what lies in its path.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        setPos(shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ());
        setOwner(shooter);
    }

    protected double getDefaultGravity() {
        return 0.03;
    }

    @Override
    public void tick() {
        super.tick();
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        // Hits go straight to onHit, so unlike vanilla no deflection is tried and the rotation is
        // never updated.
        if (hit.getType() != HitResult.Type.MISS) onHit(hit);
        if (isRemoved()) return;
        Vec3 motion = getDeltaMovement();
        setPos(position().add(motion));
        motion = motion.scale(isInWater() ? 0.8 : 0.99);
        if (!isNoGravity()) motion = motion.add(0.0, -getDefaultGravity(), 0.0);
        setDeltaMovement(motion);
    }
}
