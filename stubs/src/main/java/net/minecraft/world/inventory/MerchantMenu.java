// Stand-in for Minecraft's MerchantMenu: a trade screen with one payment slot (0) and the result slot (2).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;

public class MerchantMenu extends AbstractContainerMenu {
    private final Inventory inventory;
    private final AbstractVillager trader;
    private ItemStack payment = ItemStack.EMPTY;
    private int selected;

    public MerchantMenu(Inventory inventory, AbstractVillager trader) {
        this.inventory = inventory;
        this.trader = trader;
    }

    public void setSelectionHint(int offer) {
        selected = offer;
    }

    public void tryMoveItems(int offer) {
        setSelectionHint(offer);
        removed(null);
        ItemStack cost = trader.getOffers().get(offer).getBaseCostA();
        for (int i = 0; i < inventory.getContainerSize() && payment.getCount() < cost.getCount(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (ItemStack.isSameItem(stack, cost)) {
                ItemStack part = stack.split(cost.getCount() - payment.getCount());
                if (payment.isEmpty()) payment = part; else payment.grow(part.getCount());
            }
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slot) {
        MerchantOffer offer = trader.getOffers().get(selected);
        // Every slot but 2 gives EMPTY and moves nothing, unlike Minecraft, whose shift-click also
        // moves payment and inventory stacks between slots.
        if (slot != 2 || offer.isOutOfStock() || !offer.take(payment)) return ItemStack.EMPTY;
        ItemStack result = offer.getResult().copy();
        inventory.add(result.copy());
        trader.notifyTrade(offer);
        return result;
    }

    @Override
    public void removed(Player player) {
        if (!payment.isEmpty()) inventory.add(payment);
        payment = ItemStack.EMPTY;
        if (player != null) trader.setTradingPlayer(null);
    }
}
