/*
 * Shared use logic for heart collectibles, where subclasses supply grow to map current progress to
 * the next value. On use it first checks the configured heart cap. Then, on the server only, it
 * applies grow through HeartManager, removes one item and reports the result. A new whole
 * container heals and plays the heart sound, while a piece alone shows a piece count with a chime.
 */
package com.briveria.echoesocarina.item;

import com.briveria.echoesocarina.heart.HeartContainers;
import com.briveria.echoesocarina.heart.HeartManager;
import com.briveria.echoesocarina.registry.ModSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Consumable collectibles for permanent max-HP growth.
 */
public abstract class HeartItem extends Item {

    public static final String HEARTS_FULL_KEY = "message.echoes_ocarina.hearts_full";
    public static final String HEART_GAINED_KEY = "message.echoes_ocarina.heart_gained";
    public static final String HEART_PIECE_KEY = "message.echoes_ocarina.heart_piece";

    protected HeartItem(Properties properties) {
        super(properties);
    }

    protected abstract HeartContainers grow(HeartContainers current);

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        var stack = player.getItemInHand(hand);
        // The cap check runs on both sides, so both return fail. The message is sent only from the
        // server, so it appears once.
        if (!HeartManager.canGainHeart(player)) {
            if (!level.isClientSide()) {
                player.displayClientMessage(Component.translatable(HEARTS_FULL_KEY), true);
            }
            return InteractionResultHolder.fail(stack);
        }
        if (!level.isClientSide()) {
            consume(player);
            stack.consume(1, player);
        }
        // Gives success on the client and consume on the server, while only the server has changed
        // any state.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    private void consume(Player player) {
        var before = HeartManager.get(player);
        var after = grow(before);
        // set also rebuilds max health, so the heal below works against the raised maximum.
        HeartManager.set(player, after);
        // Comparing container counts catches both a container item and a fourth piece. Example:
        // (2, 3) to (3, 0) heals, but (2, 1) to (2, 2) does not.
        if (after.containers() > before.containers()) {
            // Two health points equal one heart, the size of the new container.
            player.heal(HeartManager.HEALTH_PER_HEART);
            player.displayClientMessage(Component.translatable(HEART_GAINED_KEY), true);
            player.level().playSound(null, player.blockPosition(), ModSounds.HEART_GET.get(),
                    SoundSource.PLAYERS, 1.0F, 1.0F);
            return;
        }
        // Example: after reaching (2, 2), the message gets the arguments 2 and 4.
        player.displayClientMessage(Component.translatable(
                HEART_PIECE_KEY, after.pieces(), HeartContainers.PIECES_PER_CONTAINER), true);
        player.level().playSound(null, player.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME,
                SoundSource.PLAYERS, 1.0F, 1.5F);
    }
}
