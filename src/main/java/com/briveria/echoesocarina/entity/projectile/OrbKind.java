package com.briveria.echoesocarina.entity.projectile;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * The element of a {@link MagicOrbEntity}: its damage, whether a sword can deflect it, its
 * trail particle, texture name and the effect it applies to a living target it hurts.
 */
public enum OrbKind {
    /**
     * The arguments are damage, sword-deflectable, then trail particle.
     */
    PHANTOM(6.0F, true, ParticleTypes.ELECTRIC_SPARK) {
        @Override
        void affect(final LivingEntity target) {
            // Amplifier 1 is Slowness II.
            target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, SHORT_EFFECT_TICKS, 1));
        }
    },

    FIRE(5.0F, false, ParticleTypes.FLAME) {
        @Override
        void affect(final LivingEntity target) {
            target.igniteForSeconds(BURN_SECONDS);
        }
    },

    ICE(5.0F, false, ParticleTypes.SNOWFLAKE) {
        @Override
        void affect(final LivingEntity target) {
            // Slowness III for three seconds.
            target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, LONG_EFFECT_TICKS, 2));
            // Frozen ticks are set past the freezing threshold by LONG_EFFECT_TICKS, so the target
            // starts fully frozen.
            target.setTicksFrozen(target.getTicksRequiredToFreeze() + LONG_EFFECT_TICKS);
        }
    },

    DARK(8.0F, true, ParticleTypes.WITCH) {
        @Override
        void affect(final LivingEntity target) {
            // Weakness I.
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, LONG_EFFECT_TICKS, 0));
        }
    };

    /** One and a half seconds. */
    private static final int SHORT_EFFECT_TICKS = 30;
    /** Three seconds. */
    private static final int LONG_EFFECT_TICKS = 60;
    /**
     * In seconds, not ticks.
     */
    private static final float BURN_SECONDS = 4.0F;

    private final float damage;
    private final boolean swordDeflectable;
    private final ParticleOptions trail;

    OrbKind(final float damage, final boolean swordDeflectable, final ParticleOptions trail) {
        this.damage = damage;
        this.swordDeflectable = swordDeflectable;
        this.trail = trail;
    }

    /**
     * Called only after the orb's hit actually hurt the target.
     */
    abstract void affect(LivingEntity target);

    public float damage() {
        return this.damage;
    }

    /** Whether a sword attack can deflect the orb. */
    public boolean swordDeflectable() {
        return this.swordDeflectable;
    }

    public ParticleOptions trail() {
        return this.trail;
    }

    /** The name of this orb's texture. */
    public String textureName() {
        // For example, FIRE gives "orb_fire". Locale.ROOT keeps the lowercase result independent
        // of the default locale.
        return "orb_" + this.name().toLowerCase(Locale.ROOT);
    }

    static OrbKind byOrdinal(final int ordinal) {
        OrbKind[] values = values();
        // Out-of-range values fall back to PHANTOM instead of throwing.
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : PHANTOM;
    }
}
