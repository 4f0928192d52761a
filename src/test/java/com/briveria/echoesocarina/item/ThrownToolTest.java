/*
 * Throws a boomerang through the server game mode and ticks the world until it comes back. It
 * checks that the boomerang passes a dropped item to hit a mob behind it, brings the item back
 * with it, and returns to the inventory without hurting its thrower. Both throws share one
 * session, so the second throw starts with the first throw's items already in the inventory.
 */
package com.briveria.echoesocarina.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.registry.ModItems;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 9: the boomerang flies past a dropped item to the creature behind it, comes back without hitting its thrower
 * and brings the item along.
 */
class ThrownToolTest {
    @Test
    void boomerangHitsPastItemsAndSparesItsThrower(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer hero = session.join("Hero");
            ServerLevel level = hero.serverLevel();
            BlockPos ledge = hero.blockPosition().east(3);
            // Stone three blocks east raises the dropped glass bottle onto the ledge, in the
            // flight path between hero and zombie.
            level.setBlock(ledge, Blocks.STONE.defaultBlockState(), 3);
            level.addFreshEntity(new ItemEntity(level, ledge.getX() + 0.5, ledge.getY() + 1, ledge.getZ() + 0.5,
                    new ItemStack(Items.GLASS_BOTTLE)));
            Mob zombie = EntityType.ZOMBIE.create(level);
            // The zombie is 8 blocks east on the same line and frozen by removeFreeWill, so it is
            // still in line when the boomerang arrives.
            zombie.moveTo(hero.getX() + 8, hero.getY(), hero.getZ(), 0, 0);
            zombie.removeFreeWill();
            level.addFreshEntity(zombie);

            // A yaw of -90 faces positive x, toward the bottle and the zombie.
            hero.setYRot(-90);
            hero.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BOOMERANG.get()));
            hero.gameMode.useItem(hero, level, hero.getMainHandItem(), InteractionHand.MAIN_HAND);
            session.tick(60);
            // The zombie lost exactly 2 health, so one hit landed and the bottle in front did not
            // stop the flight.
            assertEquals(zombie.getMaxHealth() - 2, zombie.getHealth());
            assertTrue(hero.getInventory().contains(new ItemStack(ModItems.BOOMERANG.get())));
            assertTrue(hero.getInventory().contains(new ItemStack(Items.GLASS_BOTTLE)));

            // A pitch of 40 aims the second throw downward. The only check on it is that its
            // flight and return leave the thrower at full health.
            hero.setXRot(40);
            hero.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BOOMERANG.get()));
            hero.gameMode.useItem(hero, level, hero.getMainHandItem(), InteractionHand.MAIN_HAND);
            session.tick(40);
            assertEquals(hero.getMaxHealth(), hero.getHealth(), "the boomerang spares its thrower");
        }
    }
}
