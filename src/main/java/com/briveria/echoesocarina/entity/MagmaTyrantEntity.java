/*
 * A ground boss built on EchoBoss. It adds a synced INHALING flag, and inhaling is the only window
 * in which a bomb can stun it. The flag is changed through the public setInhaling. Two paths lead
 * to the same swallowBomb: a BOMB stunning hit during inhalation, and a server-side scan in aiStep
 * that finds BombEntity instances near the mouth. swallowBomb clears the flag before stunning,
 * which stops further scans and hands the animation to the stunned loop. breathCooldown gives a
 * shorter cadence once the base has flagged enrage, and onEnrage adds a roar and lava burst at
 * that moment.
 */
package com.briveria.echoesocarina.entity;

import com.briveria.echoesocarina.entity.ai.FireBreathGoal;
import com.briveria.echoesocarina.entity.projectile.BombEntity;
import com.briveria.echoesocarina.quest.QuestMilestone;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animation.RawAnimation;

/**
 * Tirano de Magma. Boss terrestre, cuerpo a cuerpo pesado y con aliento de fuego
 * ({@link FireBreathGoal}). Fuera del aturdimiento su blindaje reduce el daño.
 *
 * Hitos:
 * <ul>
 *   <li><b>Aturdimiento:</b> si se traga una Bomba mientras inhala, el aliento se corta
 *       y queda aturdido, recibiendo el daño completo.</li>
 *   <li><b>Muerte:</b> cumple el hito {@code TYRANT_DEFEATED}.</li>
 * </ul>
 */
public final class MagmaTyrantEntity extends EchoBoss {

    /**
     * Synced so clients can pick the inhale loop in loopAnimation, while the server reads the same
     * flag to decide whether bombs can be swallowed.
     */
    private static final EntityDataAccessor<Boolean> INHALING =
            SynchedEntityData.defineId(MagmaTyrantEntity.class, EntityDataSerializers.BOOLEAN);

    private static final RawAnimation IDLE =
            RawAnimation.begin().thenLoop("animation.magma_tyrant.idle");
    private static final RawAnimation WALK =
            RawAnimation.begin().thenLoop("animation.magma_tyrant.walk");
    private static final RawAnimation ATTACK =
            RawAnimation.begin().thenPlay("animation.magma_tyrant.attack");
    /**
     * Looped for as long as INHALING stays true, unless a stun takes over.
     */
    private static final RawAnimation INHALE =
            RawAnimation.begin().thenLoop("animation.magma_tyrant.inhale");
    private static final RawAnimation STUNNED_LOOP =
            RawAnimation.begin().thenLoop("animation.magma_tyrant.stunned");

    /** Factor de daño fuera del aturdimiento. */
    public static final float HIDE_DAMAGE_FACTOR = 0.2F;
    /**
     * Passed to the base stun, which keeps the larger of this and the remaining ticks, so a second
     * swallow during a stun resets it to 120 at most.
     */
    public static final int STUN_TICKS = 120;
    /**
     * Enrage starts when health falls strictly below 220 × 0.4 = 88.
     */
    private static final float ENRAGE_THRESHOLD = 0.4F;

    /**
     * Outside a stun, a 20-point hit is scaled by 0.2 to 4, and armour 10 then applies to what is
     * left; during a stun the full 20 goes through.
     */
    private static final double MAX_HEALTH = 220.0;
    private static final double ATTACK_DAMAGE = 9.0;
    private static final double MOVEMENT_SPEED = 0.22;
    private static final double ARMOR = 10.0;
    private static final double FOLLOW_RANGE = 40.0;

    /** Cadencia del aliento según furia. */
    private static final int BREATH_COOLDOWN_TICKS = 160;
    /**
     * 90 ticks instead of 160 once enraged, so the breath comes almost twice as often.
     */
    private static final int ENRAGED_BREATH_COOLDOWN_TICKS = 90;

    /** Radio alrededor de la boca en el que se traga una bomba mientras inhala. */
    public static final double SWALLOW_RADIUS = 3.5;

