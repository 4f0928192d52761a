package com.briveria.echoesocarina.util;

import com.briveria.echoesocarina.item.RupeeItem;
import com.briveria.echoesocarina.registry.ModItems;

import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.world.item.trading.ItemCost;

/**
 * Prices expressed in Rupees, paid with a single denomination of rupee items.
 *
 * <p>The largest denomination that divides the price and still fits in one stack is chosen.
 */
public final class RupeePrices {

    /**
     * Upper bound on the item count of the returned cost; a price that needs more items than this
     * of every dividing rupee is rejected.
     */
    private static final int MAX_STACK = 64;

    private RupeePrices() {}

    /**
     * The single-denomination payment for {@code rupees}, using the largest rupee that fits.
     *
     * @throws IllegalArgumentException if the price is not positive, or if no denomination divides the
     *     price with at most one stack of items.
     */
    public static ItemCost cost(int rupees) {
        // Zero and negative prices are rejected up front, before any division by rupee values.
        if (rupees <= 0) {
            throw new IllegalArgumentException("A price must be strictly positive: " + rupees);
        }
        // Rupees are tried from the highest value down, and the first whose value divides the
        // price with at most MAX_STACK items wins. The cost is then price / value of that rupee,
        // with no mixing of denominations.
        return Stream.of(
                        ModItems.GREEN_RUPEE.get(),
                        ModItems.BLUE_RUPEE.get(),
                        ModItems.RED_RUPEE.get())
                .sorted(Comparator.comparingInt(RupeeItem::getRupeeValue).reversed())
                .filter(rupee -> rupees % rupee.getRupeeValue() == 0
                        && rupees / rupee.getRupeeValue() <= MAX_STACK)
                .findFirst()
                .map(rupee -> new ItemCost(rupee, rupees / rupee.getRupeeValue()))
                .orElseThrow(() -> new IllegalArgumentException(
                        "No rupee combination for a price of " + rupees));
    }
}
