package com.briveria.echoesocarina.gametest;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.neoforged.neoforge.gametest.GameTestServer;
import org.junit.jupiter.api.Test;

/** Job 28: the game-test server runs the mod's game tests in-process, and every one of them passes. */
class GameTestServerTest {
    @Test
    void everyGameTestPasses() {
        List<String> failures = GameTestServer.runTests(System.getProperty("gametest.filter", ""), System.out);
        assertTrue(failures.isEmpty(), () -> failures.size() + " game tests failed:\n" + String.join("\n", failures));
    }
}
