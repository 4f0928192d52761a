/*
 * Starts a server in a temporary world, gets the Hylora level and checks what its noise
 * generator's biome source offers. There must be exactly seven distinct biomes. Each must carry
 * the Hylora tag, list the green rupee ore among its underground-ore features and have a fang bat
 * spawn entry in some mob category.
 */
package com.briveria.echoesocarina.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModTags;
import com.mojang.datafixers.util.Pair;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 19: the server opens Hylora with its seven biomes, each carrying the rupee ore and the fang bat spawns. */
class HyloraTest {
    @Test
    void hyloraHasItsBiomesOreAndSpawns(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerLevel hylora = session.server.getLevel(HyloraDimension.LEVEL);
            assertNotNull(hylora);
            NoiseBasedChunkGenerator generator = assertInstanceOf(NoiseBasedChunkGenerator.class, hylora.getChunkSource().getGenerator());
            // Collects the biome of every climate parameter entry into a set, so a biome listed at
            // several parameter points counts once; the 7 is a count of distinct holders.
            Set<Holder<Biome>> biomes = generator.getBiomeSource().parameters().values().stream().map(Pair::getSecond).collect(Collectors.toSet());
            assertEquals(7, biomes.size());
            for (Holder<Biome> biome : biomes) {
                // The registered name is passed as a message supplier, so a failing check names
                // the biome that broke it.
                assertTrue(biome.is(ModTags.Biomes.IS_HYLORA), biome::getRegisteredName);
                // Features are stored per decoration step and indexed by the step's ordinal, so
                // only an ore placed in the UNDERGROUND_ORES step counts; the same feature in
                // another step would fail here.
                assertTrue(biome.value().getGenerationSettings().features().get(GenerationStep.Decoration.UNDERGROUND_ORES.ordinal()).stream()
                        .anyMatch(feature -> feature.is(EchoesOcarinaMod.id("ore_green_rupee"))), biome::getRegisteredName);
                // Spawns are searched across every mob category, so the fang bat passes whichever
                // category it is listed under.
                assertTrue(Arrays.stream(MobCategory.values()).flatMap(c -> biome.value().getMobSettings().getMobs(c).stream())
                        .anyMatch(spawn -> spawn.type == ModEntities.FANG_BAT.get()), biome::getRegisteredName);
            }
        }
    }
}
