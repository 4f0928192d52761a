/*
 * Starts a server session on a fresh temporary world folder and reads the settings back through
 * the mod's managers. One test writes a config file before start and checks the magic cap, the
 * regeneration speed and the heart cap it sets. The other starts with no file and checks the
 * defaults and that the file now exists.
 */
package com.briveria.echoesocarina.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.heart.HeartContainers;
import com.briveria.echoesocarina.heart.HeartManager;
import com.briveria.echoesocarina.magic.MagicManager;
import com.briveria.echoesocarina.magic.MagicMeter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 20: the server config is read from the world's serverconfig file, defaults otherwise. */
class ServerConfigTest {
    @Test
    void theWorldsServerConfigSetsHeartsAndMagic(@TempDir Path world) throws IOException {
        Path file = world.resolve("serverconfig/echoes_ocarina-server.toml");
        Files.createDirectories(file.getParent());
        // The file must be in place before ServerSession.start, because the values are read from
        // the world's serverconfig folder.
        Files.writeString(file, "[hearts]\nmaxTotalHearts = 12\n[magic]\nmaxMagic = 64\nmagicRegenIntervalTicks = 20\n");
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer player = session.join("Dev");
            assertEquals(MagicMeter.full(64), MagicManager.get(player));
            MagicManager.set(player, new MagicMeter(10, 64));
            session.tick(40);
            // With one point every 20 ticks, 40 ticks raise the meter from 10 to 12.
            assertEquals(12, MagicManager.get(player).current());
            HeartManager.set(player, new HeartContainers(1, 0));
            assertTrue(HeartManager.canGainHeart(player));
            HeartManager.set(player, new HeartContainers(2, 0));
            // HeartContainers(1, 0) is below the cap of 12 and HeartContainers(2, 0) is at it.
            assertTrue(!HeartManager.canGainHeart(player), "12 hearts is the cap");
        }
    }

    @Test
    void withoutAFileTheDefaultsApplyAndAreWritten(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer player = session.join("Dev");
            assertEquals(MagicMeter.full(32), MagicManager.get(player));
            assertEquals(20, EchoesOcarinaConfig.maxTotalHearts());
            assertEquals(100, EchoesOcarinaConfig.magicRegenIntervalTicks());
            // Starting without a file writes one with the defaults into the world's serverconfig
            // folder.
            assertTrue(Files.exists(world.resolve("serverconfig/echoes_ocarina-server.toml")));
        }
    }
}
