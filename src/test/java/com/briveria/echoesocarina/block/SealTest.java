/*
 * Checks two seals on a running server. A 3 by 4 boss door refuses an empty hand with the locked
 * message and stays whole, then opens all twelve blocks for a held stack of two boss keys, using
 * up one and sending the secret sound. A sealed barrier wall opens for the six medallions carried,
 * even when one is renamed, records the barrier milestone and ends with its story line in chat.
 */
package com.briveria.echoesocarina.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.Sent;
import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.quest.QuestManager;
import com.briveria.echoesocarina.quest.QuestMilestone;
import com.briveria.echoesocarina.registry.ModBlocks;
import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.registry.ModSounds;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 10: the boss door opens whole for a held boss key (used up); the barrier opens for the six medallions, a renamed one too, and marks the story. */
class SealTest {
    @Test
    void sealsOpenForTheirKeys(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer hero = session.join("Hero");
            // The door stands three blocks towards negative z and the barrier three towards
            // positive z, so the two walls never overlap.
            BlockPos door = hero.blockPosition().offset(0, 0, -3);
            wall(hero, door, ModBlocks.BOSS_DOOR.get());
            // The click goes to the second row of the middle column, so opening must spread from
            // one door block to all twelve.
            use(hero, door.above());
            assertEquals(BossDoorBlock.LOCKED_KEY, ((MutableComponent) hero.actionBarMessages.get(hero.actionBarMessages.size() - 1)).getKey());
            assertEquals(12, count(hero, door, ModBlocks.BOSS_DOOR.get()));
            // Holding two keys lets the count of 1 afterwards prove that exactly one key is spent,
            // not the whole stack.
            hero.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BOSS_KEY.get(), 2));
            use(hero, door.above());
            assertEquals(0, count(hero, door, ModBlocks.BOSS_DOOR.get()));
            assertEquals(1, hero.getMainHandItem().getCount());
            assertTrue(Sent.heard(hero, ModSounds.SECRET.get()));

            BlockPos barrier = hero.blockPosition().offset(0, 0, 3);
            wall(hero, barrier, ModBlocks.SEALED_BARRIER.get());
            List.of(ModItems.LIGHT_MEDALLION, ModItems.FOREST_MEDALLION, ModItems.FIRE_MEDALLION, ModItems.WATER_MEDALLION,
                    ModItems.SHADOW_MEDALLION, ModItems.SPIRIT_MEDALLION).forEach(m -> hero.getInventory().add(new ItemStack(m.get())));
            // Slot 0 still holds the leftover boss key, so the medallions filled slots 1 to 6 and
            // slot 1 holds the light medallion; giving it a custom name checks that the barrier
            // matches the item, not its name.
            hero.getInventory().items.get(1).set(DataComponents.CUSTOM_NAME, Component.literal("Keepsake"));
            use(hero, barrier);
            assertEquals(0, count(hero, barrier, ModBlocks.SEALED_BARRIER.get()));
            assertTrue(QuestManager.progress(hero).has(QuestMilestone.BARRIER_BROKEN));
            // The last chat message must carry the milestone's story key.
            assertEquals(QuestMilestone.BARRIER_BROKEN.storyKey(), ((MutableComponent) hero.chatMessages.get(hero.chatMessages.size() - 1)).getKey());
        }
    }

    /**
     * Simulates a right click on the block's top face at its centre; the result is not returned,
     * so callers check the world and the inventory instead.
     */
    static void use(ServerPlayer player, BlockPos pos) {
        player.gameMode.useItemOn(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    /** A 3 wide, 4 high wall of the block, centred on the bottom middle position. */
    private static void wall(ServerPlayer player, BlockPos bottom, Block block) {
        // For i from 0 to 11, x offset is i % 3 - 1 and y offset is i / 3; for example i = 7 gives
        // x 0, y 2, the middle of the third row.
        for (int i = 0; i < 12; i++) player.level().setBlock(bottom.offset(i % 3 - 1, i / 3, 0), block.defaultBlockState(), 3);
    }

    private static int count(ServerPlayer player, BlockPos bottom, Block block) {
        int n = 0;
        // Counts the same twelve positions as the wall, so 12 means intact and 0 means fully
        // opened.
        for (int i = 0; i < 12; i++) n += player.level().getBlockState(bottom.offset(i % 3 - 1, i / 3, 0)).is(block) ? 1 : 0;
        return n;
    }
}
