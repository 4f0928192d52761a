package com.briveria.echoesocarina.gametest;

import com.briveria.echoesocarina.registry.ModTags;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.level.biome.FeatureSorter;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("echoes_ocarina")
@PrefixGameTestTemplate(false)
public final class HyloraGameTests {

    /**
     * Must change whenever a Hylora biome is added or removed.
     */
    private static final int HYLORA_BIOME_COUNT = 7;

    private HyloraGameTests() {
    }

    /**
     * Garde-fou datapack : tous les biomes de Hylora du mod portent leur tag.
     */
    @GameTest(template = GameTestTemplates.PLATFORM)
    public static void hyloraBiomesAreRegistered(GameTestHelper helper) {
        var biomes = helper.getLevel().registryAccess().registryOrThrow(Registries.BIOME);
        // A missing tag yields an empty stream and a count of 0. Only biomes of this mod's
        // namespace count, so biomes that other packs add to the tag are ignored.
        var tagged = biomes.getTag(ModTags.Biomes.IS_HYLORA).stream()
                .flatMap(HolderSet.Named::stream)
                .map(biome -> biome.getRegisteredName())
                .filter(name -> name.startsWith("echoes_ocarina:"))
                .count();
        helper.assertValueEqual((int) tagged, HYLORA_BIOME_COUNT, "Hylora biomes");
        helper.succeed();
    }

    /**
     * L'ordre des features des biomes de Hylora ne doit pas former de cycle.
     */
    @GameTest(template = GameTestTemplates.PLATFORM)
    public static void hyloraFeatureOrderHasNoCycle(GameTestHelper helper) {
        var biomes = helper.getLevel().registryAccess().registryOrThrow(Registries.BIOME);
        var hylora = biomes.getTag(ModTags.Biomes.IS_HYLORA).stream()
                .flatMap(HolderSet.Named::stream)
                .toList();

        // Lèvera si deux features sont à la fois avant et après l'une de l'autre.
        FeatureSorter.buildFeaturesPerStep(hylora, biome -> biome.value().getGenerationSettings().features(), true);
        // Reaching this line means the sort threw nothing, so no cycle was found.
        helper.succeed();
    }
}
