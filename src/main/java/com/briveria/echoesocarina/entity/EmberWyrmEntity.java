/*
 * A flying boss built on EchoBoss, which handles the stun countdown, damage scaling, the one-time
 * enrage check, the boss bar and the death milestone. The constructor passes in a red bar, a 0.15
 * shell factor and a 0.5 enrage fraction. Its goals pair a dive attack with random flight, and it
 * targets whoever hurt it, then the nearest player. Only a hammer stunning hit starts a stun. On
 * each server tick, after the base step, an enraged and unstunned wyrm fires a small fireball at
 * its target every 50 ticks, while clients only spawn flame particles.
 */
package com.briveria.echoesocarina.entity;

import com.briveria.echoesocarina.entity.ai.FlyingDiveAttackGoal;
import com.briveria.echoesocarina.entity.ai.RandomFlightGoal;
import com.briveria.echoesocarina.quest.QuestMilestone;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animation.RawAnimation;

/**
 * Sierpe volcánica. Boss volador: alterna vuelos aleatorios y una pasada en picado
 * contra el jugador.
 *
 * Punto débil: solo un golpe de martillo la aturde; mientras tanto recibe el daño completo.
 * Fuera del aturdimiento apenas le entra daño.
 * En furia lanza bolas de fuego pequeñas (las mismas que el Blaze) a su objetivo.
 *
 * Matarla cumple el hito {@code WYRM_DEFEATED}.
 */
public final class EmberWyrmEntity extends EchoBoss {

    /**
     * Returned as the idle animation, and moveAnimation is not overridden, so the main loop plays
     * this same loop whether the wyrm moves or hovers; EchoBoss.loopAnimation swaps in
     * STUNNED_LOOP during a stun.
     */
    private static final RawAnimation FLY =
            RawAnimation.begin().thenLoop("animation.ember_wyrm.fly");
    /**
     * Fired once on the "action" controller whenever doHurtTarget lands a hit.
     */
    private static final RawAnimation ATTACK =
            RawAnimation.begin().thenPlay("animation.ember_wyrm.attack");
    private static final RawAnimation STUNNED_LOOP =
            RawAnimation.begin().thenLoop("animation.ember_wyrm.stunned");

    /** Factor de daño fuera del aturdimiento. */
    public static final float SCALE_DAMAGE_FACTOR = 0.15F;
    /**
     * The base stun keeps the larger of the remaining ticks and this value, so a hammer hit with
     * 30 ticks left resets the stun to 90, and one with 90 left changes nothing.
     */
    public static final int STUN_TICKS = 90;
    /**
     * The base checks health strictly below maxHealth × 0.5, so enrage starts once health falls
     * under 120 of 240; exactly 120 does not trigger it.
     */
    private static final float ENRAGE_THRESHOLD = 0.5F;

    /**
     * Outside a stun, a 10-point hit becomes 1.5 through the 0.15 factor; damage types tagged to
     * bypass invulnerability skip the factor.
     */
    private static final double MAX_HEALTH = 240.0;
    private static final double ATTACK_DAMAGE = 9.0;
    private static final double FLYING_SPEED = 0.55;
    private static final double MOVEMENT_SPEED = 0.3;
    private static final double FOLLOW_RANGE = 40.0;
    private static final double DIVE_SPEED = 1.3;
    /** Intervalo de la ráfaga de bolas de fuego en furia. */
    private static final int FIRE_RAIN_INTERVAL = 50;
    /** Dispersión de las bolas de fuego (desviación triangular por eje). */
    private static final double FIRE_RAIN_SPREAD = 0.25;

    /**
     * The base constructor calls flies() before this class's fields are set; this works because
     * the override returns a constant.
     */
    public EmberWyrmEntity(EntityType<? extends EmberWyrmEntity> type, Level level) {
        // The base rejects a factor outside (0, 1] or a threshold outside [0, 1) with
        // IllegalArgumentException.
        super(type, level, BossEvent.BossBarColor.RED, SCALE_DAMAGE_FACTOR, ENRAGE_THRESHOLD);
    }

    public static AttributeSupplier.Builder createAttributes() {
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
        // This switches the base to flying navigation and no fall damage, and makes aiStep restore
        // gravity while stunned so the wyrm drops.
        return true;
    }

    @Override
    protected void registerGoals() {
        // A lower number means a higher priority, so the dive outranks random flight at 6.
        this.goalSelector.addGoal(1, new FlyingDiveAttackGoal(this, DIVE_SPEED));
        this.goalSelector.addGoal(6, new RandomFlightGoal(this, 0.8));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The false flag lets the wyrm choose a player as its target without needing line of
        // sight.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    @Override
    public void onStunningHit(StunSource source) {
        // Solo el martillo la aturde.
        if (source == StunSource.HAMMER) {
            // The base stun does nothing on the client, so only the server starts the countdown.
            stun(STUN_TICKS);
            playSound(SoundEvents.ANVIL_LAND, 2.0F, 0.5F);
        }
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (level().isClientSide()) {
            level().addParticle(ParticleTypes.FLAME, getRandomX(0.8), getRandomY(), getRandomZ(0.8),
                    0.0, 0.02, 0.0);
            return;
        }
        LivingEntity target = getTarget();
        // A volley only fires on ticks that are multiples of 50; if the wyrm is stunned or has no
        // target on that tick, the volley is skipped rather than postponed.
        if (!isEnraged() || isStunned() || target == null || tickCount % FIRE_RAIN_INTERVAL != 0) {
            return;
        }
        // Bola de fuego hacia el objetivo con dispersión leve.
        Vec3 direction = target.position().subtract(position()).normalize().add(
                getRandom().triangle(0.0, FIRE_RAIN_SPREAD), 0.0,
                getRandom().triangle(0.0, FIRE_RAIN_SPREAD));
        // The direction is the unit vector to the target, plus triangular noise of up to ±0.25 on
        // x and z; y is unchanged, so the shot stays roughly level.
        SmallFireball fireball = new SmallFireball(level(), this, direction);
        fireball.setPos(getX(), getY(), getZ());
        level().addFreshEntity(fireball);
        playSound(SoundEvents.BLAZE_SHOOT, 1.5F, 0.6F);
    }

    @Override
    protected void onEnrage() {
        // Called once, when the persisted enraged flag first turns on, so reloading an enraged
        // wyrm does not play it again.
        playSound(SoundEvents.ENDER_DRAGON_GROWL, 2.0F, 1.3F);
        if (level() instanceof ServerLevel server) {
            server.sendParticles(ParticleTypes.LAVA, getX(), getY() + getBbHeight(), getZ(),
                    20, 1.0, 0.5, 1.0, 0.1);
        }
    }

    @Override
    protected QuestMilestone milestone() {
        return QuestMilestone.WYRM_DEFEATED;
    }

    @Override
    protected RawAnimation idleAnimation() {
        return FLY;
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
        return SoundEvents.BLAZE_BURN;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.ENDER_DRAGON_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.ENDER_DRAGON_DEATH;
    }

    @Override
    public float getVoicePitch() {
        // Raises the default voice pitch by 1.4×.
        return super.getVoicePitch() * 1.4F;
    }
}
