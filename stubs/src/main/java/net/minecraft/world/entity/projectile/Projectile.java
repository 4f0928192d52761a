// Stand-in for Minecraft's Projectile: an entity with an owner that reacts to block and entity hits.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(@Nullable Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.getUUID();
    }

    @Nullable
    public Entity getOwner() {
        if (cachedOwner != null && !cachedOwner.isRemoved()) return cachedOwner;
        if (ownerUUID != null && level() instanceof ServerLevel server) cachedOwner = server.getEntity(ownerUUID);
        return cachedOwner;
    }

    @Override
    public void tick() {
        if (!leftOwner) {
            Entity owner = getOwner();
            leftOwner = owner == null || !owner.getBoundingBox().intersects(getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0));
        }
        super.tick();
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        // Spread is 0.01 per point of inaccuracy here, where Minecraft uses 0.0172275, so shots
        // scatter less than in the game.
        double spread = 0.01 * inaccuracy;
        Vec3 motion = new Vec3(x, y, z).normalize().add(getRandom().triangle(0.0, spread),
                getRandom().triangle(0.0, spread), getRandom().triangle(0.0, spread)).scale(velocity);
        setDeltaMovement(motion);
        setYRot((float) Math.toDegrees(Math.atan2(motion.x, motion.z)));
        setXRot((float) Math.toDegrees(Math.atan2(motion.y, Math.sqrt(motion.x * motion.x + motion.z * motion.z))));
    }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot), roll = Math.toRadians(xRot + zOffset);
        shoot(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(roll), Math.cos(yaw) * Math.cos(pitch), velocity, inaccuracy);
        Vec3 shooterMotion = shooter.getDeltaMovement();
        setDeltaMovement(getDeltaMovement().add(shooterMotion.x, shooter.onGround() ? 0.0 : shooterMotion.y, shooterMotion.z));
    }

    protected boolean canHitEntity(Entity target) {
        if (!target.canBeHitByProjectile() || target.isSpectator()) return false;
        Entity owner = getOwner();
        // Only the owner itself is excluded. Minecraft's check also refuses any entity riding the
        // same vehicle as the owner until the projectile has left the owner.
        return owner == null || leftOwner || target != owner;
    }

    protected void onHit(HitResult result) {
        if (result.getType() == HitResult.Type.ENTITY) {
            onHitEntity((EntityHitResult) result);
        } else if (result.getType() == HitResult.Type.BLOCK) {
            onHitBlock((BlockHitResult) result);
        }
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    /**
     * Empty here, while Minecraft's Projectile passes the hit to the block state's projectile-hit
     * hook.
     */
    protected void onHitBlock(BlockHitResult result) {
    }

    public boolean deflect(ProjectileDeflection deflection, @Nullable Entity deflector, @Nullable Entity owner, boolean byAttack) {
        deflection.deflect(this, deflector, getRandom());
        if (!level().isClientSide()) {
            setOwner(owner);
            onDeflection(deflector, byAttack);
        }
        return true;
    }

    protected void onDeflection(@Nullable Entity deflector, boolean byAttack) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
        if (leftOwner) tag.putBoolean("LeftOwner", true);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.hasUUID("Owner")) {
            ownerUUID = tag.getUUID("Owner");
            cachedOwner = null;
        }
        leftOwner = tag.getBoolean("LeftOwner");
    }
}
