/*
 * Spell that finds every living entity other than the caster near the caster, makes each glow for
 * 200 ticks and stuns those that implement Stunnable. The caster then gets night vision for the
 * same time, and a resonating sound plays at their position. The magic cost of 6 and the 40-tick
 * cooldown go to the spell base.
 */
package com.briveria.echoesocarina.item;

import com.briveria.echoesocarina.entity.StunSource;
import com.briveria.echoesocarina.entity.Stunnable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Area reveal: nearby living entities glow and stunnable ones are stunned,
 * while the caster gains night vision.
 */
public final class EyeOfTruthItem extends SpellItem {

    public static final double RADIUS = 24.0D;
    /** Ten seconds. */
    public static final int REVEAL_TICKS = 200;
    private static final float MAGIC_COST = 6.0F;
    private static final int COOLDOWN_TICKS = 40;

    public EyeOfTruthItem(Item.Properties properties) {
        super(properties, MAGIC_COST, COOLDOWN_TICKS);
    }

    @Override
    protected void cast(ServerPlayer player, ItemStack stack) {
        // The search area is a box grown by 24 blocks on each side, not a sphere, so entities near
        // its corners, up to about 41 blocks away, are included too.
        for (var entity : player.level().getEntitiesOfClass(LivingEntity.class,
                player.getBoundingBox().inflate(RADIUS),
                candidate -> candidate != player)) {
            // Amplifier 0, with the ambient and visible flags false, so the effect shows no
            // particles.
            entity.addEffect(new MobEffectInstance(MobEffects.GLOWING, REVEAL_TICKS, 0, false, false));
            if (entity instanceof Stunnable stunnable) {
                stunnable.onStunningHit(StunSource.TRUTH_LENS);
            }
        }

        player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, REVEAL_TICKS, 0, false, false));
        // A null player means the sound is sent to everyone nearby, the caster included.
        player.level().playSound(null, player.blockPosition(), SoundEvents.AMETHYST_BLOCK_RESONATE,
                SoundSource.PLAYERS, 1.0F, 0.8F);
    }
}
