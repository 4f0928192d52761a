/*
 * Runs server-session tests for rupee pickup, the rupee merchant and rupee ore. Items are dropped
 * at the player's feet and picked up by ticking, and Sent reports whether the rupee sound reached
 * the player. The merchant's menu is driven with the vanilla offer-select and shift-click calls.
 * mine places a fresh ore, breaks it with the given tool, then returns and removes the drops, so
 * each call starts clean.
 */
package com.briveria.echoesocarina.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.Sent;
import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.entity.RupeeMerchantEntity;
import com.briveria.echoesocarina.registry.ModBlocks;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.registry.ModSounds;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 14: picking up a rupee plays the rupee jingle, other items do not; the merchant sells for rupees; a pickaxe mines rupee ore for rupees. */
class RupeeTest {
    @Test
    void pickingUpARupeePlaysTheJingle(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer hero = session.join("Hero");
            ServerLevel level = hero.serverLevel();
            // Bread is picked up first, so the check that no rupee sound was heard covers a
            // non-rupee item.
            level.addFreshEntity(new ItemEntity(level, hero.getX(), hero.getY(), hero.getZ(), new ItemStack(Items.BREAD)));
            session.tick(15);
            assertTrue(hero.getInventory().contains(new ItemStack(Items.BREAD)));
            assertFalse(Sent.heard(hero, ModSounds.RUPEE.get()));

            level.addFreshEntity(new ItemEntity(level, hero.getX(), hero.getY(), hero.getZ(), new ItemStack(ModItems.RED_RUPEE.get(), 3)));
            session.tick(15);
            assertEquals(3, count(hero, ModItems.RED_RUPEE.get()));
            assertTrue(Sent.heard(hero, ModSounds.RUPEE.get()));

            RupeeMerchantEntity merchant = ModEntities.RUPEE_MERCHANT.get().create(level);
            merchant.moveTo(hero.getX() + 2, hero.getY(), hero.getZ(), 0, 0);
            level.addFreshEntity(merchant);
            merchant.interact(hero, InteractionHand.MAIN_HAND);
            MerchantMenu menu = assertInstanceOf(MerchantMenu.class, hero.containerMenu);
            // tryMoveItems selects offer 2 and moves its payment from the inventory into the
            // payment slots; quickMoveStack on slot 2, the result slot, then buys it.
            menu.tryMoveItems(2);
            // One red rupee leaves the inventory for four bombs.
            assertEquals(4, menu.quickMoveStack(hero, 2).getCount());
            assertEquals(2, count(hero, ModItems.RED_RUPEE.get()));
            assertEquals(4, count(hero, ModItems.BOMB.get()));
            // Offer 1 is not bought: with two red rupees left, nothing comes out of the result
            // slot and no flash nut is added.
            menu.tryMoveItems(1);
            assertTrue(menu.quickMoveStack(hero, 2).isEmpty());
            assertEquals(0, count(hero, ModItems.FLASH_NUT.get()));
        }
    }

    @Test
    void onlyAPickaxeMinesRupeesFromTheOre(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer hero = session.join("Hero");
            // Breaking the ore with an empty hand or a sword still removes it but drops nothing.
            assertTrue(mine(hero, ItemStack.EMPTY).isEmpty());
            assertTrue(mine(hero, new ItemStack(ModItems.SYLVAN_SWORD.get())).isEmpty());
            List<ItemEntity> drops = mine(hero, new ItemStack(Items.IRON_PICKAXE));
            assertFalse(drops.isEmpty());
            assertTrue(drops.stream().allMatch(d -> d.getItem().is(ModItems.GREEN_RUPEE.get())));
            // Breaking one block with the pickaxe costs one point of durability.
            assertEquals(1, hero.getMainHandItem().getDamageValue());
        }
    }

    /** The hero breaks a green rupee ore with the tool; returns the items it dropped. */
    private static List<ItemEntity> mine(ServerPlayer hero, ItemStack tool) {
        ServerLevel level = hero.serverLevel();
        BlockPos ore = hero.blockPosition().east(2);
        // Flag 3 is vanilla's neighbour update plus client sync; each call places a new ore on the
        // same spot, which the previous call left as air.
        level.setBlock(ore, ModBlocks.GREEN_RUPEE_ORE.get().defaultBlockState(), 3);
        hero.setItemInHand(InteractionHand.MAIN_HAND, tool);
        assertTrue(hero.gameMode.destroyBlock(ore));
        assertTrue(level.getBlockState(ore).isAir());
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(ore).inflate(1));
        // Drops are discarded so that a later call in the same level does not count them again.
        drops.forEach(ItemEntity::discard);
        return drops;
    }

    private static int count(ServerPlayer player, Item item) {
        // Only the main inventory list is summed; armour and offhand slots are left out.
        return player.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }
}
