package com.briveria.echoesocarina.item;

import com.briveria.echoesocarina.registry.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * A fairy in a bottle: drinking it heals, and carrying it saves the player from one death.
 * Either way the empty glass bottle is left behind.
 */
public final class FairyBottleItem extends Item {

    public static final String REVIVED_KEY = "message.echoes_ocarina.fairy_revived";
    /** Four hearts, whether drunk or released on death. */
    private static final float HEAL_AMOUNT = 8.0F;
    /** Same drinking time as a potion. */
    private static final int DRINK_TICKS = 32;

    public FairyBottleItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Releases a carried fairy to cancel a death. Returns false, and changes nothing, when the
     * player carries none.
     */
    public static boolean tryRevive(Player player) {
        ItemStack fairy = findFairy(player);
        if (fairy.isEmpty()) {
            return false;
        }
        // shrink rather than consume: the fairy is used up even in creative.
        fairy.shrink(1);
        ItemStack bottle = new ItemStack(Items.GLASS_BOTTLE);
        if (!player.getInventory().add(bottle)) {
            player.drop(bottle, false);
        }
        // A cancelled death leaves the health at 0, so it is set here rather than healed.
        player.setHealth(Math.min(HEAL_AMOUNT, player.getMaxHealth()));
        player.displayClientMessage(Component.translatable(REVIVED_KEY), true);
        return true;
    }

    /** Hands first, then the rest of the inventory; EMPTY when no fairy is carried. */
    private static ItemStack findFairy(Player player) {
        for (InteractionHand hand : InteractionHand.values()) {
            if (player.getItemInHand(hand).is(ModItems.FAIRY_BOTTLE.get())) {
                return player.getItemInHand(hand);
            }
        }
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack candidate = player.getInventory().getItem(slot);
            if (candidate.is(ModItems.FAIRY_BOTTLE.get())) {
                return candidate;
            }
        }
        return ItemStack.EMPTY;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The effect comes in finishUsingItem, once the drinking animation has run.
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return DRINK_TICKS;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity drinker) {
        if (!level.isClientSide()) {
            drinker.heal(HEAL_AMOUNT);
        }
        if (drinker instanceof Player player) {
            player.awardStat(Stats.ITEM_USED.get(this));
            // Takes one fairy and returns the empty bottle, into the hand if that was the last.
            return ItemUtils.createFilledResult(stack, player, new ItemStack(Items.GLASS_BOTTLE));
        }
        return stack;
    }
}
