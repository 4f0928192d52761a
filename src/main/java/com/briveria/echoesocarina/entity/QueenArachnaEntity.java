/*
 * Configures an armored melee boss on top of EchoBoss: attributes, goals, the stun sources it
 * reacts to, what changes on enrage, and its animations and sounds. Targeting prefers whoever hurt
 * it, then the nearest visible player, and melee chases that target while a summoning goal calls
 * larvae. Enrage is a one-way switch read through isEnraged(): it unlocks the leap goal and adds a
 * permanent speed bonus. Only the four sources in WEAKNESSES stun it, each for STUN_TICKS.
 */
package com.briveria.echoesocarina.entity;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.entity.ai.SummonLarvaeGoal;
import com.briveria.echoesocarina.quest.QuestMilestone;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animation.RawAnimation;

/**
 * An armored spider boss that fights in melee, summons larvae and leaps at its
 * target while enraged. Stunned by slingshot seeds, flash nuts, boomerangs and bombs.
 */
public final class QueenArachnaEntity extends EchoBoss {
    private static final RawAnimation IDLE         = RawAnimation.begin().thenLoop("animation.queen_arachna.idle");
    private static final RawAnimation WALK         = RawAnimation.begin().thenLoop("animation.queen_arachna.walk");
    private static final RawAnimation ATTACK       = RawAnimation.begin().thenPlay("animation.queen_arachna.attack");
    private static final RawAnimation STUNNED_LOOP = RawAnimation.begin().thenLoop("animation.queen_arachna.stunned");

    /**
     * Passed with the enrage threshold to the EchoBoss constructor.
     */
    public static final float SHELL_DAMAGE_FACTOR = 0.25f;
    public static final int   STUN_TICKS          = 80; // 4 seconds
    /**
     * Enum set of the only stun sources that work; any other source does nothing in onStunningHit.
     */
    private static final Set<StunSource> WEAKNESSES = EnumSet.of(
            StunSource.SLINGSHOT_SEED,
            StunSource.FLASH_NUT,
            StunSource.BOOMERANG,
            StunSource.BOMB);
    private static final float ENRAGE_THRESHOLD = 0.5f;

    private static final double MAX_HEALTH         = 150.0;
    private static final double ATTACK_DAMAGE      = 7.0;
    private static final double MOVEMENT_SPEED     = 0.25;
    private static final double ARMOR              = 6.0;
    /**
     * Vanilla knockback resistance, so 0.8 cancels 80 percent of knockback.
     */
    private static final double KNOCKBACK_RESISTANCE = 0.8;
    private static final double FOLLOW_RANGE       = 32.0;
    /**
     * Applied as ADD_MULTIPLIED_BASE: the base speed of 0.25 gains 0.25 × 0.4 = 0.1, giving 0.35.
     */
    private static final double ENRAGED_SPEED_BONUS = 0.4;

    private static final float LEAP_HEIGHT = 0.5f;

    /**
     * Fixed ID of the enraged speed modifier, so adding it again replaces rather than stacks.
     */
    private static final ResourceLocation ENRAGED_SPEED_ID =
            EchoesOcarinaMod.id("queen_arachna_enraged");

    public QueenArachnaEntity(EntityType<? extends QueenArachnaEntity> type, Level level) {
        super(type, level, BossEvent.BossBarColor.GREEN, SHELL_DAMAGE_FACTOR, ENRAGE_THRESHOLD);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, MAX_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, ATTACK_DAMAGE)
                .add(Attributes.MOVEMENT_SPEED, MOVEMENT_SPEED)
                .add(Attributes.ARMOR, ARMOR)
                .add(Attributes.KNOCKBACK_RESISTANCE, KNOCKBACK_RESISTANCE)
                .add(Attributes.FOLLOW_RANGE, FOLLOW_RANGE);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        // Leap only while enraged.
        goalSelector.addGoal(1, new LeapAtTargetGoal(this, LEAP_HEIGHT) {
            @Override
            public boolean canUse() {
                return isEnraged() && super.canUse();
            }
        });
        // The true argument keeps it chasing the target even when line of sight is lost.
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, true));
        goalSelector.addGoal(3, new SummonLarvaeGoal(this));
        goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.8));
        goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 12.0f));
        goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Unlike retaliation, this search needs line of sight (true) before picking a player.
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void onStunningHit(StunSource source) {
        // Only the listed sources stun; the sound plays only when the stun does.
        if (WEAKNESSES.contains(source)) {
            stun(STUN_TICKS);
            playSound(SoundEvents.SPIDER_HURT, 2.0f, 0.5f);
        }
    }

    @Override
    protected void onEnrage() {
        // +40% speed, roar and particles.
        AttributeInstance speed = getAttribute(Attributes.MOVEMENT_SPEED);
        // getAttribute returns null for an attribute the entity lacks; createAttributes registers
        // MOVEMENT_SPEED, so the guard only matters if that list changes.
        if (speed != null) {
            // A permanent modifier is saved with the entity, so the speed bonus survives a reload,
            // and the fixed ID means a repeat call leaves one copy.
            speed.addOrReplacePermanentModifier(
                    new AttributeModifier(ENRAGED_SPEED_ID, ENRAGED_SPEED_BONUS,
                            AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
        }
        // A null player sends the roar to every nearby listener, in the hostile category, pitched
        // up to 1.4.
        level().playSound(null, blockPosition(), SoundEvents.RAVAGER_ROAR,
                SoundSource.HOSTILE, 2.0f, 1.4f);
        // Particles can be sent only from the server; ten angry-villager particles appear above
        // the hitbox.
        if (level() instanceof ServerLevel server) {
            server.sendParticles(ParticleTypes.ANGRY_VILLAGER,
                    getX(), getY() + getBbHeight(), getZ(),
                    10, 1.0, 0.5, 1.0, 0.1);
        }
    }

    @Override
    protected RawAnimation idleAnimation()    { return IDLE; }
    @Override
    protected RawAnimation moveAnimation()    { return WALK; }
    @Override
    protected RawAnimation attackAnimation()  { return ATTACK; }
    @Override
    protected RawAnimation stunnedAnimation() { return STUNNED_LOOP; }

    @Override
    protected QuestMilestone milestone() {
        return QuestMilestone.QUEEN_DEFEATED;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.SPIDER_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.SPIDER_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.SPIDER_DEATH;
    }

    @Override
    public float getVoicePitch() {
        // Whatever the superclass returns, its random variation included, is halved: 1.0 becomes
        // 0.5.
        return super.getVoicePitch() * 0.5f; // one octave down
    }
}
