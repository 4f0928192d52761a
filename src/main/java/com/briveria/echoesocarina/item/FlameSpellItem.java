/*
 * Spell that plays a sound, draws flame rings around the caster, and then hurts, ignites and
 * pushes each living entity within 6 blocks. The cost of 12 magic and the 40-tick cooldown go to
 * the spell base. Particles are sent before any damage is dealt.
 */
package com.briveria.echoesocarina.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Close-range fire blast that damages, ignites and knocks back nearby entities.
 */
public final class FlameSpellItem extends SpellItem {

    public static final double RADIUS = 6.0D;
    private static final float MAGIC_COST = 12.0F;
    private static final int COOLDOWN_TICKS = 40;
    private static final float DAMAGE = 8.0F;
    private static final int BURN_SECONDS = 5;
    private static final double KNOCKBACK = 0.8D;
    private static final int RING_POINTS = 48;

    public FlameSpellItem(Item.Properties properties) {
        super(properties, MAGIC_COST, COOLDOWN_TICKS);
    }

    @Override
    protected void cast(ServerPlayer player, ItemStack stack) {
        var level = player.serverLevel();
        level.playSound(null, player.blockPosition(), SoundEvents.BLAZE_SHOOT,
                SoundSource.PLAYERS, 1.0F, 0.6F);

        // Rings run at radii 1 through 6 in steps of one, with 48 points each, so one cast sends
        // 288 flame particles.
        for (var ring = 1.0D; ring <= RADIUS; ring++) {
            for (var point = 0; point < RING_POINTS; point++) {
                // Point k sits at angle 2πk/48, so neighbouring points are 7.5 degrees apart.
                var angle = 2.0D * Math.PI * point / RING_POINTS;
                level.sendParticles(ParticleTypes.FLAME,
                        player.getX() + Math.cos(angle) * ring,
                        player.getY() + 0.5D,
                        player.getZ() + Math.sin(angle) * ring,
                        1, 0.0D, 0.1D, 0.0D, 0.01D);
            }
        }

        // The grown box gathers candidates, and the distanceTo check trims them to a sphere of
        // radius 6. isAlive skips entities that are already dying.
        var targets = level.getEntitiesOfClass(LivingEntity.class,
                player.getBoundingBox().inflate(RADIUS),
                candidate -> candidate != player && candidate.isAlive()
                        && candidate.distanceTo(player) <= RADIUS);
        for (var target : targets) {
            // Indirect magic damage, with the caster as both source and cause, for 8 points.
            target.hurt(level.damageSources().indirectMagic(player, player), DAMAGE);
            target.igniteForSeconds(BURN_SECONDS);
            // Away from where the wielder stood.
            var away = target.position().subtract(player.position()).normalize().scale(KNOCKBACK);
            target.push(away.x, 0.4D, away.z);
        }
    }
}
