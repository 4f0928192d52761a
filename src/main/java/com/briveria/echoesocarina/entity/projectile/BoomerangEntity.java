/*
 * Drives a two-phase flight from the server tick: outbound it ray-casts along its motion and turns
 * back after any hit or after a fixed number of ticks, and on return it steers toward the owner's
 * eyes, striking entities it brushes past, until it is close enough to be caught. Both sides move
 * the entity by its velocity each tick and pin collected item entities to it. A missing or dead
 * owner, or an exceeded lifetime, drops the stack where the boomerang is. The stack travels in
 * synced entity data, and the returning flag is saved.
 */
package com.briveria.echoesocarina.entity.projectile;

import com.briveria.echoesocarina.entity.StunSource;
import com.briveria.echoesocarina.entity.Stunnable;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Thrown boomerang: flies away in a straight line (hitting entities on the way out),
 * drifts back toward its owner until caught, grabbing dropped items along the way.
 * Catching it gives the thrown stack back to the owner.
 */
public final class BoomerangEntity extends Projectile {
    /**
     * Synced so clients hold the same single-item stack the server does.
     */
    private static final EntityDataAccessor<ItemStack> ITEM =
        SynchedEntityData.defineId(BoomerangEntity.class, EntityDataSerializers.ITEM_STACK);

    /**
     * Compared with tickCount, so without a hit the return starts on tick 14.
     */
    private static final int MAX_OUTBOUND_TICKS = 14;
    /**
     * A boomerang still flying after 200 ticks drops its item and is removed.
     */
    private static final int MAX_LIFETIME_TICKS = 200;
    /**
     * Length of the velocity vector set each return tick, in blocks per tick.
     */
    private static final double RETURN_SPEED = 1.2;
    /**
     * Distance to the owner's eye position below which the boomerang counts as caught.
     */
    private static final double CATCH_DISTANCE = 1.5;
    private static final double ITEM_GRAB_RADIUS = 1.0;
    private static final float DAMAGE = 2.0f;
    /**
     * Duration of the slowness applied to each living entity hit.
     */
    private static final int STUN_TICKS = 40;
    /**
     * Amplifier 4 is Slowness V.
     */
    private static final int STUN_SLOWNESS_AMPLIFIER = 4;
    /**
     * tickCount 0, 6, 12, and so on each play the sweep sound.
     */
    private static final int WHOOSH_INTERVAL_TICKS = 6;
    private static final String ITEM_TAG = "Item";
    private static final String RETURNING_TAG = "Returning";

    /**
     * Entity ids already struck this throw; canHitEntity rejects them, so each entity is hit at
     * most once per flight. Not saved.
     */
    private final Set<Integer> hitEntities = new HashSet<>();
    /**
     * Filled only by grabItems on the server, so on clients this list stays empty. Not saved.
     */
    private final List<ItemEntity> carriedItems = new ArrayList<>();
    private boolean returning;

    public BoomerangEntity(EntityType<? extends BoomerangEntity> type, Level level) {
        super(type, level);
    }

    public BoomerangEntity(Level level, LivingEntity thrower, ItemStack boomerang) {
        this(ModEntities.BOOMERANG.get(), level);
        setOwner(thrower);
        // No velocity is set here; the entity moves only by whatever delta movement it is given.
        setPos(thrower.getX(), thrower.getEyeY() - 0.1, thrower.getZ());
        // Holds a one-item copy, so changes to the thrower's stack do not affect it.
        entityData.set(ITEM, boomerang.copyWithCount(1));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Default stack shown until the server's value arrives.
        builder.define(ITEM, new ItemStack(ModItems.BOOMERANG.get()));
    }

    public ItemStack getItem() {
        return entityData.get(ITEM);
    }

    public boolean isReturning() {
        return returning;
    }

