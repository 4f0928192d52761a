// Stand-in for Minecraft's MerchantOffer: one trade (cost, result, uses left, xp, price multiplier), saved with its codec.
package net.minecraft.world.item.trading;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    public static final Codec<MerchantOffer> CODEC = RecordCodecBuilder.create(i -> i.group(
            ItemCost.CODEC.fieldOf("buy").forGetter(o -> o.baseCostA),
            ItemStack.CODEC.fieldOf("sell").forGetter(o -> o.result),
            Codec.INT.fieldOf("maxUses").forGetter(o -> o.maxUses),
            Codec.INT.fieldOf("uses").forGetter(o -> o.uses),
            Codec.INT.fieldOf("xp").forGetter(o -> o.xp),
            Codec.FLOAT.fieldOf("priceMultiplier").forGetter(o -> o.priceMultiplier))
            .apply(i, (buy, sell, maxUses, uses, xp, multiplier) -> {
                MerchantOffer offer = new MerchantOffer(buy, sell, maxUses, xp, multiplier);
                offer.uses = uses;
                return offer;
            }));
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

    /**
     * Checks only the item and base count of the single cost, where Minecraft's offer also checks
     * a second cost, component matches and the price after demand and special price.
     */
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
