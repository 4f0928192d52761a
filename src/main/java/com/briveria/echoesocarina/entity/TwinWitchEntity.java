/*
 * Defines a flying boss that circles its target and casts orbs that alternate between fire and
 * ice. CastOrbGoal asks nextSpell for each orb kind and castInterval for the delay, and both are
 * read when the goal calls them. nextSpell flips the nextIsFire field, so the sequence depends on
 * calls arriving one per cast. The cast delay shortens from 50 to 30 ticks once the base class
 * reports it enraged at half health. Only a reflected-magic hit stuns her.
 */
package com.briveria.echoesocarina.entity;

import com.briveria.echoesocarina.entity.ai.CastOrbGoal;
import com.briveria.echoesocarina.entity.ai.HoverAroundTargetGoal;
import com.briveria.echoesocarina.entity.ai.RandomFlightGoal;
import com.briveria.echoesocarina.entity.projectile.OrbKind;
import com.briveria.echoesocarina.quest.QuestMilestone;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animation.RawAnimation;

/**
 * A flying boss that hovers around its target and casts alternating fire and
 * ice orbs, faster once enraged at half health. Only reflected magic stuns her.
 */
public final class TwinWitchEntity extends EchoBoss {
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.twin_witch.idle");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.twin_witch.attack");
    private static final RawAnimation STUNNED_LOOP = RawAnimation.begin().thenLoop("animation.twin_witch.stunned");

    public static final float AURA_DAMAGE_FACTOR = 0.1F;
    public static final int STUN_TICKS = 100;
    /**
     * With 220 max health, half is 110 health.
     */
    private static final float ENRAGE_THRESHOLD = 0.5F;

    private static final double MAX_HEALTH = 220.0D;
    private static final double ATTACK_DAMAGE = 6.0D;
    private static final double FLYING_SPEED = 0.50D;
    private static final double MOVEMENT_SPEED = 0.30D;
    private static final double FOLLOW_RANGE = 40.0D;
    /**
     * She hovers at an 8-block radius and 4.5 blocks up around her target.
     */
    private static final double HOVER_RADIUS = 8.0D;
    private static final double HOVER_HEIGHT = 4.5D;

    private static final int CAST_INTERVAL = 50;   // 2.5s
    private static final int ENRAGED_CAST_INTERVAL = 30;

    /**
     * Not saved, so a reloaded witch starts again with fire.
     */
    private boolean nextIsFire = true;

    public TwinWitchEntity(final EntityType<? extends TwinWitchEntity> type, final Level level) {
        super(type, level, BossEvent.BossBarColor.YELLOW, AURA_DAMAGE_FACTOR, ENRAGE_THRESHOLD);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, MAX_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, ATTACK_DAMAGE)
                .add(Attributes.FLYING_SPEED, FLYING_SPEED)
                .add(Attributes.MOVEMENT_SPEED, MOVEMENT_SPEED)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.FOLLOW_RANGE, FOLLOW_RANGE);
    }

    @Override
    protected boolean flies() {
        return true;
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(1, new CastOrbGoal(this, this::nextSpell, this::castInterval));
        goalSelector.addGoal(2, new HoverAroundTargetGoal(this, HOVER_RADIUS, HOVER_HEIGHT, 1.0D));
        // Random flight at priority 6 runs only when the higher-priority casting and hovering
        // goals are not running.
        goalSelector.addGoal(6, new RandomFlightGoal(this, 0.7D));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The false argument means the target does not need to be in line of sight.
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    private OrbKind nextSpell() {
        // Each call returns one kind and flips the flag for the next, so the casts go FIRE, ICE,
        // FIRE and so on.
        final OrbKind spell = nextIsFire ? OrbKind.FIRE : OrbKind.ICE;
        nextIsFire = !nextIsFire;
        return spell;
    }

    private int castInterval() {
        // 50 ticks (2.5s) between casts normally, 30 ticks (1.5s) once enraged.
        return isEnraged() ? ENRAGED_CAST_INTERVAL : CAST_INTERVAL;
    }

    @Override
    public void onStunningHit(final StunSource source) {
        // Every other source, including the truth lens and slingshot seeds, has no effect on her.
        if (source == StunSource.REFLECTED_MAGIC) {
            stun(STUN_TICKS);
            playSound(SoundEvents.WITCH_HURT, 2.0F, 0.6F);
        }
    }

    @Override
    protected void onEnrage() {
        playSound(SoundEvents.WITCH_CELEBRATE, 2.0F, 0.7F);
        // sendParticles exists only on ServerLevel, so the flame and snowflake bursts of 20 each
        // are sent from the server only.
        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.FLAME, getX(), getY() + getBbHeight(), getZ(),
                    20, 1.0D, 0.5D, 1.0D, 0.05D);
            serverLevel.sendParticles(ParticleTypes.SNOWFLAKE, getX(), getY() + getBbHeight(), getZ(),
                    20, 1.0D, 0.5D, 1.0D, 0.05D);
        }
    }

    @Override
    protected QuestMilestone milestone() {
        return QuestMilestone.WITCH_DEFEATED;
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
        return SoundEvents.WITCH_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(final DamageSource source) {
        return SoundEvents.WITCH_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.WITCH_DEATH;
    }

    @Override
    public float getVoicePitch() {
        // Multiplies the base pitch by 0.8 for a lower voice.
        return super.getVoicePitch() * 0.8F;
    }
}
