/*
 * Defines a rooted monster that never moves and bites targets within reach. Its attributes give it
 * zero movement speed and full knockback resistance. It refuses pushes from entities and fluids
 * and cannot be leashed. StationaryBiteGoal does the attacking, and the target goals choose what
 * it bites.
 */
package com.briveria.echoesocarina.entity;

import com.briveria.echoesocarina.entity.ai.StationaryBiteGoal;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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

/**
 * A rooted plant that never moves and snaps at targets within reach.
 * It cannot be pushed or leashed.
 */
public final class SnapperPlantEntity extends EchoMonster {
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.snapper_plant.idle");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.snapper_plant.attack");

    private static final double MAX_HEALTH = 12.0D;
    private static final double ATTACK_DAMAGE = 4.0D;
    private static final double FOLLOW_RANGE = 8.0D;
    /**
     * Bite reach in blocks; the bite goal waits 25 ticks between bites.
     */
    private static final double BITE_REACH = 2.6D;
    private static final int BITE_COOLDOWN_TICKS = 25;
    private static final float LOOK_DISTANCE = 8.0F;

    public SnapperPlantEntity(final EntityType<? extends SnapperPlantEntity> type, final Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, MAX_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, ATTACK_DAMAGE)
                .add(Attributes.MOVEMENT_SPEED, 0.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.FOLLOW_RANGE, FOLLOW_RANGE);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(1, new StationaryBiteGoal(this, BITE_REACH, BITE_COOLDOWN_TICKS));
        goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, LOOK_DISTANCE));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The true argument means it only picks players it can see.
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    // Rooted things do not get shoved around.
    @Override
    public boolean isPushable() {
        // Other entities cannot push it.
        return false;
    }

    @Override
    protected void doPush(final Entity entity) {
    }

    @Override
    public void push(final double x, final double y, final double z) {
    }

    @Override
    public boolean isPushedByFluid(final FluidType type) {
        // Water and other fluid currents do not carry it.
        return false;
    }

    @Override
    public boolean canBeLeashed() {
        // Returning false blocks leads.
        return false;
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
    protected SoundEvent getHurtSound(final DamageSource source) {
        return SoundEvents.BIG_DRIPLEAF_HIT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.BIG_DRIPLEAF_BREAK;
    }
}
