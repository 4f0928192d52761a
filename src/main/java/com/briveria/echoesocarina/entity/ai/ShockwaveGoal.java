/*
 * One-shot area attack for an EchoBoss. canUse counts the cooldown down and only then checks the
 * target. start does all the work in a single call: it resets the cooldown from the supplier,
 * plays the sound, sends particles and hurts and shoves every eligible player in range.
 * canContinueToUse returns false, so every activation is exactly one discharge.
 */
package com.briveria.echoesocarina.entity.ai;

import com.briveria.echoesocarina.entity.EchoBoss;

import java.util.function.IntSupplier;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Periodically discharges a shockwave, damaging and shoving away every player
 * (not in spectator or creative mode) within the radius. It only fires once the
 * interval has passed and the target is near enough; a stunned boss can't
 * discharge.
 */
public final class ShockwaveGoal extends Goal {

    /**
     * Trigger distance is radius plus 2. For the medusa's radius of 4, the target must be within 6
     * blocks before the goal fires.
     */
    private static final double TRIGGER_MARGIN = 2.0;
    private static final double KNOCKBACK = 0.8;
    private static final double LIFT = 0.45;
    private static final int PARTICLES = 40;

    private final EchoBoss boss;
    private final IntSupplier interval;
    private final double radius;
    private final float damage;
    private final ParticleOptions particle;
    private final SoundEvent sound;
    private int cooldown;

    public ShockwaveGoal(EchoBoss boss, IntSupplier interval, double radius, float damage,
                         ParticleOptions particle, SoundEvent sound) {
        this.boss = boss;
        this.interval = interval;
        this.radius = radius;
        this.damage = damage;
        this.particle = particle;
        this.sound = sound;
        this.cooldown = interval.getAsInt();
    }

    @Override
    public boolean canUse() {
        // The countdown moves only on calls to canUse. Once it reaches zero it stays there, and
        // the target check is repeated until the conditions are met.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        LivingEntity target = boss.getTarget();
        return target != null && target.isAlive() && !boss.isStunned()
                && boss.distanceTo(target) <= radius + TRIGGER_MARGIN;
    }

    @Override
    public void start() {
        cooldown = interval.getAsInt();
        boss.playSound(sound, 2.0f, 0.8f);

        if (boss.level() instanceof ServerLevel level) {
            // Particles are centred at mid-height. They spread half the radius across and half the
            // body height up and down.
            level.sendParticles(particle,
                    boss.getX(), boss.getY() + boss.getBbHeight() / 2.0f, boss.getZ(),
                    PARTICLES, radius / 2.0, boss.getBbHeight() / 2.0f, radius / 2.0, 0.1);
        }

        // The area is the bounding box grown by the radius on each axis. It is a box, not a
        // sphere, so players near its corners are hit slightly beyond the radius.
        for (var player : boss.level().getEntitiesOfClass(Player.class, boss.getBoundingBox().inflate(radius),
                p -> !p.isSpectator() && !p.isCreative())) {
            if (player.hurt(boss.damageSources().mobAttack(boss), damage)) {
                // multiply(1, 0, 1) removes the height difference before normalizing, so the shove
                // is purely horizontal at strength 0.8, plus a separate 0.45 lift. Only players
                // the hurt call actually damaged are shoved.
                Vec3 away = player.position().subtract(boss.position()).multiply(1, 0, 1).normalize();
                player.push(away.x * KNOCKBACK, LIFT, away.z * KNOCKBACK);
                player.hurtMarked = true;
            }
        }
    }

    // Instantaneous — it discharges once and is done.
    @Override
    public boolean canContinueToUse() {
        return false;
    }
}
