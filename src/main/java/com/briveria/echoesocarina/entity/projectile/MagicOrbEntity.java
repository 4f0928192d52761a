package com.briveria.echoesocarina.entity.projectile;

import com.briveria.echoesocarina.entity.StunSource;
import com.briveria.echoesocarina.entity.Stunnable;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModTags;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.ProjectileDeflection;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A magic projectile. Its {@link OrbKind} decides its damage, trail particle and the effect it
 * applies on hit; the kind is kept as a synced ordinal.
 *
 * <p>A sword attack deflects it if the kind allows that, and a blocking shield bearing the
 * {@link com.briveria.echoesocarina.registry.ModTags.Items#REFLECTS_MAGIC reflects-magic} tag
 * sends it back towards its caster; once reflected it homes on the caster. The owner changes
 * when the orb is reflected, so the entity remembers its caster separately and treats any
 * owner other than the caster as a reflection.
 */
public final class MagicOrbEntity extends AbstractHurtingProjectile {
    /**
     * Kept as the enum ordinal so clients can pick the trail particle. Any value outside the enum
     * reads back as PHANTOM through OrbKind.byOrdinal.
     */
    private static final EntityDataAccessor<Integer> KIND =
            SynchedEntityData.defineId(MagicOrbEntity.class, EntityDataSerializers.INT);

    /**
     * Speed in blocks per tick. Casting, homing, deflection and reflection all set the velocity
     * back to this length.
     */
    public static final double SPEED = 0.6D;

    /** Per-tick blend factor of a reflected orb's heading towards the caster. */
    private static final double HOMING_STRENGTH = 0.25D;

    /**
     * Dot product below which the heading counts as pointing straight away from the caster.
     * In that case the heading is first nudged sideways along a fixed perpendicular so the
     * turn back has a defined direction.
     */
    private static final double OPPOSITE_DOT = -0.9D;

    /**
     * Crossing a heading with the vertical axis gives a horizontal perpendicular. For a purely
     * vertical heading the cross product is zero and normalizes to zero, so no nudge is applied.
     */
    private static final Vec3 SIDE_AXIS = new Vec3(0.0D, 1.0D, 0.0D);

    /** Age in ticks after which the orb is discarded. */
    private static final int MAX_LIFETIME_TICKS = 160;

    /**
     * Who fired this orb. The owner changes when the orb is reflected, so the owner alone
     * cannot tell whether this is the caster's own spell coming back.
     */
    @Nullable
    private Entity caster;

    public MagicOrbEntity(final EntityType<? extends MagicOrbEntity> type, final Level level) {
        super(type, level);
        // With no acceleration power the projectile adds nothing to its velocity each tick. Speed
        // stays at whatever was last set.
        this.accelerationPower = 0.0D;
    }

    /** Fires an orb of the given kind from the caster's eye towards {@code target}. */
    public static MagicOrbEntity cast(final LivingEntity caster, final Vec3 target, final OrbKind kind) {
        MagicOrbEntity orb = new MagicOrbEntity(ModEntities.MAGIC_ORB.get(), caster.level());
        // The caster is set together with the owner, so a fresh orb never counts as reflected.
        orb.caster = caster;
        orb.setOwner(caster);
        // The kind is set before the orb is added to the level, so the first sync already carries
        // it.
        orb.entityData.set(KIND, kind.ordinal());

        Vec3 origin = caster.getEyePosition();
        orb.moveTo(origin.x, origin.y, origin.z, caster.getYRot(), caster.getXRot());
        // If the target equals the eye position, the direction normalizes to zero and the orb does
        // not move.
        orb.setDeltaMovement(target.subtract(origin).normalize().scale(SPEED));

        caster.level().addFreshEntity(orb);
        return orb;
    }

    @Override
    protected void defineSynchedData(final SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // PHANTOM is used until cast sets the real kind.
        builder.define(KIND, OrbKind.PHANTOM.ordinal());
    }

    public OrbKind kind() {
        return OrbKind.byOrdinal(this.entityData.get(KIND));
    }

    /** {@code true} once someone other than the caster owns this orb. */
    public boolean isReflected() {
        // An orb with no caster is never reflected. If the caster reflects the orb back, the
        // caster owns it again and it stops counting as reflected.
        return this.caster != null && this.getOwner() != this.caster;
    }

    @Override
    public void tick() {
        // Movement and the trail run on both sides. Homing runs only on the server, whose velocity
        // is synced to clients.
        super.tick();
        if (this.level().isClientSide()) {
            return;
        }
        // 160 ticks is 8 seconds at 20 ticks per second, or at most 96 blocks at SPEED.
        if (this.tickCount > MAX_LIFETIME_TICKS) {
            this.discard();
            return;
        }
        if (this.isReflected() && this.caster.isAlive()) {
            Vec3 toCaster = this.caster.getBoundingBox().getCenter().subtract(this.position()).normalize();
            Vec3 heading = this.getDeltaMovement().normalize();
            // Blending two exactly opposite unit vectors only shortens the heading and never turns
            // it. Below -0.9, which is beyond about 154 degrees, the heading is pushed sideways
            // first.
            if (heading.dot(toCaster) < OPPOSITE_DOT) {
                heading = heading.add(heading.cross(SIDE_AXIS).normalize()).normalize();
            }
            // Each tick moves the heading a quarter of the way towards the caster, then restores
            // it to SPEED.
            this.setDeltaMovement(heading.lerp(toCaster, HOMING_STRENGTH).normalize().scale(SPEED));
        }
    }

    @Override
    public boolean deflect(final ProjectileDeflection deflection, @Nullable final Entity deflector,
                           @Nullable final Entity owner, final boolean byAttack) {
        // Returning false leaves FIRE and ICE orbs on their course when struck by a sword.
        if (byAttack && !this.kind().swordDeflectable()) {
            return false;
        }
        boolean deflected = super.deflect(deflection, deflector, owner, byAttack);
        if (deflected) {
            // The vanilla deflection may change the speed, so the velocity is reset to SPEED.
            this.setDeltaMovement(this.getDeltaMovement().normalize().scale(SPEED));
            this.playSound(SoundEvents.TRIDENT_HIT, 1.0F, 1.5F);
        }
        return deflected;
    }

    @Override
    protected void onDeflection(@Nullable final Entity deflector, final boolean byAttack) {
        // The super call runs first, so the reset below overrides whatever it set.
        super.onDeflection(deflector, byAttack);
        // Keep the orb at constant speed after a deflection.
        this.accelerationPower = 0.0D;
    }

    @Override
    protected boolean canHitEntity(final Entity target) {
        return super.canHitEntity(target)
                // The caster can only be hit by their own orb once it has been reflected.
                && (target != this.caster || this.isReflected())
                // Orbs pass through one another.
                && !(target instanceof MagicOrbEntity);
    }

    @Override
    protected void onHitEntity(final EntityHitResult result) {
        Entity target = result.getEntity();

        // Reflection is checked before any damage. The orb survives and changes owner instead of
        // being discarded.
        if (target instanceof LivingEntity holder && reflectsMagic(holder)) {
            this.reflectFrom(holder);
            return;
        }

        // The stun is applied whether or not the hurt call below succeeds. canHitEntity only lets
        // the caster be hit once the orb is reflected.
        if (target == this.caster && target instanceof Stunnable stunnable) {
            stunnable.onStunningHit(StunSource.REFLECTED_MAGIC);
        }

        // The current owner is credited, so after a reflection the reflector is the attacker. The
        // kind's effect is applied only if the hit actually hurt.
        if (target.hurt(this.damageSources().indirectMagic(this, this.getOwner()), this.kind().damage())
                && target instanceof LivingEntity living) {
            this.kind().affect(living);
        }
        // The orb is discarded even if the target took no damage.
        this.discard();
    }

    @Override
    protected void onHitBlock(final BlockHitResult result) {
        super.onHitBlock(result);
        this.discard();
    }

    private static boolean reflectsMagic(final LivingEntity holder) {
        // Only counts while actively blocking with a tagged item in use.
        return holder.isBlocking() && holder.getUseItem().is(ModTags.Items.REFLECTS_MAGIC);
    }

    /**
     * Hands the orb to the shield holder and sends it towards the caster, or straight back
     * along its path if the caster is gone or is the holder.
     */
    private void reflectFrom(final LivingEntity holder) {
        // A new owner makes isReflected true, unless the holder is the caster.
        this.setOwner(holder);
        Vec3 back = this.caster != null && this.caster.isAlive() && this.caster != holder
                ? this.caster.getBoundingBox().getCenter().subtract(this.position()).normalize()
                : this.getDeltaMovement().normalize().reverse();
        this.setDeltaMovement(back.scale(SPEED));
        // A null player sends the sound to every nearby player, the holder included.
        this.level().playSound(null, this.blockPosition(), SoundEvents.AMETHYST_BLOCK_HIT,
                SoundSource.PLAYERS, 1.5F, 1.4F);
    }

    @Override
    protected boolean shouldBurn() {
        // Stops the orb being set alight each tick like a fireball.
        return false;
    }

    @Override
    protected float getInertia() {
        // An inertia of 1 applies no drag, so speed holds in air and in liquid.
        return 1.0F;
    }

    @Override
    protected float getLiquidInertia() {
        return 1.0F;
    }

    @Override
    protected ParticleOptions getTrailParticle() {
        return this.kind().trail();
    }

    @Override
    public boolean shouldBeSaved() {
        // Orbs are never written to disk, so the kind ordinal is never persisted.
        return false;
    }
}
