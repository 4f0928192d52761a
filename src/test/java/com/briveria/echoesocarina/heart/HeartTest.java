/*
 * Runs a real server session through item use, death, respawn and reconnect to check that heart
 * items raise maximum health and that the raised value lasts. Each test opens its own
 * ServerSession on the temporary world directory and closes it through try-with-resources. The use
 * helper drives items the way a right-click does, and the assertions read HeartManager's
 * per-player HeartContainers value alongside max health.
 */
package com.briveria.echoesocarina.heart;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.item.HeartItem;
import com.briveria.echoesocarina.registry.ModItems;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 5: heart pieces and containers raise max health up to the cap, kept on respawn and login. */
class HeartTest {
    @TempDir
    Path world;

    /**
     * Replaces the main hand with a fresh stack of the given count, then uses the stack as read
     * back from the hand, so the item acts on the stack the player actually holds.
     */
    private static InteractionResult use(ServerPlayer player, Item item, int count) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
        return player.gameMode.useItem(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    @Test
    void fourPiecesMakeAContainerKeptOnRespawnAndLogin() {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer player = session.join("Dev");
            // Four single pieces give HeartContainers(1, 0), so pieces roll over into one
            // container at four. The max health of 22 shows that a container adds 2 health to the
            // default 20.
            for (int i = 0; i < 4; i++) use(player, ModItems.PIECE_OF_HEART.get(), 1);
            assertEquals(new HeartContainers(1, 0), HeartManager.get(player));
            assertEquals(22, player.getMaxHealth());
            assertEquals(HeartItem.HEART_GAINED_KEY, ServerSession.lastActionBar(player));

            // 100 generic damage kills outright, and respawn hands back a new player object, so
            // the local reference must be replaced before the next reads.
            player.hurt(player.damageSources().generic(), 100);
            player = session.server.getPlayerList().respawn(player, false);
            assertEquals(22, player.getMaxHealth());
            // The respawned player starts at the raised maximum, not at the default 20.
            assertEquals(22, player.getHealth());

            // Removing the player and joining again under the same name forces the value to come
            // back from saved player data.
            session.server.getPlayerList().remove(player);
            player = session.join("Dev");
            assertEquals(22, player.getMaxHealth());
        }
    }

    @Test
    void aContainerBeyondTheCapIsRefusedAndKept() {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer player = session.join("Dev");
            // Nine containers and three pieces; the one extra piece completes a tenth container,
            // giving 20 + 10 × 2 = 40, which is the cap.
            HeartManager.set(player, new HeartContainers(9, 3));
            use(player, ModItems.PIECE_OF_HEART.get(), 1);
            assertEquals(40, player.getMaxHealth(), "20 hearts: the default cap");

            // At the cap the container is refused with FAIL, its single-item stack is left whole,
            // and the stored value stays at (10, 0).
            assertEquals(InteractionResult.FAIL, use(player, ModItems.HEART_CONTAINER.get(), 1));
            assertEquals(HeartItem.HEARTS_FULL_KEY, ServerSession.lastActionBar(player));
            assertEquals(1, player.getMainHandItem().getCount());
            assertEquals(new HeartContainers(10, 0), HeartManager.get(player));
            assertEquals(40, player.getMaxHealth());
        }
    }
}
