/*
 * Counts a fuse down once per server tick and, when it runs out, removes the bomb, notifies nearby
 * Stunnable entities and sets off an explosion at its position, while clients only draw smoke.
 * Block hits mirror the velocity across the struck face's axis and damp it, and entity hits
 * reverse and damp it. The remaining fuse is written to and read from the entity's save data, so a
 * reloaded bomb resumes its countdown.
 */
package com.briveria.echoesocarina.entity.projectile;

import com.briveria.echoesocarina.entity.StunSource;
import com.briveria.echoesocarina.entity.Stunnable;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Thrown bomb: bounces off ground and walls, stays live (smoking) for a short fuse,
 * then detonates with {@code Level.ExplosionInteraction.TNT} power while stunning
 * Stunnable mobs within STUN_RADIUS.
 */
public final class BombEntity extends ThrowableItemProjectile {
    /**
     * Measured in server ticks, since only the server branch of tick decrements the fuse.
     */
    public static final int FUSE_TICKS = 50;
    private static final float EXPLOSION_POWER = 2.5f;
    /**
     * Reflected velocity keeps 30% of its speed, so (0.5, -1.0, 0) hitting the floor becomes
     * (0.15, 0.3, 0).
     */
    private static final double BOUNCE_DAMPING = 0.3;
    /**
     * Inflates the bounding box by 4 on every side, so the stun area is a box, not a sphere.
     */
    public static final double STUN_RADIUS = 4.0;
    private static final String FUSE_TAG = "Fuse";

    /**
     * Only the server changes this; clients keep the initial value.
     */
    private int fuse = FUSE_TICKS;

    public BombEntity(EntityType<? extends BombEntity> type, Level level) {
        super(type, level);
    }

    public BombEntity(Level level, LivingEntity thrower) {
        super(ModEntities.BOMB.get(), thrower, level);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.BOMB.get();
    }

    @Override
    public void tick() {
        super.tick();
        // Returning here keeps fuse handling and detonation on the server alone.
        if (level().isClientSide()) {
            level().addParticle(ParticleTypes.SMOKE, getX(), getY() + 0.3, getZ(), 0, 0.02, 0);
            return;
        }
        // Pre-decrement: starting at 50, the 50th server tick reads 0 and detonates; a save
        // without the tag reads 0 and detonates on the next tick.
        if (--fuse <= 0) {
            // The bomb is removed first, then stunnables are notified, then the blast happens, all
            // in the same tick.
            discard();
            notifyStunnables();
            level().explode(this, getX(), getY(), getZ(), EXPLOSION_POWER, Level.ExplosionInteraction.TNT);
        }
    }

    /**
     * Collects every LivingEntity in the inflated box and passes StunSource.BOMB only to those
     * that implement Stunnable; others are skipped.
     */
    private void notifyStunnables() {
        level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(STUN_RADIUS))
            .forEach(entity -> {
                if (entity instanceof Stunnable stunnable) stunnable.onStunningHit(StunSource.BOMB);
            });
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        Vec3 motion = getDeltaMovement();
        // Only the component along the hit face's axis flips: a floor or ceiling hit negates y, a
        // wall hit negates x or z.
        Vec3 bounced = switch (result.getDirection().getAxis()) {
            case X -> new Vec3(-motion.x, motion.y, motion.z);
            case Y -> new Vec3(motion.x, -motion.y, motion.z);
            case Z -> new Vec3(motion.x, motion.y, -motion.z);
        };
        setDeltaMovement(bounced.scale(BOUNCE_DAMPING));
        // Snapping to the impact point makes the next tick start from the surface.
        setPos(result.getLocation());
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        // Negating all three components and damping them sends the bomb back the way it came, e.g.
        // (1, 0, 0) becomes (-0.3, 0, 0).
        setDeltaMovement(getDeltaMovement().scale(-BOUNCE_DAMPING));
    }

    public int getFuse() {
        return fuse;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt(FUSE_TAG, fuse);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Restores the countdown so a reloaded bomb keeps its remaining fuse instead of restarting
        // at FUSE_TICKS.
        fuse = tag.getInt(FUSE_TAG);
    }
}
