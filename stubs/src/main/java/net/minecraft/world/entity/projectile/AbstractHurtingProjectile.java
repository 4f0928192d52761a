// Stand-in for Minecraft's AbstractHurtingProjectile: a fireball-like projectile that flies straight, speeding up by its acceleration power.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    public double accelerationPower = 0.1;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity owner,
                                        Vec3 movement, Level level) {
        this(type, level);
        // The projectile's own rotation is passed here, not the owner's. Minecraft's constructor
        // then sets yaw and pitch to the owner's, and this stub never does.
        moveTo(owner.getX(), owner.getY(), owner.getZ(), getYRot(), getXRot());
        setOwner(owner);
        setDeltaMovement(movement.normalize().scale(accelerationPower));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public void tick() {
        super.tick();
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (hit.getType() != HitResult.Type.MISS) onHit(hit);
        if (isRemoved()) return;
        if (shouldBurn()) igniteForSeconds(1);
        Vec3 motion = getDeltaMovement();
        Vec3 next = position().add(motion);
        float inertia = isInWater() ? getLiquidInertia() : getInertia();
        if (motion.length() > 1.0E-7) motion = motion.add(motion.normalize().scale(accelerationPower));
        setDeltaMovement(motion.scale(inertia));
        if (level().isClientSide()) {
            level().addParticle(getTrailParticle(), next.x, next.y + 0.5, next.z, 0.0, 0.0, 0.0);
        }
        setPos(next);
    }

    protected boolean shouldBurn() {
        return true;
    }

    protected float getInertia() {
        return 0.95F;
    }

    protected float getLiquidInertia() {
        return 0.8F;
    }

    protected ParticleOptions getTrailParticle() {
        return ParticleTypes.SMOKE;
    }
}