    /**
     * Without gravity, the outbound path is a straight line along the initial velocity.
     */
    @Override
    public boolean isNoGravity() {
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide()) {
            serverTick();
        }
        // Movement happens after serverTick, so a steering velocity set this tick is used
        // immediately.
        setPos(position().add(getDeltaMovement()));
        // Carried items are re-placed and stopped every tick so they ride along instead of falling
        // away.
        carriedItems.forEach(item -> {
            item.setPos(position());
            item.setDeltaMovement(Vec3.ZERO);
        });
    }

    private void serverTick() {
        if (tickCount % WHOOSH_INTERVAL_TICKS == 0) {
            level().playSound(null, blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP,
                SoundSource.PLAYERS, 0.4f, 1.6f);
        }

        Entity owner = getOwner();
        // The lifetime check also covers a boomerang that never reaches its owner.
        if (owner == null || !owner.isAlive() || tickCount > MAX_LIFETIME_TICKS) {
            dropAndDiscard();
            return;
        }

        if (!returning) {
            // Casts along this tick's motion; any block or entity hit goes through onHit, which
            // also sets returning.
            HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
            if (hit.getType() != HitResult.Type.MISS) onHit(hit);
            // Only reached when nothing stopped it earlier, turning it back on tick 14.
            if (tickCount >= MAX_OUTBOUND_TICKS) returning = true;
        } else {
            // On the way back, overlap is checked instead of a ray cast, with the owner excluded.
            hitNearbyEntities();
            Vec3 toOwner = owner.getEyePosition().subtract(position());
            // Catching returns early, so grabItems is skipped on that tick.
            if (toOwner.length() < CATCH_DISTANCE) {
                giveBack(owner);
                return;
            }
            // Example: a toOwner of (6, 0, 8) has length 10 and becomes a velocity of (0.72, 0,
            // 0.96).
            setDeltaMovement(toOwner.normalize().scale(RETURN_SPEED));
        }
        grabItems();
    }

    private void hitNearbyEntities() {
        level().getEntities(this, getBoundingBox().inflate(0.3), e -> e != getOwner() && canHitEntity(e))
            .forEach(entity -> onHitEntity(new EntityHitResult(entity)));
    }

    @Override
    protected boolean canHitEntity(Entity target) {
        return super.canHitEntity(target) && !hitEntities.contains(target.getId());
    }

    @Override
    protected void onHit(HitResult result) {
        // Any first contact, block or entity, ends the outbound phase.
        super.onHit(result);
        returning = true;
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        // Recorded before damage so the same entity cannot be hit again this throw, even if hurt
        // fails.
        hitEntities.add(target.getId());
        // Non-living entities are still hurt; only living ones get slowness below.
        target.hurt(damageSources().thrown(this, getOwner()), DAMAGE);
        if (target instanceof Stunnable stunnable) stunnable.onStunningHit(StunSource.BOOMERANG);
        if (target instanceof LivingEntity living) {
            living.addEffect(new MobEffectInstance(
                MobEffects.MOVEMENT_SLOWDOWN, STUN_TICKS, STUN_SLOWNESS_AMPLIFIER));
        }
    }

    private void grabItems() {
        // Adds item entities in range that are not yet carried; removeIf then drops any that are
        // gone, such as picked-up stacks.
        level().getEntitiesOfClass(ItemEntity.class, getBoundingBox().inflate(ITEM_GRAB_RADIUS),
            item -> !carriedItems.contains(item)).forEach(carriedItems::add);
        carriedItems.removeIf(item -> !item.isAlive());
    }

    private void giveBack(Entity owner) {
        // Carried items are left at the owner's position as free item entities.
        carriedItems.forEach(item -> item.setPos(owner.position()));
        // Only a player owner receives the stack; for any other owner none is handed back.
        if (owner instanceof Player player) {
            ItemStack boomerang = getItem().copy();
            // Creative players get nothing added; otherwise a full inventory drops the stack at
            // the player.
            if (!player.getAbilities().instabuild && !player.getInventory().add(boomerang)) {
                player.drop(boomerang, false);
            }
        }
        discard();
    }

    private void dropAndDiscard() {
        // Drops a copy of the thrown stack at the boomerang's current position.
        spawnAtLocation(getItem().copy());
        discard();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.put(ITEM_TAG, getItem().save(registryAccess()));
        tag.putBoolean(RETURNING_TAG, returning);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        ItemStack.parse(registryAccess(), tag.getCompound(ITEM_TAG))
            .ifPresent(stack -> entityData.set(ITEM, stack));
        // The saved flag is ignored: a reloaded boomerang always heads straight back to its owner.
        returning = true;
    }
}
