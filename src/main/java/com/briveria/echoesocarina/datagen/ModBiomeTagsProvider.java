/*
 * Generates the mod's biome tags. The IS_HYLORA tag is filled from the list of Hylora biomes, and
 * spawn, ore and structure placement tags are then built by mixing direct Hylora biome keys,
 * vanilla biome keys and references to whole vanilla or mod tags.
 */
package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.registry.ModTags;
import com.briveria.echoesocarina.worldgen.TempleTheme;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.BiomeTagsProvider;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biomes;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

final class ModBiomeTagsProvider extends BiomeTagsProvider {

    ModBiomeTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, ExistingFileHelper fileHelper) {
        super(output, lookupProvider, "echoes_ocarina", fileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Each biome in HyloraBiomes.ALL is added to IS_HYLORA, which the next two tags include by
        // reference.
        HyloraBiomes.ALL.forEach(biome -> this.tag(ModTags.Biomes.IS_HYLORA).add(biome));

        // Rupee ore and fang bats cover the Hylora biomes as well as the overworld.
        this.tag(ModTags.Biomes.HAS_RUPEE_ORE).addTag(BiomeTags.IS_OVERWORLD).addTag(ModTags.Biomes.IS_HYLORA);
        this.tag(ModTags.Biomes.SPAWNS_FANG_BAT).addTag(BiomeTags.IS_OVERWORLD).addTag(ModTags.Biomes.IS_HYLORA);

        // Tag references such as IS_NETHER are resolved when tags load, so biomes that other packs
        // add to those vanilla tags are included too.
        this.tag(ModTags.Biomes.SPAWNS_FIRE_FANG_BAT)
                .addTag(BiomeTags.IS_NETHER)
                .add(HyloraBiomes.FIRE_MOUNTAIN);

        this.tag(ModTags.Biomes.SPAWNS_SNAPPER_PLANT)
                .addTag(BiomeTags.IS_FOREST)
                .addTag(BiomeTags.IS_JUNGLE)
                .add(HyloraBiomes.LOST_WOODS, HyloraBiomes.SYLVAN_FOREST);

        this.tag(ModTags.Biomes.HAS_ELDER_TREE)
                .addTag(BiomeTags.IS_FOREST)
                .add(HyloraBiomes.LOST_WOODS, HyloraBiomes.SYLVAN_FOREST);

        // A biome may sit in several tags; fire mountain and the badlands also back the fire
        // temple tag below.
        this.tag(ModTags.Biomes.HAS_FIRE_CAVERN)
                .add(HyloraBiomes.FIRE_MOUNTAIN)
                .addTag(BiomeTags.IS_BADLANDS)
                .addTag(BiomeTags.IS_MOUNTAIN);

        this.tag(ModTags.Biomes.HAS_TEMPLE_OF_TIME).add(HyloraBiomes.HYLORA_FIELD);
        this.tag(ModTags.Biomes.HAS_HYLORA_CASTLE).add(HyloraBiomes.HYLORA_FIELD);
        this.tag(ModTags.Biomes.HAS_DARK_CITADEL).add(HyloraBiomes.DESERT_COLOSSUS);

        // Each temple theme gets its own placement tag from hasTemple, pairing a Hylora biome with
        // overworld biomes of a similar kind.
        this.tag(ModTags.Biomes.hasTemple(TempleTheme.SACRED_FISH))
                .add(HyloraBiomes.LAKE_HYLORA, Biomes.WARM_OCEAN, Biomes.LUKEWARM_OCEAN)
                .addTag(BiomeTags.IS_BEACH);
        this.tag(ModTags.Biomes.hasTemple(TempleTheme.FOREST_TEMPLE)).add(HyloraBiomes.LOST_WOODS, Biomes.DARK_FOREST);
        this.tag(ModTags.Biomes.hasTemple(TempleTheme.FIRE_TEMPLE)).add(HyloraBiomes.FIRE_MOUNTAIN).addTag(BiomeTags.IS_BADLANDS);
        this.tag(ModTags.Biomes.hasTemple(TempleTheme.WATER_TEMPLE)).add(HyloraBiomes.LAKE_HYLORA).addTag(BiomeTags.IS_OCEAN);
        this.tag(ModTags.Biomes.hasTemple(TempleTheme.SHADOW_TEMPLE)).add(HyloraBiomes.SHADOW_VALE, Biomes.SWAMP);
        this.tag(ModTags.Biomes.hasTemple(TempleTheme.SPIRIT_TEMPLE)).add(HyloraBiomes.DESERT_COLOSSUS, Biomes.DESERT);

        // Appends the Hylora field to the vanilla plains-village tag. Generated tags merge rather
        // than replace, so the vanilla entries stay.
        this.tag(BiomeTags.HAS_VILLAGE_PLAINS).add(HyloraBiomes.HYLORA_FIELD);
    }
}
