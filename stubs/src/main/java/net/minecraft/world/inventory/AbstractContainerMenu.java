// Stand-in for Minecraft's AbstractContainerMenu: the server side of a screen a player has open.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public abstract ItemStack quickMoveStack(Player player, int slot);

    public void removed(Player player) {
    }
}
