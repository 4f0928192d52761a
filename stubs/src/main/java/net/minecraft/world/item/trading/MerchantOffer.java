// Stand-in for Minecraft's MerchantOffer: one trade (cost, result, uses left, xp, price multiplier).
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemCost baseCostA;
    private final ItemStack result;
    private final int maxUses;
    private final int xp;
    private final float priceMultiplier;
    private int uses;

    public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = baseCostA;
        this.result = result;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
    }

    public ItemStack getBaseCostA() {
        return baseCostA.itemStack();
    }

    public ItemStack getResult() {
        return result;
    }

    public int getUses() {
        return uses;
    }

    public boolean isOutOfStock() {
        return uses >= maxUses;
    }

    public boolean take(ItemStack payment) {
        ItemStack cost = getBaseCostA();
        if (!ItemStack.isSameItem(payment, cost) || payment.getCount() < cost.getCount()) return false;
        payment.shrink(cost.getCount());
        return true;
    }

    public void increaseUses() {
        uses++;
    }
}
