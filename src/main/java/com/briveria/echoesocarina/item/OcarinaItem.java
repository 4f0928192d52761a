/*
 * Instrument item that stacks to one, where right-clicking only reports success and songs play
 * through the static playSong. playSong finds an ocarina in either hand and puts that item on a
 * 100-tick cooldown. It then shows note particles above the player, plays a chime, tells the
 * player which song was played, and finally runs the song's effect.
 */
package com.briveria.echoesocarina.item;

import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.song.OcarinaSong;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Instrument that plays songs for the player holding it.
 */
public final class OcarinaItem extends Item {

    public static final String SONG_PLAYED_KEY = "message.echoes_ocarina.song_played";
    private static final int SONG_COOLDOWN_TICKS = 100;
    private static final int NOTE_PARTICLES = 12;

    public OcarinaItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Use has no effect of its own, and no song starts from it.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }

    /** Plays {@code song} as its player; the ocarina in the hand carries the cooldown. */
    public static void playSong(ServerPlayer player, OcarinaSong song) {
        var ocarina = heldOcarina(player);
        // Cooldowns are kept per item, not per stack or hand, so a second song within 100 ticks is
        // quietly dropped whichever ocarina is held.
        if (ocarina.isEmpty() || player.getCooldowns().isOnCooldown(ocarina.getItem())) {
            // No ocarina in hand, or it is still cooling down.
            return;
        }
        player.getCooldowns().addCooldown(ocarina.getItem(), SONG_COOLDOWN_TICKS);
        player.serverLevel().sendParticles(ParticleTypes.NOTE,
                player.getX(), player.getY() + 2.2D, player.getZ(),
                NOTE_PARTICLES, 0.6D, 0.3D, 0.6D, 1.0D);
        player.serverLevel().playSound(null, player.blockPosition(),
                SoundEvents.NOTE_BLOCK_CHIME.value(), SoundSource.PLAYERS, 1.0F, 1.0F);
        // Shown on the action bar to this player only, with the player's display name and the
        // translated song name as arguments.
        player.displayClientMessage(Component.translatable(
                SONG_PLAYED_KEY, player.getDisplayName(), Component.translatable(song.translationKey())), true);
        song.perform(player);
    }

    private static ItemStack heldOcarina(Player player) {
        // The main hand is checked before the off hand; ItemStack.EMPTY is returned when neither
        // holds an ocarina.
        for (var hand : InteractionHand.values()) {
            var stack = player.getItemInHand(hand);
            if (stack.is(ModItems.OCARINA.get())) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }
}
