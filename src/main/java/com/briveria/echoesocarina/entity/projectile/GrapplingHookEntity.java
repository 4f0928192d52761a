/*
 * Each server tick picks one mode in priority order: anchored pulls the owner toward the hook,
 * reeling flies the hook back to the owner's eyes dragging any captured entity, and otherwise it
 * flies by ray-casting and advancing. A block hit sets the synced anchored flag, which stops
 * client-side movement; an entity hit switches to reeling. The hook is never saved and is removed
 * whenever its owner is missing, dead or in another level, so no state outlives a session.
 */
package com.briveria.echoesocarina.entity.projectile;

import com.briveria.echoesocarina.entity.StunSource;
import com.briveria.echoesocarina.entity.Stunnable;
import com.briveria.echoesocarina.registry.ModEntities;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.Tags;

/**
 * Thrown grappling hook: on block impact, pulls the owner toward it until they arrive
 * (or sneak, or take too long). Hitting an entity damages and stuns it, then the hook
 * reels back to the owner, dragging the entity along unless it is a boss. Vanishes as
 * soon as the owner dies or leaves the level.
 */
public final class GrapplingHookEntity extends Projectile {
    /**
     * Synced so clients stop advancing the hook once the server anchors it.
     */
    private static final EntityDataAccessor<Boolean> ANCHORED =
        SynchedEntityData.defineId(GrapplingHookEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Checked after each flying step; beyond 18 blocks from the owner the hook reels back instead
     * of vanishing.
     */
    public static final double MAX_RANGE = 18.0;
    private static final double PULL_SPEED = 1.1;
    /**
     * Speed of the returning hook in blocks per tick, faster than the owner is pulled.
     */
    private static final double REEL_SPEED = 1.6;
    /**
     * Shared by pulling and reeling to decide when the hook has arrived.
     */
    private static final double ARRIVAL_DISTANCE = 1.6;
    /**
     * pullTicks only counts ticks that are not yet ended by arrival or sneaking; the pull stops on
     * the 61st.
     */
    private static final int MAX_PULL_TICKS = 60;
    private static final float DAMAGE = 2.0f;

    /**
     * Set only for non-boss targets; it is pinned below the hook while reeling.
     */
    private Entity draggedEntity;
    private boolean reeling;
    private int pullTicks;

    public GrapplingHookEntity(EntityType<? extends GrapplingHookEntity> type, Level level) {
        super(type, level);
    }

    public GrapplingHookEntity(Level level, LivingEntity shooter) {
        this(ModEntities.GRAPPLING_HOOK.get(), level);
        setOwner(shooter);
        // Starts just below the shooter's eyes; no velocity is set here.
        setPos(shooter.getX(), shooter.getEyeY() - 0.2, shooter.getZ());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(ANCHORED, false);
    }

    public boolean isAnchored() {
        return entityData.get(ANCHORED);
    }

    @Override
    public boolean isNoGravity() {
        return true;
    }

    @Override
    public boolean shouldBeSaved() {
        // Keeps the hook out of saved chunk data, so it never reloads half-finished.
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) {
            // Clients advance by velocity only until anchored, then stay still.
            if (!isAnchored()) setPos(position().add(getDeltaMovement()));
            return;
        }
        Entity owner = getOwner();
        // A level mismatch covers an owner who changed dimension.
        if (owner == null || !owner.isAlive() || owner.level() != level()) {
            discard();
            return;
        }

        // Anchoring takes priority, so an anchored hook never reels.
        if (isAnchored()) pullOwner(owner);
        else if (reeling) reelIn(owner);
        else fly(owner);
    }

    private void fly(Entity owner) {
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (hit.getType() != HitResult.Type.MISS) {
            onHit(hit);
            // On a hit the hook does not advance; onHitBlock places it at the hit point.
            return;
        }
        setPos(position().add(getDeltaMovement()));
        // Range is measured after the move, from the owner's position.
        if (distanceTo(owner) > MAX_RANGE) reeling = true;
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        setPos(result.getLocation());
        setDeltaMovement(Vec3.ZERO);
        // The synced flag switches the next server tick to pullOwner and halts client movement.
        entityData.set(ANCHORED, true);
        level().playSound(null, blockPosition(), SoundEvents.CHAIN_PLACE, SoundSource.PLAYERS, 1.0f, 1.2f);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        target.hurt(damageSources().thrown(this, getOwner()), DAMAGE);
        if (target instanceof Stunnable stunnable) stunnable.onStunningHit(StunSource.GRAPPLING_HOOK);
        // Boss-tagged entities are hurt and notified but not dragged.
        if (!target.getType().is(Tags.EntityTypes.BOSSES)) draggedEntity = target;
        // Switches to reelIn on the next server tick.
        reeling = true;
    }

    private void pullOwner(Entity owner) {
        Vec3 toHook = position().subtract(owner.position());
        // Short-circuiting means pullTicks only increments when the owner has neither arrived nor
        // is sneaking; distance is measured to the owner's feet.
        if (toHook.length() < ARRIVAL_DISTANCE || owner.isShiftKeyDown() || ++pullTicks > MAX_PULL_TICKS) {
            // Scaling by 0.2 brakes the owner rather than stopping them dead.
            owner.setDeltaMovement(owner.getDeltaMovement().scale(0.2));
            // hurtMarked makes the server send the changed velocity to the owner's client.
            owner.hurtMarked = true;
            discard();
            return;
        }
        // Direction toward the hook at 1.1 blocks per tick, recomputed every tick.
        owner.setDeltaMovement(toHook.normalize().scale(PULL_SPEED));
        owner.hurtMarked = true;
        // Reset every tick so height lost while being pulled does not count as a fall.
        owner.resetFallDistance();
    }

    private void reelIn(Entity owner) {
        Vec3 toOwner = owner.getEyePosition().subtract(position());
        // Arrival is measured to the owner's eyes, unlike the pull, which uses the feet.
        if (toOwner.length() < ARRIVAL_DISTANCE) {
            discard();
            return;
        }
        Vec3 step = toOwner.normalize().scale(REEL_SPEED);
        setDeltaMovement(step);
        // Moves by the step directly on the server, since the flying path's ray cast is not used
        // while reeling.
        setPos(position().add(step));
        if (draggedEntity != null && draggedEntity.isAlive()) {
            // Centers the entity on the hook: one 1.8 blocks tall is placed with its feet 0.9
            // below the hook.
            draggedEntity.setPos(position().subtract(0, draggedEntity.getBbHeight() / 2f, 0));
            draggedEntity.setDeltaMovement(Vec3.ZERO);
            draggedEntity.hurtMarked = true;
        }
    }
}
