/*
 * Runs a server session with two players, one beside a queen arachna and one 60 blocks east, and
 * reads what each was sent through Sent. The bar is checked as the near player leaves and returns.
 * The queen is then killed with one sword hit at 1 health. Her drops, the removal of the bar, the
 * item-get sound and the quest milestone are then checked for each player.
 */
package com.briveria.echoesocarina.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.Sent;
import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.quest.QuestManager;
import com.briveria.echoesocarina.quest.QuestMilestone;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 16: a boss shows its bar to the players near it; its death by a player's hand gives them the victory milestone and drops its loot. */
class BossBarTest {
    @Test
    void nearPlayersSeeTheBarAndShareTheVictory(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer hero = session.join("Hero");
            ServerPlayer far = session.join("Far");
            ServerLevel level = hero.serverLevel();
            BlockPos away = hero.blockPosition().east(60);
            // ServerSession.floor is called at the far spot before the teleport, so the far player
            // has a floor to stand on.
            ServerSession.floor(level, away);
            far.teleportTo(level, away.getX() + 0.5, away.getY(), away.getZ() + 0.5, 0, 0);
            QueenArachnaEntity queen = ModEntities.QUEEN_ARACHNA.get().create(level);
            queen.moveTo(hero.getX() + 6, hero.getY(), hero.getZ(), 0, 0);
            level.addFreshEntity(queen);

            session.tick(10);
            // The hero stands 6 blocks from the queen and sees one bar with her name, while the
            // far player, about 54 blocks away, sees none.
            assertEquals(1, Sent.bossBars(hero).size());
            assertEquals(queen.getDisplayName(), Sent.bossBars(hero).get(0).added().getName());
            assertTrue(Sent.bossBars(far).isEmpty());
            double x = hero.getX(), y = hero.getY(), z = hero.getZ();
            // Moving 30 blocks west puts the hero 36 blocks from the queen and removes the bar;
            // returning brings it back, so the range lies between 6 and 36 blocks.
            hero.teleportTo(level, x - 30, y, z, 0, 0);
            session.tick(10);
            assertTrue(Sent.bossBars(hero).isEmpty());
            hero.teleportTo(level, x, y, z, 0, 0);
            session.tick(10);
            assertEquals(1, Sent.bossBars(hero).size());

            queen.setHealth(1);
            hero.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SACRED_SWORD.get()));
            hero.attack(queen);
            // Drops are collected right after the hit, from a box two blocks wider than the
            // queen's on each side.
            List<Item> drops = level.getEntitiesOfClass(ItemEntity.class, queen.getBoundingBox().inflate(2)).stream()
                    .map(i -> i.getItem().getItem()).toList();
            assertTrue(drops.containsAll(List.of(ModItems.HEART_CONTAINER.get(), ModItems.FOREST_EMERALD.get(), ModItems.RED_RUPEE.get())));
            // 21 ticks is one more than the 20 ticks vanilla keeps a dead living entity in the
            // level before removing it.
            session.tick(21);
            assertTrue(Sent.bossBars(hero).isEmpty());
            assertTrue(Sent.heard(hero, ModSounds.ITEM_GET.get()));
            assertTrue(QuestManager.progress(hero).has(QuestMilestone.QUEEN_DEFEATED));
            // Only the player who killed her gets the milestone.
            assertFalse(QuestManager.progress(far).has(QuestMilestone.QUEEN_DEFEATED));
        }
    }
}
