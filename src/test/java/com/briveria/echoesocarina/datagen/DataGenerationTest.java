/*
 * Runs the data generator in a child JVM that uses the same Java home and class path as the test
 * run and writes into a temporary folder. One generated file of each kind is then read back. A
 * failed run reports its captured log, and a missing file fails through read with its path.
 */
package com.briveria.echoesocarina.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 27: the data run, started as the build starts it, writes the mod's resources and data. */
class DataGenerationTest {
    @Test
    void dataRunWritesEveryKindOfFile(@TempDir Path out) throws IOException, InterruptedException {
        Process run = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"),
                "net.neoforged.neoforge.data.loading.DatagenModLoader", "--output", out.toString())
                .redirectErrorStream(true).redirectOutput(out.resolve("run.log").toFile()).start();
        // A run that has not finished within five minutes fails here.
        assertTrue(run.waitFor(5, TimeUnit.MINUTES));
        // The message is built lazily, so the log is read only when the exit code is not zero.
        assertEquals(0, run.exitValue(), () -> read(out.resolve("run.log")));

        Path assets = out.resolve("assets/echoes_ocarina");
        Path data = out.resolve("data/echoes_ocarina");
        assertEquals("Green Rupee", json(assets.resolve("lang/en_us.json")).get("item.echoes_ocarina.green_rupee").getAsString());
        assertEquals("Rubis vert", json(assets.resolve("lang/fr_fr.json")).get("item.echoes_ocarina.green_rupee").getAsString());
        // The shield's item model must refer to its blocking model.
        assertTrue(json(assets.resolve("models/item/sylvan_shield.json")).toString().contains("echoes_ocarina:item/sylvan_shield_blocking"));
        assertTrue(read(data.resolve("recipe/hero_journal.json")).contains("minecraft:book"));
        assertTrue(read(data.resolve("loot_table/entities/queen_arachna.json")).contains("echoes_ocarina:forest_emerald"));
        assertTrue(json(data.resolve("tags/worldgen/structure/forest_song_hint.json")).get("values").toString().contains("echoes_ocarina:elder_tree"));
        assertTrue(json(data.resolve("dimension/hylora.json")).has("generator"));
    }

    private static JsonObject json(Path file) {
        return JsonParser.parseString(read(file)).getAsJsonObject();
    }

    private static String read(Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            // A missing file shows up as a test failure naming its path, not as an IOException.
            throw new AssertionError("Missing " + file, e);
        }
    }
}
