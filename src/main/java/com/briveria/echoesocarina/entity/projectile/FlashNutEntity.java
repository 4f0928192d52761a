/*
 * On its first impact of any kind, the server shows a flash particle, plays a blast sound, stuns
 * every alive living entity in a box around the nut except its owner, then removes the nut. On
 * clients the hit handler does nothing beyond the base behavior. The stun helper is public and
 * static so it can be applied to a target directly: it notifies Stunnable targets, adds slowness
 * and weakness, and clears a mob's attack target.
 */
package com.briveria.echoesocarina.entity.projectile;

import com.briveria.echoesocarina.entity.StunSource;
import com.briveria.echoesocarina.entity.Stunnable;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/**
 * Thrown flash nut: on any impact creates a flash and stuns the living entities nearby
 * other than the thrower (movement slowdown, weakness, and mobs lose their target).
 */
public final class FlashNutEntity extends ThrowableItemProjectile {
    /**
     * Inflates the bounding box by 5 on every side, so the area is a box.
     */
    public static final double STUN_RADIUS = 5.0;
    private static final int STUN_TICKS = 60;
    /**
     * Amplifier 9 is Slowness X.
     */
    private static final int STUN_SLOWNESS_AMPLIFIER = 9;

    public FlashNutEntity(EntityType<? extends FlashNutEntity> type, Level level) {
        super(type, level);
    }

    public FlashNutEntity(Level level, LivingEntity thrower) {
        super(ModEntities.FLASH_NUT.get(), thrower, level);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.FLASH_NUT.get();
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        // The ServerLevel check also acts as the server-side guard; the client copy goes away when
        // the server removes it.
        if (level() instanceof ServerLevel serverLevel) {
            flash(serverLevel);
            discard();
        }
    }

    private void flash(ServerLevel level) {
        // Count 1 with zero spread and speed gives a single flash exactly at the nut.
        level.sendParticles(ParticleTypes.FLASH, getX(), getY(), getZ(), 1, 0, 0, 0, 0);
        level.playSound(null, blockPosition(), SoundEvents.FIREWORK_ROCKET_BLAST, SoundSource.PLAYERS, 1.0f, 1.6f);
        // With no owner, getOwner is null and no entity is excluded.
        level.getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(STUN_RADIUS),
            entity -> entity != getOwner() && entity.isAlive())
            .forEach(FlashNutEntity::stun);
    }

    public static void stun(LivingEntity target) {
        // Stunnable targets are notified before the effects are added; every target gets the
        // effects.
        if (target instanceof Stunnable stunnable) stunnable.onStunningHit(StunSource.FLASH_NUT);
        target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, STUN_TICKS, STUN_SLOWNESS_AMPLIFIER));
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, STUN_TICKS));
        // Clearing the target only drops the mob's current attack target.
        if (target instanceof Mob mob) mob.setTarget(null);
    }
}
