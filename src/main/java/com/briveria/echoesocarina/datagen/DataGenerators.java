/*
 * Builds the mod's generated resources when the data run fires GatherDataEvent, by registering
 * each provider with the event's generator. Every provider is gated by one of two flags: language,
 * item model, block state and sound definitions run only when client output is included; world
 * gen, recipes, loot, loot modifiers, tags, advancements and data maps run only when server output
 * is included. Two registry lookups circulate: the event's own lookup, and the one the world-gen
 * provider exposes, which the biome tags, structure tags and advancements take instead.
 */
package com.briveria.echoesocarina.datagen;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Entry point of data generation: adds every provider of this package to the data run.
 */
@EventBusSubscriber(modid = "echoes_ocarina")
final class DataGenerators {
    private DataGenerators() {}

    @SubscribeEvent
    static void onGatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        ExistingFileHelper fileHelper = event.getExistingFileHelper();
        CompletableFuture<HolderLookup.Provider> lookup = event.getLookupProvider();
        boolean server = event.includeServer();
        // Client providers write the assets half of the output and server providers the data half,
        // so a run asking for only one side skips the other's providers.
        boolean client = event.includeClient();

        // Added first: its lookup, vanilla plus the mod's biomes and structures, feeds the
        // providers that name those entries.
        ModWorldGenProvider worldGen = generator.addProvider(server, new ModWorldGenProvider(output, lookup));
        // Only the three providers below that name biomes or structures take this future; recipes,
        // loot, block, item and entity tags and data maps keep the event's plain lookup.
        CompletableFuture<HolderLookup.Provider> registries = worldGen.getRegistryProvider();

        generator.addProvider(client, new EnglishLanguageProvider(output));
        generator.addProvider(client, new FrenchLanguageProvider(output));
        generator.addProvider(client, new ModItemModelProvider(output, fileHelper));
        generator.addProvider(client, new ModBlockStateProvider(output, fileHelper));
        generator.addProvider(client, new ModSoundDefinitionsProvider(output, fileHelper));

        generator.addProvider(server, new ModRecipeProvider(output, lookup));
        // The empty set lists no tables that must exist, and each sub-provider is paired with the
        // parameter set its tables are validated against: block, entity or chest.
        generator.addProvider(server, new LootTableProvider(output, Set.of(), List.of(
                new LootTableProvider.SubProviderEntry(ModBlockLootSubProvider::new, LootContextParamSets.BLOCK),
                new LootTableProvider.SubProviderEntry(ModEntityLootSubProvider::new, LootContextParamSets.ENTITY),
                new LootTableProvider.SubProviderEntry(ModChestLootSubProvider::new, LootContextParamSets.CHEST)),
                lookup));
        generator.addProvider(server, new ModGlobalLootModifierProvider(output, lookup));
        // Item tags copy block tags, so the block tags run first.
        ModBlockTagsProvider blockTags = generator.addProvider(server, new ModBlockTagsProvider(output, lookup, fileHelper));
        // contentsGetter hands the block tags built above to the item tags provider, which needs
        // them to copy block tags into item tags.
        generator.addProvider(server, new ModItemTagsProvider(output, lookup, blockTags.contentsGetter(), fileHelper));
        generator.addProvider(server, new ModEntityTypeTagsProvider(output, lookup, fileHelper));
        generator.addProvider(server, new ModBiomeTagsProvider(output, registries, fileHelper));
        generator.addProvider(server, new ModStructureTagsProvider(output, registries, fileHelper));
        // The advancement provider takes a list of generators; here the list holds just the mod's
        // one.
        generator.addProvider(server, new AdvancementProvider(output, registries, fileHelper, List.of(new ModAdvancements())));
        generator.addProvider(server, new ModDataMapProvider(output, lookup));
    }
}
