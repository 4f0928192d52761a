package com.briveria.echoesocarina.item;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Crystal barrier: the caster takes no damage for ten seconds.
 */
public final class CrystalSpellItem extends SpellItem {

    /** Ten seconds, as the tooltip says. */
    private static final int BARRIER_TICKS = 200;
    /** Resistance V: 20% less damage per level, so every hit is fully blocked. */
    private static final int RESISTANCE_AMPLIFIER = 4;
    private static final float MAGIC_COST = 16.0F;
    private static final int COOLDOWN_TICKS = 40;

    public CrystalSpellItem(Item.Properties properties) {
        super(properties, MAGIC_COST, COOLDOWN_TICKS);
    }

    @Override
    protected void cast(ServerPlayer player, ItemStack stack) {
        // Visible particles show the barrier is up. Damage that bypasses resistance, such as
        // /kill or the void, still gets through.
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, BARRIER_TICKS, RESISTANCE_AMPLIFIER));
        player.level().playSound(null, player.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME,
                SoundSource.PLAYERS, 1.0F, 1.0F);
    }
}
