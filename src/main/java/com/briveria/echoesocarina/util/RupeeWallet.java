package com.briveria.echoesocarina.util;

import com.briveria.echoesocarina.item.RupeeValued;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The rupees a player carries, counted by value rather than by item.
 */
public final class RupeeWallet {

    private RupeeWallet() {}

    /** Sum of count × value over every inventory slot; items that are not rupees add nothing. */
    public static int total(Player player) {
        int total = 0;
        // Every slot counts: hotbar, main inventory, armour and off hand.
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (stack.getItem() instanceof RupeeValued rupee) {
                total += stack.getCount() * rupee.getRupeeValue();
            }
        }
        return total;
    }
}
