/*
 * Defines a boss that stays invisible and takes no damage until a truth-lens hit reveals it for
 * 300 ticks. While revealed, slingshot seed or boomerang hits stun it. The REVEALED flag is synced
 * to clients so they can render it and show smoke hints. The server alone counts down revealTicks
 * in aiStep and clears the flag at zero, and revealTicks is saved so a reveal survives a reload. A
 * ShockwaveGoal slams at an interval read from slamInterval, which shortens once the base class
 * reports it enraged.
 */
package com.briveria.echoesocarina.entity;

import com.briveria.echoesocarina.entity.ai.ShockwaveGoal;
import com.briveria.echoesocarina.quest.QuestMilestone;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animation.RawAnimation;

/**
 * An invisible drummer boss that takes no damage until a truth-lens hit
 * reveals it for a while; while revealed, slingshot seeds and boomerangs
 * stun it. Slams shockwaves at a fixed beat, faster once enraged at 40% health.
 */
public final class ShadowDrummerEntity extends EchoBoss {
    /**
     * Synced so that clients, which never see revealTicks, still know whether to render the boss
     * and whether to emit hint smoke.
     */
    private static final EntityDataAccessor<Boolean> REVEALED =
            SynchedEntityData.defineId(ShadowDrummerEntity.class, EntityDataSerializers.BOOLEAN);

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.shadow_drummer.idle");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.shadow_drummer.attack");
    private static final RawAnimation STUNNED_LOOP = RawAnimation.begin().thenLoop("animation.shadow_drummer.stunned");

    public static final float SHADOW_DAMAGE_FACTOR = 0.15F;
    public static final int STUN_TICKS = 100; // 5s
    /**
     * 300 ticks is the length of one reveal. Another truth-lens hit during a reveal resets the
     * count to the full 300 rather than adding to it.
     */
    public static final int REVEAL_TICKS = 300; // 15s

    private static final String REVEAL_TAG = "RevealTicks";
    /**
     * Passed to the base class. With 220 max health, 40% is 88 health.
     */
    private static final float ENRAGE_THRESHOLD = 0.4F;

    private static final double MAX_HEALTH = 220.0D;
    private static final double ATTACK_DAMAGE = 8.0D;
    private static final double MOVEMENT_SPEED = 0.22D;
    private static final double FOLLOW_RANGE = 32.0D;

    private static final double SLAM_RADIUS = 5.0D;
    private static final float SLAM_DAMAGE = 7.0F;
    /**
     * 100 ticks between slams normally, 55 once enraged.
     */
    private static final int SLAM_INTERVAL = 100;
    private static final int ENRAGED_SLAM_INTERVAL = 55;

    private static final int HINT_INTERVAL = 4;

    /**
     * Server-side countdown of reveal time; 0 means hidden.
     */
    private int revealTicks;

    public ShadowDrummerEntity(final EntityType<? extends ShadowDrummerEntity> type, final Level level) {
        super(type, level, BossEvent.BossBarColor.PURPLE, SHADOW_DAMAGE_FACTOR, ENRAGE_THRESHOLD);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, MAX_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, ATTACK_DAMAGE)
                .add(Attributes.MOVEMENT_SPEED, MOVEMENT_SPEED)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.FOLLOW_RANGE, FOLLOW_RANGE);
    }

    @Override
    protected void defineSynchedData(final SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(REVEALED, false);
    }

    @Override
    protected void registerGoals() {
        // The interval is passed as a method reference rather than a fixed number, so each read
        // reflects whether the boss is enraged at that moment.
        goalSelector.addGoal(1, new ShockwaveGoal(this, this::slamInterval, SLAM_RADIUS, SLAM_DAMAGE,
                ParticleTypes.SQUID_INK, SoundEvents.GENERIC_EXPLODE.value()));
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, true));
        goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 16.0F));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The false argument means the player target does not need to be in line of sight.
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    private int slamInterval() {
        return isEnraged() ? ENRAGED_SLAM_INTERVAL : SLAM_INTERVAL;
    }

    public boolean isRevealed() {
        return entityData.get(REVEALED);
    }

    @Override
    public boolean isInvisible() {
        // Hidden whenever it is not revealed, and still invisible while revealed if the base class
        // reports invisibility for another reason.
        return !isRevealed() || super.isInvisible();
    }

    @Override
    public void onStunningHit(final StunSource source) {
        // A truth-lens hit always reveals it. Seed and boomerang hits only stun it while revealed,
        // and every other source does nothing.
        if (source == StunSource.TRUTH_LENS) {
            revealTicks = REVEAL_TICKS;
            entityData.set(REVEALED, true);
            playSound(SoundEvents.ILLUSIONER_MIRROR_MOVE, 2.0F, 0.6F);
        } else if (isRevealed() && (source == StunSource.SLINGSHOT_SEED || source == StunSource.BOOMERANG)) {
            stun(STUN_TICKS);
            playSound(SoundEvents.RAVAGER_STUNNED, 2.0F, 0.8F);
        }
    }

    @Override
    protected float damageFactor(final DamageSource source) {
        // Any source deals 0 damage while it is hidden; once revealed, the base class decides the
        // factor.
        return isRevealed() ? super.damageFactor(source) : 0.0F;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // On clients, smoke appears every 4th tick while it is hidden, hinting at where it stands.
        if (level().isClientSide()) {
            if (!isRevealed() && tickCount % HINT_INTERVAL == 0) {
                level().addParticle(ParticleTypes.SMOKE,
                        getRandomX(1.0D), getY() + 0.1D, getRandomZ(1.0D), 0.0D, 0.02D, 0.0D);
            }
        } else if (revealTicks > 0 && --revealTicks == 0) {
            entityData.set(REVEALED, false);
        }
    }

    @Override
    protected void onEnrage() {
        playSound(SoundEvents.WARDEN_ROAR, 2.0F, 1.2F);
        // sendParticles exists only on ServerLevel, so the burst of 20 soul particles above its
        // head is sent from the server only.
        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.SCULK_SOUL, getX(), getY() + getBbHeight(), getZ(),
                    20, 1.0D, 0.5D, 1.0D, 0.05D);
        }
    }

    @Override
    protected QuestMilestone milestone() {
        return QuestMilestone.DRUMMER_DEFEATED;
    }

    @Override
    protected RawAnimation idleAnimation() {
        return IDLE;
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
    protected SoundEvent getAmbientSound() {
        return SoundEvents.NOTE_BLOCK_BASEDRUM.value();
    }

    @Override
    protected SoundEvent getHurtSound(final DamageSource source) {
        return SoundEvents.WARDEN_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.WARDEN_DEATH;
    }

    @Override
    public void addAdditionalSaveData(final CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt(REVEAL_TAG, revealTicks);
    }

    @Override
    public void readAdditionalSaveData(final CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        revealTicks = tag.getInt(REVEAL_TAG);
        // The flag is rebuilt from the saved ticks so a boss saved mid-reveal loads already
        // visible.
        entityData.set(REVEALED, revealTicks > 0);
    }
}
