/*
 * Defines a heavily armored walking boss with a red boss bar that chases players for melee and
 * lands a periodic explosive stomp, and only a Flash Nut stuns it. Incoming damage is scaled by
 * the factor handed to the base. The exception is any hit whose direct source is a living entity
 * holding the sacred sword in its main hand, which lands at full strength. On death the base
 * handling runs first, then each player in the same level within 64 blocks gets a timed victory
 * title and subtitle. Enrage, as reported by the base, halves-ish the stomp interval (90 to 50)
 * and onEnrage adds a growl and flames.
 */
package com.briveria.echoesocarina.entity;

import com.briveria.echoesocarina.entity.ai.ShockwaveGoal;
import com.briveria.echoesocarina.quest.QuestMilestone;
import com.briveria.echoesocarina.registry.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animation.RawAnimation;

public final class DarkBeastEntity extends EchoBoss {

    /**
     * Translation keys, resolved on each client, so the title text follows the player's language.
     */
    public static final String VICTORY_TITLE_KEY = "title.echoes_ocarina.victory";
    public static final String VICTORY_SUBTITLE_KEY = "title.echoes_ocarina.victory_subtitle";

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.dark_beast.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.dark_beast.walk");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.dark_beast.attack");
    private static final RawAnimation STUNNED_LOOP = RawAnimation.begin().thenLoop("animation.dark_beast.stunned");

    /** Damage multiplier handed to the boss base. */
    public static final float HIDE_DAMAGE_FACTOR = 0.1f;
    /** Stun length after a Flash Nut hit. */
    public static final int STUN_TICKS = 60;

    /**
     * Passed to the base constructor as its enrage threshold.
     */
    private static final float ENRAGE_THRESHOLD = 0.3f;

    private static final double MAX_HEALTH = 320.0;
    private static final double ATTACK_DAMAGE = 12.0;
    private static final double MOVEMENT_SPEED = 0.26;
    private static final double ARMOR = 12.0;
    private static final double FOLLOW_RANGE = 48.0;

    private static final double STOMP_RADIUS = 5.0;
    private static final float STOMP_DAMAGE = 9.0f;
    private static final int STOMP_INTERVAL = 90;
    private static final int ENRAGED_STOMP_INTERVAL = 50;

    /**
     * The victory radius is a strict limit: a player exactly 64 blocks away gets no title.
     */
    private static final double VICTORY_RADIUS = 64.0;
    /**
     * Title timings in ticks, 20, 120 and 40, give a one-second fade in, a six-second hold and a
     * two-second fade out.
     */
    private static final int TITLE_FADE_IN = 20;
    private static final int TITLE_STAY = 120;
    private static final int TITLE_FADE_OUT = 40;

    public DarkBeastEntity(EntityType<? extends DarkBeastEntity> type, Level level) {
        // Red bar, HIDE_DAMAGE_FACTOR and ENRAGE_THRESHOLD are handed to the base, which applies
        // them.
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
    protected void registerGoals() {
        // FloatGoal at priority 0 keeps it swimming upward in liquid ahead of every other goal.
        goalSelector.addGoal(0, new FloatGoal(this));
        // The stomp outranks melee. stompInterval is read through a method reference, so the
        // shorter enraged gap applies without re-registering goals.
        goalSelector.addGoal(1, new ShockwaveGoal(this, this::stompInterval, STOMP_RADIUS, STOMP_DAMAGE,
                ParticleTypes.EXPLOSION, SoundEvents.RAVAGER_ROAR));
        // Speed modifier 1.0 uses the plain MOVEMENT_SPEED attribute. The true flag keeps it
        // chasing a target even after losing sight of it.
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, true));

        goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 16.0f));

        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The false argument drops the line-of-sight requirement when picking the nearest player.
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    private int stompInterval() {
        // Returns 50 ticks when enraged, otherwise 90.
        return isEnraged() ? ENRAGED_STOMP_INTERVAL : STOMP_INTERVAL;
    }

    @Override
    public void onStunningHit(StunSource source) {
        // Only the Flash Nut stuns it.
        if (source == StunSource.FLASH_NUT) {
            // Other stun sources are ignored silently.
            stun(STUN_TICKS);
            playSound(SoundEvents.RAVAGER_STUNNED, 2.0f, 0.6f);
        }
    }

    @Override
    protected float damageFactor(DamageSource source) {
        // The sacred sword deals full damage; everything else uses the base factor.
        boolean sacredBlade = source.getDirectEntity() instanceof LivingEntity attacker
                && attacker.getMainHandItem().is(ModItems.SACRED_SWORD.get());
        // The main hand is checked at the moment of the hit, so a sword in the offhand does not
        // count.
        return sacredBlade ? 1.0f : super.damageFactor(source);
    }

    @Override
    public void die(DamageSource source) {
        // Base death handling runs before the titles, so the titles follow whatever the base does
        // on death.
        super.die(source);
        // Show a victory title to every player close enough.
        if (level() instanceof ServerLevel server) {
            // server.players() covers only players in this boss's level, so players in other
            // dimensions never see the title.
            for (ServerPlayer player : server.players()) {
                if (player.distanceTo(this) < VICTORY_RADIUS) {
                    // The timing packet is sent before the text packets so the new fade and hold
                    // times apply to this title.
                    player.connection.send(new ClientboundSetTitlesAnimationPacket(
                            TITLE_FADE_IN, TITLE_STAY, TITLE_FADE_OUT));
                    player.connection.send(new ClientboundSetTitleTextPacket(
                            Component.translatable(VICTORY_TITLE_KEY)));
                    player.connection.send(new ClientboundSetSubtitleTextPacket(
                            Component.translatable(VICTORY_SUBTITLE_KEY)));
                }
            }
        }
    }

    @Override
    protected void onEnrage() {
        // Volume 2.5 makes the growl carry far, and pitch 0.5 deepens it.
        playSound(SoundEvents.ENDER_DRAGON_GROWL, 2.5f, 0.5f);
        if (level() instanceof ServerLevel server) {
            // 40 flame particles appear around the top of the bounding box, since getBbHeight is
            // added to the feet position.
            server.sendParticles(ParticleTypes.FLAME, getX(), getY() + getBbHeight(), getZ(),
                    40, 1.5, 1.0, 1.5, 0.1);
        }
    }

    @Override
    protected QuestMilestone milestone() {
        // Returns the same milestone as DarkKingEntity, which spawns this beast when it dies.
        return QuestMilestone.DARK_KING_DEFEATED;
    }

    @Override
    protected RawAnimation idleAnimation() {
        return IDLE;
    }

    @Override
    protected RawAnimation moveAnimation() {
        // Only this boss supplies a walk animation; the others keep moving in their idle or hover
        // states.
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
    protected SoundEvent getAmbientSound() {
        return SoundEvents.RAVAGER_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.RAVAGER_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.ENDER_DRAGON_DEATH;
    }

    @Override
    public float getVoicePitch() {
        // Halves whatever pitch the parent computes, so every voiced sound comes out an octave
        // lower.
        return super.getVoicePitch() * 0.5f;
    }
}
