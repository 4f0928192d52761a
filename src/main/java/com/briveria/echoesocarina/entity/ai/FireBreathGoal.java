/*
 * Two-phase breath attack for MagmaTyrantEntity. start stops navigation and sets the inhaling
 * flag. tick counts the timer up, clears the flag at 40 ticks, then breathes a spread fireball
 * every third tick until the 60-tick total ends the goal. canUse spends the cooldown while the
 * goal is idle, and stop takes a fresh value from breathCooldown(). stop also clears inhaling, so
 * the flag never stays set if a stun or a lost target ends the goal early.
 */
package com.briveria.echoesocarina.entity.ai;

import com.briveria.echoesocarina.entity.MagmaTyrantEntity;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.phys.Vec3;

/**
 * The Magma Tyrant's breath attack: inhale, then scorch. Standing still, he
 * "breathes" small fireballs with a random spread toward the target for a short
 * window.
 *
 * <p>A stun mid-breath ends the attack.
 */
public final class FireBreathGoal extends Goal {

    private static final int INHALE_TICKS = 40;
    private static final int BREATH_TICKS = 20;
    private static final int FIREBALL_INTERVAL_TICKS = 3;
    private static final double MAX_DISTANCE = 14.0;
    private static final double SPREAD = 0.15;

    private final MagmaTyrantEntity tyrant;
    private int cooldown;
    private int timer;

    public FireBreathGoal(MagmaTyrantEntity tyrant) {
        this.tyrant = tyrant;
        this.cooldown = tyrant.breathCooldown();
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // The cooldown drops only when canUse is called, so it counts selector checks while the
        // goal is idle, not ticks of the breath itself.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        var target = tyrant.getTarget();
        return target != null && target.isAlive() && !tyrant.isStunned()
                && tyrant.distanceTo(target) <= MAX_DISTANCE && tyrant.hasLineOfSight(target);
    }

    @Override
    public void start() {
        timer = 0;
        tyrant.setInhaling(true);
        tyrant.getNavigation().stop();
        tyrant.playSound(SoundEvents.BLAZE_AMBIENT, 2.0f, 0.4f);
    }

    @Override
    public boolean canContinueToUse() {
        // The timer reaches 60 on the last breathing tick, and this check ends the goal on the
        // next tick. Fireballs therefore come out at timer 42, 45, … 60, seven in total.
        return !tyrant.isStunned() && timer < INHALE_TICKS + BREATH_TICKS && tyrant.getTarget() != null;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        var target = tyrant.getTarget();
        if (target == null) return;
        timer++;

        tyrant.getLookControl().setLookAt(target, 30.0f, 30.0f);

        if (timer == INHALE_TICKS) {
            tyrant.setInhaling(false);
            tyrant.playSound(SoundEvents.BLAZE_SHOOT, 2.0f, 0.5f);
        }
        if (timer > INHALE_TICKS && timer % FIREBALL_INTERVAL_TICKS == 0) {
            breathe(target);
        }
    }

    private void breathe(LivingEntity target) {
        // The mouth is the eye position moved half the body width along the look direction, so
        // fireballs spawn at the front of the hitbox rather than inside it.
        Vec3 mouth = tyrant.getEyePosition().add(tyrant.getLookAngle().scale(tyrant.getBbWidth() / 2.0f));
        // triangle(0, 0.15) adds an offset between -0.15 and 0.15 on each axis, clustered near
        // zero. It is added to the unit vector after normalizing, so shots scatter around the line
        // to the target's eyes.
        Vec3 direction = target.getEyePosition().subtract(mouth).normalize()
                .add(tyrant.getRandom().triangle(0, SPREAD), tyrant.getRandom().triangle(0, SPREAD),
                        tyrant.getRandom().triangle(0, SPREAD));
        var fireball = new SmallFireball(tyrant.level(), tyrant, direction);
        // The position is set explicitly after construction so each shot starts at the computed
        // mouth point.
        fireball.setPos(mouth);
        tyrant.level().addFreshEntity(fireball);
    }

    @Override
    public void stop() {
        tyrant.setInhaling(false);
        cooldown = tyrant.breathCooldown();
    }
}
