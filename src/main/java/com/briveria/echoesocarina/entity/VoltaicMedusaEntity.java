/*
 * Flying boss that orbits its target, stings nearby players in melee and sets off electric
 * shockwaves on a timer. Its constants set the attributes in createAttributes and feed the goals
 * built in registerGoals. EchoBoss receives the bar colour and two factors, and its stun and
 * enrage state gates both the stinging and the goals. dischargeInterval links the two:
 * ShockwaveGoal calls it whenever it resets its cooldown, so becoming enraged shortens the wait
 * that follows the next discharge. The remaining overrides supply animations, sounds and the quest
 * milestone.
 */
package com.briveria.echoesocarina.entity;

import com.briveria.echoesocarina.entity.ai.HoverAroundTargetGoal;
import com.briveria.echoesocarina.entity.ai.RandomFlightGoal;
import com.briveria.echoesocarina.entity.ai.ShockwaveGoal;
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
 * The Voltaic Medusa, a flying, electric jellyfish boss. It hovers close around
 * its target, stings any player touching it, and periodically discharges an
 * electric {@link ShockwaveGoal}. Once enraged it discharges twice as often.
 *
 * <p>Only the boomerang stuns it.
 */
public final class VoltaicMedusaEntity extends EchoBoss {

    /**
     * Idle and stunned are looped, but the attack uses thenPlay, so it runs once for each attack
     * instead of repeating.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.voltaic_medusa.idle");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.voltaic_medusa.attack");
    private static final RawAnimation STUNNED_LOOP = RawAnimation.begin().thenLoop("animation.voltaic_medusa.stunned");

    public static final float BELL_DAMAGE_FACTOR = 0.2f;
    /** Boomerang stun: five seconds of immobility. */
    public static final int STUN_TICKS = 100;
    private static final float ENRAGE_THRESHOLD = 0.4f;

    private static final double MAX_HEALTH = 180.0;
    private static final double ATTACK_DAMAGE = 6.0;
    private static final double FLYING_SPEED = 0.35;
    private static final double MOVEMENT_SPEED = 0.25;
    private static final double FOLLOW_RANGE = 32.0;
    private static final double HOVER_RADIUS = 2.0;
    private static final double HOVER_HEIGHT = 0.5;
    /**
     * Sting timing: tickCount % 20 == 0 lets a sting land once every 20 ticks, which is once a
     * second. The reach inflates the bounding box by 0.4 on every side.
     */
    private static final int STING_INTERVAL = 20;
    private static final double STING_REACH = 0.4;
    private static final double DISCHARGE_RADIUS = 4.0;
    private static final float DISCHARGE_DAMAGE = 6.0f;
    /**
     * At 20 ticks a second this is one discharge every 6 seconds, or every 3 once enraged.
     */
    private static final int DISCHARGE_INTERVAL = 120;
    private static final int ENRAGED_DISCHARGE_INTERVAL = 60;

    public VoltaicMedusaEntity(EntityType<? extends VoltaicMedusaEntity> type, Level level) {
        super(type, level, BossEvent.BossBarColor.BLUE, BELL_DAMAGE_FACTOR, ENRAGE_THRESHOLD);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Knockback resistance of 1.0 cancels all knockback, so hits do not push the boss off its
        // orbit.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, MAX_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, ATTACK_DAMAGE)
                .add(Attributes.FLYING_SPEED, FLYING_SPEED)
                .add(Attributes.MOVEMENT_SPEED, MOVEMENT_SPEED)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.FOLLOW_RANGE, FOLLOW_RANGE);
    }

    @Override
    protected boolean flies() {
        return true;
    }

    @Override
    protected void registerGoals() {
        // ShockwaveGoal sets no goal flags, so it never blocks the priority-3 hover goal and can
        // fire while the boss keeps circling. RandomFlightGoal at priority 6 is the
        // lowest-priority fallback.
        goalSelector.addGoal(1, new ShockwaveGoal(this, this::dischargeInterval,
                DISCHARGE_RADIUS, DISCHARGE_DAMAGE, ParticleTypes.ELECTRIC_SPARK, SoundEvents.TRIDENT_THUNDER.value()));
        goalSelector.addGoal(3, new HoverAroundTargetGoal(this, HOVER_RADIUS, HOVER_HEIGHT, 1.0));
        goalSelector.addGoal(6, new RandomFlightGoal(this, 0.6));
        // Target choice: whoever hurt the boss comes first. Otherwise the nearest player is
        // picked, and the false mustSee argument means no line of sight is needed.
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Sting players touching it (melee).
        if (!level().isClientSide() && !isStunned() && tickCount % STING_INTERVAL == 0) {
            for (var player : level().getEntitiesOfClass(Player.class,
                    getBoundingBox().inflate(STING_REACH), p -> !p.isSpectator())) {
                doHurtTarget(player);
            }
        }
    }

    /**
     * ShockwaveGoal calls this when the goal is built and again on each start. A change in enrage
     * therefore applies from the next cooldown reset, not to a countdown already running.
     */
    private int dischargeInterval() {
        return isEnraged() ? ENRAGED_DISCHARGE_INTERVAL : DISCHARGE_INTERVAL;
    }

    @Override
    public void onStunningHit(StunSource source) {
        // Any other stun source does nothing here: no stun and no sound.
        if (source == StunSource.BOOMERANG) {
            stun(STUN_TICKS);
            playSound(SoundEvents.CONDUIT_DEACTIVATE, 2.0f, 1.2f);
        }
    }

    @Override
    protected void onEnrage() {
        playSound(SoundEvents.ELDER_GUARDIAN_CURSE, 2.0f, 1.0f);
        // sendParticles exists only on ServerLevel, so the burst of 40 sparks above the boss's
        // head comes only from the server side.
        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, getX(), getY() + getBbHeight(), getZ(),
                    40, 1.5, 1.0, 1.5, 0.2);
        }
    }

    @Override
    protected QuestMilestone milestone() {
        return QuestMilestone.MEDUSA_DEFEATED;
    }

    @Override protected RawAnimation idleAnimation() { return IDLE; }
    @Override protected RawAnimation attackAnimation() { return ATTACK; }
    @Override protected RawAnimation stunnedAnimation() { return STUNNED_LOOP; }

    @Override protected SoundEvent getAmbientSound() { return SoundEvents.CONDUIT_AMBIENT_SHORT; }
    @Override protected SoundEvent getHurtSound(DamageSource damageSource) { return SoundEvents.SLIME_HURT; }
    @Override protected SoundEvent getDeathSound() { return SoundEvents.ELDER_GUARDIAN_DEATH; }
}