    public MagmaTyrantEntity(EntityType<? extends MagmaTyrantEntity> type, Level level) {
        // The base validates both values and throws IllegalArgumentException on a factor outside
        // (0, 1] or a threshold outside [0, 1).
        super(type, level, BossEvent.BossBarColor.RED, HIDE_DAMAGE_FACTOR, ENRAGE_THRESHOLD);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, MAX_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, ATTACK_DAMAGE)
                .add(Attributes.MOVEMENT_SPEED, MOVEMENT_SPEED)
                .add(Attributes.ARMOR, ARMOR)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.FOLLOW_RANGE, FOLLOW_RANGE);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // The super call must come first so the base STUNNED entry is defined as well; every
        // synced accessor needs a default here.
        super.defineSynchedData(builder);
        builder.define(INHALING, false);
    }

    @Override
    protected void registerGoals() {
        // FloatGoal at 0 keeps it swimming above everything, and the breath goal at 1 takes
        // precedence over melee at 2.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new FireBreathGoal(this));
        // The true flag makes it keep chasing a target it can no longer see.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, true));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.7));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Unlike the wyrm, it only picks players it can see.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void onStunningHit(StunSource source) {
        // Una bomba solo le afecta mientras inhala.
        if (source == StunSource.BOMB && isInhaling()) {
            // This path only stuns; removing any bomb entity is left to whatever sent the hit.
            swallowBomb();
        }
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Bombs are scanned only on the server and only during inhalation, so a bomb near the
        // mouth otherwise has no effect.
        if (level().isClientSide() || !isInhaling()) {
            return;
        }
        // Mientras inhala, se traga cualquier Bomba que se acerque a su boca.
        Vec3 mouth = getEyePosition().add(getLookAngle().scale(getBbWidth() / 2.0F));
        // The mouth is the eye position pushed forward by half the body width along the look
        // vector. Inflating a zero-size box by 3.5 gives a 7×7×7 cube, not a sphere, so bombs in
        // its corners up to about 6.06 blocks away are still swallowed.
        List<BombEntity> bombs = level().getEntitiesOfClass(BombEntity.class,
                new AABB(mouth, mouth).inflate(SWALLOW_RADIUS));
        if (!bombs.isEmpty()) {
            // Every bomb found is discarded, but swallowBomb runs once, so three bombs in one tick
            // give a single stun.
            bombs.forEach(Entity::discard);
            swallowBomb();
        }
    }

    /** Se traga el explosivo: el aliento se corta y queda aturdido. */
    private void swallowBomb() {
        // Clearing the flag first ends the scan on later ticks and stops a second bomb from being
        // swallowed while already stunned.
        setInhaling(false);
        stun(STUN_TICKS);
        // A null player makes the explosion sound audible to everyone nearby, including any player
        // who threw the bomb.
        level().playSound(null, blockPosition(), SoundEvents.GENERIC_EXPLODE.value(),
                SoundSource.HOSTILE, 2.0F, 0.5F);
        if (level() instanceof ServerLevel server) {
            server.sendParticles(ParticleTypes.LARGE_SMOKE, getX(), getEyeY(), getZ(),
                    30, 0.8, 0.5, 0.8, 0.05);
        }
    }

    public boolean isInhaling() {
        return this.entityData.get(INHALING);
    }

    public void setInhaling(boolean inhaling) {
        this.entityData.set(INHALING, inhaling);
    }

    /** Cadencia actual del aliento según furia. */
    public int breathCooldown() {
        // Read fresh on each call, so the shorter cadence applies from the first call after
        // enrage.
        return isEnraged() ? ENRAGED_BREATH_COOLDOWN_TICKS : BREATH_COOLDOWN_TICKS;
    }

    @Override
    protected void onEnrage() {
        // Runs once, on the server, when health first drops below the threshold.
        level().playSound(null, blockPosition(), SoundEvents.RAVAGER_ROAR,
                SoundSource.HOSTILE, 2.5F, 0.6F);
        if (level() instanceof ServerLevel server) {
            server.sendParticles(ParticleTypes.LAVA,
                    getX(), getY() + getBbHeight(), getZ(), 20, 1.0, 0.5, 1.0, 0.1);
        }
    }

    /**
     * Stunned takes precedence: when stunned and inhaling together, the base returns
     * stunnedAnimation; otherwise it falls back to walk or idle depending on movement.
     */
    @Override
    protected RawAnimation loopAnimation(boolean moving) {
        // Mientras inhala (y no está aturdido) usa su bucle de inhalación.
        return isInhaling() && !isStunned() ? INHALE : super.loopAnimation(moving);
    }

    @Override
    protected RawAnimation idleAnimation() {
        return IDLE;
    }

    @Override
    protected RawAnimation moveAnimation() {
        return WALK;
    }

    @Override
    protected RawAnimation attackAnimation() {
        return ATTACK;
    }

    @Override
    protected RawAnimation stunnedAnimation() {
        return STUNNED_LOOP;
    }

    @Override
    protected QuestMilestone milestone() {
        return QuestMilestone.TYRANT_DEFEATED;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.HOGLIN_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.HOGLIN_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.ENDER_DRAGON_GROWL;
    }

    @Override
    public float getVoicePitch() {
        // Lowers the default voice pitch to 0.6×.
        return super.getVoicePitch() * 0.6F;
    }
}
