/*
 * Defines a stationary water boss on top of EchoBoss, built with a blue boss bar, a damage factor
 * and an enrage threshold. It fights with a splash shockwave and a lash, turns toward nearby
 * players, and targets whoever hurt it before falling back to the nearest player. The shockwave
 * asks waveInterval for its timing, so the waves come twice as often once the base reports the
 * boss enraged. Only a grappling hook hit stuns it. Drowning and fluid pushing are switched off,
 * and its entity push override does nothing.
 */
package com.briveria.echoesocarina.entity;

import com.briveria.echoesocarina.entity.ai.ReachAttackGoal;
import com.briveria.echoesocarina.entity.ai.ShockwaveGoal;
import com.briveria.echoesocarina.quest.QuestMilestone;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidType;

import software.bernie.geckolib.animation.RawAnimation;

public final class AquaNucleusEntity extends EchoBoss {

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.aqua_nucleus.idle");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.aqua_nucleus.attack");
    private static final RawAnimation STUNNED_LOOP = RawAnimation.begin().thenLoop("animation.aqua_nucleus.stunned");

    /** Damage multiplier handed to the boss base. */
    public static final float WATER_DAMAGE_FACTOR = 0.1f;
    /** Stun length after a grappling hook hit. */
    public static final int STUN_TICKS = 100;

    /**
     * Passed to the base constructor as its enrage threshold; isEnraged and onEnrage depend on the
     * base's use of it.
     */
    private static final float ENRAGE_THRESHOLD = 0.4f;

    private static final double MAX_HEALTH = 200.0;
    private static final double ATTACK_DAMAGE = 7.0;
    private static final double FOLLOW_RANGE = 32.0;
    private static final double LASH_REACH = 7.0;
    private static final int LASH_INTERVAL = 30;

    private static final double WAVE_RADIUS = 5.0;
    private static final float WAVE_DAMAGE = 5.0f;
    private static final int WAVE_INTERVAL = 140;
    /**
     * Returned by waveInterval while enraged, so the enraged gap is exactly half of WAVE_INTERVAL
     * (70 against 140).
     */
    private static final int ENRAGED_WAVE_INTERVAL = 70;

    public AquaNucleusEntity(EntityType<? extends AquaNucleusEntity> type, Level level) {
        // Blue bar, WATER_DAMAGE_FACTOR and ENRAGE_THRESHOLD go to the base in that order,
        // matching the other bosses' constructor calls.
        super(type, level, BossEvent.BossBarColor.BLUE, WATER_DAMAGE_FACTOR, ENRAGE_THRESHOLD);
    }

    /**
     * Full knockback resistance plus zero movement speed means neither hits nor its own AI move it
     * across the ground.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, MAX_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, ATTACK_DAMAGE)
                // Zero speed: it never walks.
                .add(Attributes.MOVEMENT_SPEED, 0.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.FOLLOW_RANGE, FOLLOW_RANGE);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win in a GoalSelector, so the shockwave takes precedence over the lash
        // when both want to run. The method reference lets the goal read the current interval
        // rather than a number fixed at registration.
        goalSelector.addGoal(1, new ShockwaveGoal(this, this::waveInterval, WAVE_RADIUS, WAVE_DAMAGE,
                ParticleTypes.SPLASH, SoundEvents.GENERIC_SPLASH));
        goalSelector.addGoal(2, new ReachAttackGoal(this, LASH_REACH, LASH_INTERVAL));

        // Priority 7 keeps looking at players as the lowest-ranked goal, used when neither attack
        // claims the entity.
        goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 16.0f));

        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The false argument means the nearest player is picked without needing line of sight.
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    private int waveInterval() {
        // Chooses 70 when enraged, otherwise 140.
        return isEnraged() ? ENRAGED_WAVE_INTERVAL : WAVE_INTERVAL;
    }

    @Override
    public void onStunningHit(StunSource source) {
        // Only the grappling hook stuns it.
        if (source == StunSource.GRAPPLING_HOOK) {
            // Any other stun source is ignored with no sound or effect.
            stun(STUN_TICKS);
            playSound(SoundEvents.GUARDIAN_FLOP, 2.0f, 0.6f);
        }
    }

    // It never drowns and is not pushed by fluids.
    @Override
    public boolean canDrownInFluidType(FluidType type) {
        return false;
    }

    @Override
    public boolean isPushedByFluid(FluidType type) {
        return false;
    }

    @Override
    public void push(Entity entity) {
        // Other entities cannot push it.
    }

    @Override
    protected void onEnrage() {
        // Volume 2.0 widens how far the growl carries, and pitch 0.8 lowers it. The particle burst
        // is sent only on the server, since only ServerLevel can broadcast particles to clients.
        playSound(SoundEvents.ELDER_GUARDIAN_AMBIENT, 2.0f, 0.8f);
        if (level() instanceof ServerLevel server) {
            // 60 bubble particles spread 1 block sideways and 2 blocks vertically around the
            // entity's feet.
            server.sendParticles(ParticleTypes.BUBBLE_COLUMN_UP, getX(), getY(), getZ(),
                    60, 1.0, 2.0, 1.0, 0.2);
        }
    }

    @Override
    protected QuestMilestone milestone() {
        // Tells the base which quest milestone this boss belongs to.
        return QuestMilestone.NUCLEUS_DEFEATED;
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
        // Looped rather than played once, so the stunned pose holds for the whole stun.
        return STUNNED_LOOP;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.BUBBLE_COLUMN_UPWARDS_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.GUARDIAN_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.ELDER_GUARDIAN_DEATH;
    }
}
