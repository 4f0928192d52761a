/*
 * Item that adds a fixed amount of magic through MagicManager; the amount is given at construction
 * and must be above zero. Use fails while the gauge is full. Otherwise the server restores magic,
 * plays a drinking sound and removes one jar from the stack.
 */
package com.briveria.echoesocarina.item;

import com.briveria.echoesocarina.magic.MagicManager;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Consumables that restore part of the wielder's separate magic gauge. */
public final class MagicJarItem extends Item {

    private final float magicRestored;

    public MagicJarItem(float magicRestored, Properties properties) {
        super(properties);
        // Zero or negative amounts throw at construction.
        if (magicRestored <= 0.0F) {
            throw new IllegalArgumentException("A magic jar must restore magic: " + magicRestored);
        }
        this.magicRestored = magicRestored;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        var stack = player.getItemInHand(hand);
        // Checked on both sides, so a full gauge never uses up a jar. A whole jar is still used
        // when less magic is missing than it holds.
        if (MagicManager.get(player).isFull()) {
            return InteractionResultHolder.fail(stack);
        }
        if (!level.isClientSide()) {
            MagicManager.restore(player, magicRestored);
            level.playSound(null, player.blockPosition(), SoundEvents.GENERIC_DRINK,
                    SoundSource.PLAYERS, 1.0F, 1.2F);
            stack.consume(1, player);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
