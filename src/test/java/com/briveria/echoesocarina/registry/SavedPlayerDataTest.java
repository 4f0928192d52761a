/*
 * Writes player attachments directly in one server session, then opens a second session on the
 * same world directory to read them back. Finally it kills and respawns the player to see which
 * attachments carry over to the new player object. RECEIVED_JOURNAL is never set here, so its true
 * value comes from the join itself. Magic comes back full at 32 after respawn instead of the saved
 * 5, unlike the other attachments.
 */
package com.briveria.echoesocarina.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.heart.HeartContainers;
import com.briveria.echoesocarina.magic.MagicMeter;
import com.briveria.echoesocarina.quest.QuestManager;
import com.briveria.echoesocarina.quest.QuestMilestone;

import java.nio.file.Path;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 21: hearts, magic, mare, journal flag and quest are saved with the player; all but magic survive death. */
class SavedPlayerDataTest {
    @TempDir
    Path world;

    @Test
    void playerDataIsSavedAndAllButMagicSurvivesDeath() {
        // The mare attachment holds only a UUID, so a random one tests saving without any horse
        // existing in the world.
        UUID mare = UUID.randomUUID();
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer player = session.join("Dev");
            player.setData(ModAttachments.HEART_CONTAINERS, new HeartContainers(2, 3));
            player.setData(ModAttachments.MAGIC, new MagicMeter(5, 32));
            player.setData(ModAttachments.FAITHFUL_MARE, Optional.of(mare));
            QuestManager.reach(player, QuestMilestone.SWORD_DRAWN);
        }
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer player = session.join("Dev");
            assertEquals(new HeartContainers(2, 3), player.getData(ModAttachments.HEART_CONTAINERS));
            assertEquals(new MagicMeter(5, 32), player.getData(ModAttachments.MAGIC));
            assertEquals(Optional.of(mare), player.getData(ModAttachments.FAITHFUL_MARE));
            assertTrue(player.getData(ModAttachments.RECEIVED_JOURNAL));
            assertTrue(player.getData(ModAttachments.QUEST).has(QuestMilestone.SWORD_DRAWN));

            player.hurt(player.damageSources().generic(), 100);
            ServerPlayer respawned = session.server.getPlayerList().respawn(player, false);
            // Respawn returns a different player object, so the survival checks read respawned,
            // not the dead player.
            assertNotEquals(player, respawned);
            assertEquals(new HeartContainers(2, 3), respawned.getData(ModAttachments.HEART_CONTAINERS));
            assertEquals(MagicMeter.full(32), respawned.getData(ModAttachments.MAGIC));
            assertEquals(Optional.of(mare), respawned.getData(ModAttachments.FAITHFUL_MARE));
            assertTrue(respawned.getData(ModAttachments.RECEIVED_JOURNAL));
            assertTrue(respawned.getData(ModAttachments.QUEST).has(QuestMilestone.SWORD_DRAWN));
        }
    }
}
