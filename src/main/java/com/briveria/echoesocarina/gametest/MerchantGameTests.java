/*
 * Game tests for the rupee economy: turning a plain price into a rupee ItemCost, summing the worth
 * of the rupees a player carries, and checking that a spawned merchant asks for rupees. Each test
 * builds its own fixtures on the "platform" template, asserts through the helper and calls succeed
 * last, and assertCost holds the shared color-and-count check.
 */
package com.briveria.echoesocarina.gametest;

import com.briveria.echoesocarina.entity.RupeeMerchantEntity;
import com.briveria.echoesocarina.item.RupeeValued;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.util.RupeePrices;
import com.briveria.echoesocarina.util.RupeeWallet;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * With template prefixing off, "platform" names the structure directly instead of being prefixed
 * by the class name.
 */
@GameTestHolder("echoes_ocarina")
@PrefixGameTestTemplate(false)
public final class MerchantGameTests {

    private MerchantGameTests() {
    }

    @GameTest(template = "platform")
    public static void pricesUseTheBestRupee(GameTestHelper helper) {
        // The expected counts imply that red is worth 20 and blue 5: 40 becomes 2 red, 15 becomes
        // 3 blue, and 7, not a multiple of 5, stays as 7 green.
        assertCost(helper, RupeePrices.cost(40), ModItems.RED_RUPEE.get(), 2);
        assertCost(helper, RupeePrices.cost(15), ModItems.BLUE_RUPEE.get(), 3);
        assertCost(helper, RupeePrices.cost(7), ModItems.GREEN_RUPEE.get(), 7);
        helper.succeed();
    }

    @GameTest(template = "platform")
    public static void walletCountsRupeesByValue(GameTestHelper helper) {
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        player.getInventory().add(new ItemStack(ModItems.GREEN_RUPEE.get(), 3));
        player.getInventory().add(new ItemStack(ModItems.BLUE_RUPEE.get(), 2));
        player.getInventory().add(new ItemStack(ModItems.RED_RUPEE.get()));
        // The emeralds must not count, because the expected 33 is 3 green at 1, 2 blue at 5 and 1
        // red at 20.
        player.getInventory().add(new ItemStack(Items.EMERALD, 5));
        helper.assertValueEqual(RupeeWallet.total(player), 3 + 10 + 20, "wallet total");
        helper.succeed();
    }

    @GameTest(template = "platform")
    public static void merchantSellsForRupees(GameTestHelper helper) {
        RupeeMerchantEntity merchant = helper.spawnWithNoFreeWill(ModEntities.RUPEE_MERCHANT.get(), 4, GameTestTemplates.GROUND_Y, 4);
        helper.assertFalse(merchant.getOffers().isEmpty(), "the merchant has no offers");
        for (MerchantOffer offer : merchant.getOffers()) {
            // Only the first cost of each offer is checked.
            helper.assertTrue(offer.getBaseCostA().getItem() instanceof RupeeValued,
                    "offer not priced in rupees: " + offer.getResult());
        }
        helper.succeed();
    }

    private static void assertCost(GameTestHelper helper, ItemCost cost, Item rupee, int count) {
        // The cost holds its item as a registry holder, so value() unwraps it for comparison with
        // the rupee item.
        helper.assertValueEqual(cost.item().value(), rupee, "rupee color");
        helper.assertValueEqual(cost.count(), count, "rupee count");
    }
}
