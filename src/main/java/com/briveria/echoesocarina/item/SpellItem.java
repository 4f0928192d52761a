package com.briveria.echoesocarina.item;

import com.briveria.echoesocarina.magic.MagicManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Base des sorts : le sort consomme de la magie côté serveur, puis agit et pose un temps de recharge.
 */
public abstract class SpellItem extends Item {

    /** Clé du message quand la jauge ne suffit plus. */
    public static final String NOT_ENOUGH_MAGIC_KEY = "message.echoes_ocarina.not_enough_magic";

    private final float magicCost;
    private final int cooldownTicks;

    protected SpellItem(Item.Properties properties, float magicCost, int cooldownTicks) {
        // Every spell is forced to stack size 1 and RARE rarity, whatever the subclass passes in.
        super(properties.stacksTo(1).rarity(Rarity.RARE));
        this.magicCost = magicCost;
        this.cooldownTicks = cooldownTicks;
    }

    /** Ce que fait le sort, déjà payé. */
    protected abstract void cast(ServerPlayer player, ItemStack stack);

    /**
     * Coût de ce sort à l'instant donné ; par défaut, le coût fixe du constructeur.
     */
    protected float costFor(Player player, ItemStack stack) {
        // Called on each use before paying, so an override can price a cast from the stack's
        // current state.
        return magicCost;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The gauge check and the effect run only on the server. The client never checks the
        // gauge, so it goes straight to the cooldown.
        if (player instanceof ServerPlayer serverPlayer) {
            // En créatif, tryConsume réussit toujours sans rien retirer.
            if (!MagicManager.tryConsume(player, costFor(player, stack))) {
                // The true flag shows the message in the action bar rather than in chat.
                player.displayClientMessage(Component.translatable(NOT_ENOUGH_MAGIC_KEY), true);
                level.playSound(
                        null, player.blockPosition(), SoundEvents.NOTE_BLOCK_BASS.value(),
                        SoundSource.PLAYERS, 1.0F, 0.5F);
                // Returning before the cooldown lets the player retry as soon as they have enough
                // magic.
                return InteractionResultHolder.fail(stack);
            }
            cast(serverPlayer, stack);
        }
        player.getCooldowns().addCooldown(this, cooldownTicks);
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Every spell always shows the enchantment glint.
        return true;
    }
}
