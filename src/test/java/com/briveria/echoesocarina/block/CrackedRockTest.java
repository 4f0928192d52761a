/*
 * Checks on a running server that a cracked rock in the floor under the player withstands an iron
 * pickaxe, that a bomb removes it with the secret sound while no rock item reaches the inventory
 * or the ground nearby, and that a second bomb with no rock left sends no secret sound.
 */
package com.briveria.echoesocarina.block;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.Sent;
import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.registry.ModBlocks;
import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.registry.ModSounds;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 15: no pickaxe breaks the cracked rock; a bomb blows it away, leaving no item, with the secret jingle; a blast with no cracked rock stays silent. */
class CrackedRockTest {
    @Test
    void bombRevealsTheSecret(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer hero = session.join("Hero");
            ServerLevel level = hero.serverLevel();
            // The rock replaces the floor block just under the player's feet.
            BlockPos rock = hero.blockPosition().below();
            level.setBlock(rock, ModBlocks.CRACKED_ROCK.get().defaultBlockState(), 3);
            // A pitch of 90 has the player looking straight down at the rock.
            hero.setXRot(90);
            hero.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
            // destroyBlock returning false means the break was refused, and the state check
            // confirms the rock is still there.
            assertFalse(hero.gameMode.destroyBlock(rock));
            assertTrue(level.getBlockState(rock).is(ModBlocks.CRACKED_ROCK.get()));

            throwBomb(session, hero);
            assertFalse(level.getBlockState(rock).is(ModBlocks.CRACKED_ROCK.get()));
            assertTrue(Sent.heard(hero, ModSounds.SECRET.get()));
            ItemStack rockItem = new ItemStack(ModItems.CRACKED_ROCK.get());
            assertFalse(hero.getInventory().contains(rockItem));
            // Item entities are searched in a box grown by 8 blocks around the player, so a
            // dropped rock anywhere near the blast would fail this.
            assertTrue(level.getEntitiesOfClass(ItemEntity.class, hero.getBoundingBox().inflate(8), i -> i.getItem().is(rockItem.getItem())).isEmpty());

            // Clearing the sent packets means only sounds from the second bomb count; without it
            // the first jingle would make the next check fail.
            hero.connection.sentPackets.clear();
            throwBomb(session, hero);
            assertFalse(Sent.heard(hero, ModSounds.SECRET.get()));
        }
    }

    private static void throwBomb(ServerSession session, ServerPlayer hero) {
        // Health is restored before each throw so damage from an earlier blast does not build up
        // across throws.
        hero.setHealth(hero.getMaxHealth());
        hero.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BOMB.get()));
        hero.gameMode.useItem(hero, hero.serverLevel(), hero.getMainHandItem(), InteractionHand.MAIN_HAND);
        // The checks after each throw rely on the bomb having gone off within these 60 ticks.
        session.tick(60);
    }
}
