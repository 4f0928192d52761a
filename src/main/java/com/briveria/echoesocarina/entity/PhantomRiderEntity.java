/*
 * Configures a flying boss on top of EchoBoss: its attributes, its AI goals, an orb-casting rate
 * that speeds up once isEnraged() turns true, and the hooks EchoBoss calls for stuns, enrage,
 * quest credit, animations and sounds. Targeting prefers whoever hurt it, then the nearest player.
 * The hover goal circles that target while the cast goal fires phantom orbs at the rate read from
 * castInterval().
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
 * A flying boss that hovers around its target a few blocks out and casts
 * phantom orbs at it. Only reflected magic stuns it.
 */
public final class PhantomRiderEntity extends EchoBoss {
    private static final RawAnimation IDLE        = RawAnimation.begin().thenLoop("animation.phantom_rider.idle");
    private static final RawAnimation ATTACK      = RawAnimation.begin().thenPlay("animation.phantom_rider.attack");
    private static final RawAnimation STUNNED_LOOP = RawAnimation.begin().thenLoop("animation.phantom_rider.stunned");

    // Armored: barely any damage gets through.
    public static final float ARMOR_DAMAGE_FACTOR = 0.15f;
    public static final int   STUN_TICKS          = 100; // 5 seconds
    private static final float ENRAGE_THRESHOLD   = 0.5f;

    private static final double MAX_HEALTH    = 200.0;
    private static final double ATTACK_DAMAGE = 7.0;
    private static final double FLYING_SPEED  = 0.45;
    private static final double MOVEMENT_SPEED = 0.3;
    private static final double FOLLOW_RANGE  = 40.0;

    // Hover well off the target.
    private static final double HOVER_RADIUS = 9.0;
    private static final double HOVER_HEIGHT = 4.0;

    private static final int CAST_INTERVAL         = 60;
    private static final int ENRAGED_CAST_INTERVAL = 35;

    public PhantomRiderEntity(EntityType<? extends PhantomRiderEntity> type, Level level) {
        // Colour, damage factor and enrage threshold go to the EchoBoss constructor; isEnraged()
        // used below is inherited from it.
        super(type, level, BossEvent.BossBarColor.GREEN, ARMOR_DAMAGE_FACTOR, ENRAGE_THRESHOLD);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // KNOCKBACK_RESISTANCE of 1.0 is the full vanilla value, so hits never shove the boss out
        // of its hover.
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
        // Lower numbers win when goals compete. The interval is passed as a method reference
        // rather than a number, so the goal gets it through castInterval() whenever it asks and
        // picks up the enraged value without re-registering goals.
        goalSelector.addGoal(1, new CastOrbGoal(this, () -> OrbKind.PHANTOM, this::castInterval));
        goalSelector.addGoal(2, new HoverAroundTargetGoal(this, HOVER_RADIUS, HOVER_HEIGHT, 1.0));
        // Random flight ranks below casting and hovering, so it yields whenever they need the same
        // controls.
        goalSelector.addGoal(6, new RandomFlightGoal(this, 0.7));
        // Retaliation outranks the player search, so the last attacker is chosen first; the false
        // argument lets it target players it cannot see.
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    private int castInterval() {
        // Enraged it casts every 35 instead of every 60, about 1.7 times as often.
        return isEnraged() ? ENRAGED_CAST_INTERVAL : CAST_INTERVAL;
    }

    @Override
    public void onStunningHit(StunSource source) {
        // Every other stun source is ignored, with no stun and no sound.
        if (source == StunSource.REFLECTED_MAGIC) {
            stun(STUN_TICKS);
            playSound(SoundEvents.WITHER_HURT, 2.0f, 0.6f);
        }
    }

    @Override
    protected void onEnrage() {
        playSound(SoundEvents.WITHER_AMBIENT, 2.0f, 0.7f);
        // sendParticles exists only on ServerLevel, so on the client only the sound runs; the
        // server spawns 30 soul particles at the top of the hitbox, spread one block per axis.
        if (level() instanceof ServerLevel server) {
            server.sendParticles(ParticleTypes.SOUL,
                    getX(), getY() + getBbHeight(), getZ(),
                    30, 1.0, 1.0, 1.0, 0.05);
        }
    }

    @Override
    protected QuestMilestone milestone() {
        return QuestMilestone.PHANTOM_DEFEATED;
    }

    @Override
    protected RawAnimation idleAnimation()    { return IDLE; }
    @Override
    protected RawAnimation attackAnimation()  { return ATTACK; }
    @Override
    protected RawAnimation stunnedAnimation() { return STUNNED_LOOP; }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.SKELETON_HORSE_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.WITHER_SKELETON_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.WITHER_DEATH;
    }
}
