/*
 * Defines a flying caster boss with a purple boss bar that hovers around its target and keeps
 * firing dark orbs. Its cast interval shortens once the base reports it enraged. Only reflected
 * magic stuns it. Its death is replaced: on the server it spawns a persistent Dark Beast at its
 * position as a conversion spawn, sends smoke, a sound and a chat message to nearby players, and
 * then removes itself without running the parent death logic. Both it and the beast report the
 * same quest milestone.
 */
package com.briveria.echoesocarina.entity;

import com.briveria.echoesocarina.entity.ai.CastOrbGoal;
import com.briveria.echoesocarina.entity.ai.HoverAroundTargetGoal;
import com.briveria.echoesocarina.entity.ai.RandomFlightGoal;
import com.briveria.echoesocarina.entity.projectile.OrbKind;
import com.briveria.echoesocarina.quest.QuestMilestone;
import com.briveria.echoesocarina.registry.ModEntities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.EventHooks;

import software.bernie.geckolib.animation.RawAnimation;

public final class DarkKingEntity extends EchoBoss {

    public static final String TRANSFORM_KEY = "message.echoes_ocarina.dark_king_transforms";

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.dark_king.idle");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.dark_king.attack");
    private static final RawAnimation STUNNED_LOOP = RawAnimation.begin().thenLoop("animation.dark_king.stunned");

    /** Damage multiplier handed to the boss base. */
    public static final float AURA_DAMAGE_FACTOR = 0.1f;
    /** Stun length after a reflected magic hit. */
    public static final int STUN_TICKS = 80;

    /**
     * Passed to the base constructor as its enrage threshold.
     */
    private static final float ENRAGE_THRESHOLD = 0.5f;

    private static final double MAX_HEALTH = 250.0;
    private static final double ATTACK_DAMAGE = 8.0;
    /**
     * Flying speed sits beside the walking speed because the boss reports itself as flying through
     * flies().
     */
    private static final double FLYING_SPEED = 0.45;
    private static final double MOVEMENT_SPEED = 0.3;
    private static final double FOLLOW_RANGE = 48.0;

    /**
     * Hover settings go straight to HoverAroundTargetGoal, as its radius and height arguments.
     */
    private static final double HOVER_RADIUS = 8.0;
    private static final double HOVER_HEIGHT = 3.5;

    private static final int CAST_INTERVAL = 45;
    private static final int ENRAGED_CAST_INTERVAL = 25;

    private static final int TRANSFORM_PARTICLES = 80;

    public DarkKingEntity(EntityType<? extends DarkKingEntity> type, Level level) {
        // Purple bar, AURA_DAMAGE_FACTOR and ENRAGE_THRESHOLD are handed to the base.
        super(type, level, BossEvent.BossBarColor.PURPLE, AURA_DAMAGE_FACTOR, ENRAGE_THRESHOLD);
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
        // Tells the base this boss flies; the flying speed attribute and flight goals depend on
        // it.
        return true;
    }

    @Override
    protected void registerGoals() {
        // The supplier always yields OrbKind.DARK. The interval comes from castInterval each time
        // it is read, so enrage shortens it from 45 to 25 ticks.
        goalSelector.addGoal(1, new CastOrbGoal(this, () -> OrbKind.DARK, this::castInterval));
        // Hovering ranks below casting, and random flight at priority 6 fills in only when neither
        // higher goal is running.
        goalSelector.addGoal(2, new HoverAroundTargetGoal(this, HOVER_RADIUS, HOVER_HEIGHT, 1.0));

        goalSelector.addGoal(6, new RandomFlightGoal(this, 0.6));

        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The false argument means no line of sight is needed to pick the nearest player.
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    private int castInterval() {
        return isEnraged() ? ENRAGED_CAST_INTERVAL : CAST_INTERVAL;
    }

    @Override
    public void onStunningHit(StunSource source) {
        // Only reflected magic stuns it.
        if (source == StunSource.REFLECTED_MAGIC) {
            // Other stun sources do nothing.
            stun(STUN_TICKS);
            playSound(SoundEvents.EVOKER_HURT, 2.0f, 0.5f);
        }
    }

    /**
     * Instead of dying normally, the King is removed and a Dark Beast is spawned in his place.
     */
    @Override
    public void die(DamageSource source) {
        // Only the server spawns the beast and sends effects; on a client the method skips
        // straight to discard.
        if (level() instanceof ServerLevel server) {
            // create can return null. In that case no beast appears, but the effects, messages and
            // discard still happen.
            DarkBeastEntity beast = ModEntities.DARK_BEAST.get().create(server);
            if (beast != null) {
                // Copies position and yaw and resets pitch to 0, so the beast faces the way the
                // King faced.
                beast.moveTo(getX(), getY(), getZ(), getYRot(), 0.0f);
                // Finalize the beast's spawn as a conversion before adding it.
                EventHooks.finalizeMobSpawn(beast, server, server.getCurrentDifficultyAt(blockPosition()),
                        MobSpawnType.CONVERSION, null);
                // Marks the beast persistent so it does not despawn like an ordinary monster if
                // players wander off.
                beast.setPersistenceRequired();
                server.addFreshEntity(beast);
            }

            // 80 large smoke particles spread 1.5 blocks in each direction, starting one block
            // above the King's feet.
            server.sendParticles(ParticleTypes.LARGE_SMOKE, getX(), getY() + 1.0, getZ(),
                    TRANSFORM_PARTICLES, 1.5, 1.5, 1.5, 0.05);
            server.playSound(null, blockPosition(), SoundEvents.WITHER_SPAWN,
                    getSoundSource(), 2.0f, 0.6f);

            for (ServerPlayer player : server.players()) {
                // The 48-block chat radius is strict and covers only players in this level.
                if (player.distanceTo(this) < 48.0) {
                    player.sendSystemMessage(Component.translatable(TRANSFORM_KEY)
                            .withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC));
                }
            }
        }
        // discard removes the entity without calling super.die, so none of the parent classes'
        // death handling runs for the King.
        discard();
    }

    @Override
    protected void onEnrage() {
        // Volume 2.0 and pitch 0.6 give a loud, low cue for the enrage.
        playSound(SoundEvents.EVOKER_PREPARE_SUMMON, 2.0f, 0.6f);
        if (level() instanceof ServerLevel server) {
            server.sendParticles(ParticleTypes.WITCH, getX(), getY() + getBbHeight(), getZ(),
                    30, 1.0, 0.5, 1.0, 0.05);
        }
    }

    @Override
    protected QuestMilestone milestone() {
        // Same milestone as DarkBeastEntity, the boss that replaces this one on death.
        return QuestMilestone.DARK_KING_DEFEATED;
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
        return SoundEvents.EVOKER_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.EVOKER_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.EVOKER_DEATH;
    }

    @Override
    public float getVoicePitch() {
        // Scales the parent pitch by 0.6, so the King sounds deep but less so than the beast's
        // 0.5.
        return super.getVoicePitch() * 0.6f;
    }
}
