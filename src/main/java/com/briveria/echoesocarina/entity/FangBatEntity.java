/*
 * A small flying monster built on EchoMonster. The constructor turns gravity off and installs a
 * hovering flying move control, createNavigation swaps in flying path navigation, and
 * registerGoals makes it dive at a target and otherwise drift between random points in the air.
 * Targets come first from whoever hurt it, then from the nearest visible player. It reports no
 * fall damage, plays a looping flight clip and a one-shot attack clip, and borrows the vanilla bat
 * sounds.
 */
package com.briveria.echoesocarina.entity;

import com.briveria.echoesocarina.entity.ai.FlyingDiveAttackGoal;
import com.briveria.echoesocarina.entity.ai.RandomFlightGoal;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import software.bernie.geckolib.animation.RawAnimation;

/**
 * A small biting bat. It never lands: it drifts about in the air and dives at the player,
 * climbing back out after each bite.
 */
public class FangBatEntity extends EchoMonster {
    /**
     * thenLoop repeats the flight clip for as long as it is the idle animation; thenPlay runs the
     * attack clip once.
     */
    private static final RawAnimation FLY = RawAnimation.begin().thenLoop("animation.fang_bat.fly");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.fang_bat.attack");

    /**
     * Six health is three hearts.
     */
    private static final double MAX_HEALTH = 6.0D;
    private static final double ATTACK_DAMAGE = 3.0D;
    /**
     * FlyingMoveControl reads FLYING_SPEED while the bat is airborne and MOVEMENT_SPEED while on
     * the ground, so both are set.
     */
    private static final double FLYING_SPEED = 0.6D;
    private static final double MOVEMENT_SPEED = 0.3D;
    private static final double FOLLOW_RANGE = 16.0D;
    private static final double DIVE_SPEED = 1.2D;
    /**
     * RandomFlightGoal passes this modifier to the move control, which scales it by FLYING_SPEED:
     * 0.8 times 0.6 gives 0.48 when wandering.
     */
    private static final double WANDER_SPEED = 0.8D;
    /** Turn limit per tick of the flight control, as for the flying bosses. */
    private static final int FLIGHT_MAX_TURN = 10;

    public FangBatEntity(EntityType<? extends FangBatEntity> type, Level level) {
        super(type, level);
        // Hovering in place keeps it airborne between two flights.
        this.moveControl = new FlyingMoveControl(this, FLIGHT_MAX_TURN, true);
        // Without this the bat would sink between flights, since RandomFlightGoal only gives one
        // target at a time.
        this.setNoGravity(true);
    }

    /** Shared by the fire variant. */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, MAX_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, ATTACK_DAMAGE)
                .add(Attributes.FLYING_SPEED, FLYING_SPEED)
                .add(Attributes.MOVEMENT_SPEED, MOVEMENT_SPEED)
                .add(Attributes.FOLLOW_RANGE, FOLLOW_RANGE);
    }

    /** The vanilla monster rules: never on Peaceful, and only in the dark. */
    public static boolean checkFangBatSpawnRules(EntityType<? extends FangBatEntity> type,
            ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Passed through unchanged; FireFangBatEntity swaps in the any-light rule instead.
        return Monster.checkMonsterSpawnRules(type, level, spawnType, pos, random);
    }

    @Override
    protected void registerGoals() {
        // The dive outranks wandering whenever there is a target.
        this.goalSelector.addGoal(1, new FlyingDiveAttackGoal(this, DIVE_SPEED));
        // Priority 6 against 1: both need movement, so a running dive keeps the wander goal from
        // starting.
        this.goalSelector.addGoal(6, new RandomFlightGoal(this, WANDER_SPEED));
        // Whoever hurt the bat becomes its target ahead of the nearest-player search at priority
        // 2.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // true: only players in sight are picked.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        FlyingPathNavigation navigation = new FlyingPathNavigation(this, level);
        // No door opening, and paths may cross water instead of stopping at it.
        navigation.setCanOpenDoors(false);
        navigation.setCanFloat(true);
        return navigation;
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        // Returning false reports that no fall damage was taken, so even a bat that drops takes
        // none.
        return false;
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
    protected SoundEvent getAmbientSound() {
        return SoundEvents.BAT_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.BAT_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.BAT_DEATH;
    }
}
