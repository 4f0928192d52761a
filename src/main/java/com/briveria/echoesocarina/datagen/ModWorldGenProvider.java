/*
 * Generates the Hylora dimension's worldgen entries as datapack data: a green rupee ore, biome
 * modifiers that add that ore and three mob spawns, the story structures with their placement
 * sets, a noise setting and the level stem that ties them together. One RegistrySetBuilder maps
 * each registry to a static bootstrap method, and the parent provider runs those methods against a
 * registry lookup and writes what they register. Entries refer to one another only through the
 * resource key constants below, resolved with getOrThrow. Those keys are what link placed features
 * to configured features, modifiers to placed features, structure sets to structures and the stem
 * to the noise setting.
 */
package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.registry.ModBlocks;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModStructures;
import com.briveria.echoesocarina.registry.ModTags;
import com.briveria.echoesocarina.worldgen.DarkCitadelStructure;
import com.briveria.echoesocarina.worldgen.ElderTreeStructure;
import com.briveria.echoesocarina.worldgen.FireCavernStructure;
import com.briveria.echoesocarina.worldgen.HyloraCastleStructure;
import com.briveria.echoesocarina.worldgen.HyloraDimension;
import com.briveria.echoesocarina.worldgen.TempleOfTimeStructure;
import com.briveria.echoesocarina.worldgen.TempleStructure;
import com.briveria.echoesocarina.worldgen.TempleTheme;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.BiomeModifiers;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Registra la dimensión Hylora: biomas, features, modificadores y noise settings. */
final class ModWorldGenProvider extends DatapackBuiltinEntriesProvider {
    /**
     * Vein size is the block count handed to OreConfiguration. Eight placement attempts are made
     * per chunk at Y levels from -32 to 64 inclusive.
     */
    private static final int GREEN_RUPEE_ORE_VEIN_SIZE = 6;
    private static final int GREEN_RUPEE_ORE_VEINS_PER_CHUNK = 8;
    private static final int GREEN_RUPEE_ORE_MIN_Y = -32;
    private static final int GREEN_RUPEE_ORE_MAX_Y = 64;
    /**
     * The configured and placed features share the path "ore_green_rupee" without clashing,
     * because each key lives in a different registry.
     */
    private static final ResourceKey<ConfiguredFeature<?, ?>> GREEN_RUPEE_ORE_CONFIGURED =
            key(Registries.CONFIGURED_FEATURE, "ore_green_rupee");
    private static final ResourceKey<PlacedFeature> GREEN_RUPEE_ORE_PLACED =
            key(Registries.PLACED_FEATURE, "ore_green_rupee");
    private static final ResourceKey<BiomeModifier> ADD_GREEN_RUPEE_ORE =
            key(NeoForgeRegistries.Keys.BIOME_MODIFIERS, "add_ore_green_rupee");

    /**
     * Spawn weights count only against the other entries of the same mob category in a biome. If
     * the fang bat and the snapper plant shared a category and a biome with nothing else in it,
     * the plant would be picked 40 times out of 70.
     */
    private static final int FANG_BAT_WEIGHT = 30;
    private static final int FIRE_FANG_BAT_WEIGHT = 20;
    private static final int SNAPPER_PLANT_WEIGHT = 40;

    /**
     * Group sizes are inclusive, so a fang bat spawn yields 1 to 3 mobs and a snapper plant spawn
     * 1 or 2.
     */
    private static final int MIN_GROUP = 1;
    private static final int MAX_FANG_BAT_GROUP = 3;
    private static final int MAX_PLANT_GROUP = 2;

    /**
     * For each random-spread set, the world is split into square cells of "spacing" chunks, and
     * each cell gets one placement attempt. The attempt is offset by up to spacing minus
     * separation chunks. With 28 and 12, the offset runs from 0 to 15, so two attempts in
     * neighbouring cells are at least 12 chunks apart.
     */
    private static final int ELDER_TREE_SPACING = 28;
    private static final int ELDER_TREE_SEPARATION = 12;
    /**
     * Every set gets its own salt so that sets with equal spacing do not choose the same offsets
     * and land in the same cells.
     */
    private static final int ELDER_TREE_SALT = 2026_10_08;
    private static final ResourceKey<StructureSet> ELDER_TREE_SET = key(Registries.STRUCTURE_SET, "elder_tree");
    private static final int FIRE_CAVERN_SPACING = 28;
    private static final int FIRE_CAVERN_SEPARATION = 12;
    private static final int FIRE_CAVERN_SALT = 2026_10_09;
    private static final ResourceKey<StructureSet> FIRE_CAVERN_SET = key(Registries.STRUCTURE_SET, "fire_cavern");
    private static final int TEMPLE_OF_TIME_SPACING = 24;
    private static final int TEMPLE_OF_TIME_SEPARATION = 10;
    private static final int TEMPLE_OF_TIME_SALT = 2026_10_10;
    private static final ResourceKey<StructureSet> TEMPLE_OF_TIME_SET = key(Registries.STRUCTURE_SET, "temple_of_time");
    /**
     * The themed temples share this spacing and separation. Their salt is this base plus the
     * theme's ordinal, so each theme places differently.
     */
    private static final int STORY_TEMPLE_SPACING = 24;
    private static final int STORY_TEMPLE_SEPARATION = 10;
    private static final int STORY_TEMPLE_SALT = 2026_11_00;
    private static final int CASTLE_SPACING = 28;
    private static final int CASTLE_SEPARATION = 12;
    private static final int CASTLE_SALT = 2026_10_11;
    private static final ResourceKey<StructureSet> HYLORA_CASTLE_SET = key(Registries.STRUCTURE_SET, "hylora_castle");
    private static final int CITADEL_SPACING = 24;
    private static final int CITADEL_SEPARATION = 10;
    private static final int CITADEL_SALT = 2026_10_12;
    private static final ResourceKey<StructureSet> DARK_CITADEL_SET = key(Registries.STRUCTURE_SET, "dark_citadel");

    private static final ResourceKey<NoiseGeneratorSettings> HYLORA_NOISE =
            key(Registries.NOISE_SETTINGS, "hylora");

    private static final boolean MOB_GENERATION_DISABLED = false;

    /**
     * Each bootstrap method resolves the keys of other registries in this builder through
     * context.lookup. A key that is never registered here or in the built-in registries makes
     * getOrThrow fail during data generation.
     */
    private static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            .add(Registries.BIOME, HyloraBiomes::bootstrap)
            .add(Registries.NOISE_SETTINGS, ModWorldGenProvider::bootstrapNoiseSettings)
            .add(Registries.CONFIGURED_FEATURE, ModWorldGenProvider::bootstrapConfiguredFeatures)
            .add(Registries.PLACED_FEATURE, ModWorldGenProvider::bootstrapPlacedFeatures)
            .add(NeoForgeRegistries.Keys.BIOME_MODIFIERS, ModWorldGenProvider::bootstrapBiomeModifiers)
            .add(Registries.STRUCTURE, ModWorldGenProvider::bootstrapStructures)
            .add(Registries.STRUCTURE_SET, ModWorldGenProvider::bootstrapStructureSets)
            .add(Registries.LEVEL_STEM, ModWorldGenProvider::bootstrapLevelStems);

    ModWorldGenProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        // The parent writes only entries whose namespace is in this set, so every key made by
        // key() must use "echoes_ocarina" as its namespace, or it is silently left out.
        super(output, lookupProvider, BUILDER, Set.of("echoes_ocarina"));
    }

    private static void bootstrapConfiguredFeatures(BootstrapContext<ConfiguredFeature<?, ?>> context) {
        // Blocks tagged as stone ore replaceables become the normal ore, and blocks tagged as
        // deepslate ore replaceables become the deepslate variant. Any other block a vein touches
        // stays as it is.
        List<OreConfiguration.TargetBlockState> targets = List.of(
                OreConfiguration.target(
                        new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES),
                        ModBlocks.GREEN_RUPEE_ORE.get().defaultBlockState()),
                OreConfiguration.target(
                        new TagMatchTest(BlockTags.DEEPSLATE_ORE_REPLACEABLES),
                        ModBlocks.DEEPSLATE_GREEN_RUPEE_ORE.get().defaultBlockState()));
        context.register(GREEN_RUPEE_ORE_CONFIGURED, new ConfiguredFeature<>(
                Feature.ORE,
                new OreConfiguration(targets, GREEN_RUPEE_ORE_VEIN_SIZE)));
    }

    private static void bootstrapPlacedFeatures(BootstrapContext<PlacedFeature> context) {
        // The placed feature holds a reference to the configured feature by key, so the two
        // registrations stay linked even though they run in separate bootstrap methods.
        HolderGetter<ConfiguredFeature<?, ?>> configuredFeatures =
                context.lookup(Registries.CONFIGURED_FEATURE);
        // Modifiers run in order: eight copies, each moved to a random x/z inside the chunk, given
        // a uniform Y in [-32, 64], then kept only if the biome at that spot lists this feature.
        // The biome modifier below puts the feature on that list.
        context.register(GREEN_RUPEE_ORE_PLACED, new PlacedFeature(
                configuredFeatures.getOrThrow(GREEN_RUPEE_ORE_CONFIGURED),
                List.of(
                        CountPlacement.of(GREEN_RUPEE_ORE_VEINS_PER_CHUNK),
                        InSquarePlacement.spread(),
                        HeightRangePlacement.uniform(
                                VerticalAnchor.absolute(GREEN_RUPEE_ORE_MIN_Y),
                                VerticalAnchor.absolute(GREEN_RUPEE_ORE_MAX_Y)),
                        BiomeFilter.biome())));
    }

    private static void bootstrapBiomeModifiers(BootstrapContext<BiomeModifier> context) {
        // Biome tags are resolved here as named sets. Which biomes they hold is decided by tag
        // data, not by this method.
        HolderGetter<Biome> biomes = context.lookup(Registries.BIOME);
        HolderGetter<PlacedFeature> placedFeatures = context.lookup(Registries.PLACED_FEATURE);

        // Adds the placed ore to every biome in the rupee ore tag at the underground ores
        // decoration step, the same step vanilla ores use.
        context.register(ADD_GREEN_RUPEE_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(ModTags.Biomes.HAS_RUPEE_ORE),
                HolderSet.direct(placedFeatures.getOrThrow(GREEN_RUPEE_ORE_PLACED)),
                GenerationStep.Decoration.UNDERGROUND_ORES));

        // Each spawn becomes a separate biome modifier named after its first argument. Adding a
        // mob means adding another call with a new, unique name.
        spawn(context, "spawn_fang_bat", biomes.getOrThrow(ModTags.Biomes.SPAWNS_FANG_BAT),
                new MobSpawnSettings.SpawnerData(ModEntities.FANG_BAT.get(), FANG_BAT_WEIGHT,
                        MIN_GROUP, MAX_FANG_BAT_GROUP));
        spawn(context, "spawn_fire_fang_bat", biomes.getOrThrow(ModTags.Biomes.SPAWNS_FIRE_FANG_BAT),
                new MobSpawnSettings.SpawnerData(ModEntities.FIRE_FANG_BAT.get(), FIRE_FANG_BAT_WEIGHT,
                        MIN_GROUP, MAX_FANG_BAT_GROUP));
        spawn(context, "spawn_snapper_plant", biomes.getOrThrow(ModTags.Biomes.SPAWNS_SNAPPER_PLANT),
                new MobSpawnSettings.SpawnerData(ModEntities.SNAPPER_PLANT.get(), SNAPPER_PLANT_WEIGHT,
                        MIN_GROUP, MAX_PLANT_GROUP));
    }

    /**
     * Every structure gets the same surface settings and differs only in its biome tag and, for
     * the temples, its theme.
     */
    private static void bootstrapStructures(BootstrapContext<Structure> context) {
        HolderGetter<Biome> biomes = context.lookup(Registries.BIOME);
        context.register(ModStructures.ELDER_TREE_STRUCTURE, new ElderTreeStructure(surfaceSettings(biomes, ModTags.Biomes.HAS_ELDER_TREE)));
        context.register(ModStructures.FIRE_CAVERN_STRUCTURE, new FireCavernStructure(surfaceSettings(biomes, ModTags.Biomes.HAS_FIRE_CAVERN)));
        context.register(ModStructures.TEMPLE_OF_TIME_STRUCTURE, new TempleOfTimeStructure(surfaceSettings(biomes, ModTags.Biomes.HAS_TEMPLE_OF_TIME)));
        context.register(ModStructures.HYLORA_CASTLE_STRUCTURE, new HyloraCastleStructure(surfaceSettings(biomes, ModTags.Biomes.HAS_HYLORA_CASTLE)));
        context.register(ModStructures.DARK_CITADEL_STRUCTURE, new DarkCitadelStructure(surfaceSettings(biomes, ModTags.Biomes.HAS_DARK_CITADEL)));
        // Registers one temple structure per TempleTheme constant. The keys come from
        // ModStructures.temple, and bootstrapStructureSets uses the same keys to build a matching
        // set.
        for (TempleTheme theme : TempleTheme.values()) {
            context.register(ModStructures.temple(theme), new TempleStructure(
                    surfaceSettings(biomes, ModTags.Biomes.hasTemple(theme)), theme));
        }
    }

    /**
     * Builds the settings shared by every structure here. The empty map adds no spawn overrides
     * inside structure bounds. Generation happens at the surface structures step.
     * TerrainAdjustment.NONE leaves the terrain around a structure unchanged.
     */
    private static Structure.StructureSettings surfaceSettings(
            HolderGetter<Biome> biomes,
            TagKey<Biome> tag
    ) {
        return new Structure.StructureSettings(
                biomes.getOrThrow(tag),
                Map.of(),
                GenerationStep.Decoration.SURFACE_STRUCTURES,
                TerrainAdjustment.NONE);
    }

    /**
     * Each structure gets exactly one set. A structure registered above but missing a set here
     * would never be placed by a random spread.
     */
    private static void bootstrapStructureSets(BootstrapContext<StructureSet> context) {
        HolderGetter<Structure> structures = context.lookup(Registries.STRUCTURE);
        context.register(ELDER_TREE_SET, new StructureSet(
                structures.getOrThrow(ModStructures.ELDER_TREE_STRUCTURE),
                new RandomSpreadStructurePlacement(ELDER_TREE_SPACING, ELDER_TREE_SEPARATION,
                        RandomSpreadType.LINEAR, ELDER_TREE_SALT)));
        context.register(FIRE_CAVERN_SET, new StructureSet(
                structures.getOrThrow(ModStructures.FIRE_CAVERN_STRUCTURE),
                new RandomSpreadStructurePlacement(FIRE_CAVERN_SPACING, FIRE_CAVERN_SEPARATION,
                        RandomSpreadType.LINEAR, FIRE_CAVERN_SALT)));
        context.register(TEMPLE_OF_TIME_SET, new StructureSet(
                structures.getOrThrow(ModStructures.TEMPLE_OF_TIME_STRUCTURE),
                new RandomSpreadStructurePlacement(TEMPLE_OF_TIME_SPACING, TEMPLE_OF_TIME_SEPARATION,
                        RandomSpreadType.LINEAR, TEMPLE_OF_TIME_SALT)));
        context.register(HYLORA_CASTLE_SET, new StructureSet(
                structures.getOrThrow(ModStructures.HYLORA_CASTLE_STRUCTURE),
                new RandomSpreadStructurePlacement(CASTLE_SPACING, CASTLE_SEPARATION,
                        RandomSpreadType.LINEAR, CASTLE_SALT)));
        context.register(DARK_CITADEL_SET, new StructureSet(
                structures.getOrThrow(ModStructures.DARK_CITADEL_STRUCTURE),
                new RandomSpreadStructurePlacement(CITADEL_SPACING, CITADEL_SEPARATION,
                        RandomSpreadType.LINEAR, CITADEL_SALT)));
        // The set key is the theme's serialized name, so two themes with the same name would
        // collide on one key. Example: the theme with ordinal 2 gets salt STORY_TEMPLE_SALT + 2.
        for (TempleTheme theme : TempleTheme.values()) {
            context.register(key(Registries.STRUCTURE_SET, theme.getSerializedName()), new StructureSet(
                    structures.getOrThrow(ModStructures.temple(theme)),
                    new RandomSpreadStructurePlacement(STORY_TEMPLE_SPACING, STORY_TEMPLE_SEPARATION,
                            RandomSpreadType.LINEAR, STORY_TEMPLE_SALT + theme.ordinal())));
        }
    }

    private static void bootstrapNoiseSettings(BootstrapContext<NoiseGeneratorSettings> context) {
        // The two false flags ask for the standard overworld noise rather than the amplified or
        // large-biome kind.
        NoiseGeneratorSettings base = NoiseGeneratorSettings.overworld(context, false, false);
        // This copies the overworld settings field by field in record order. Only the surface rule
        // is replaced. MOB_GENERATION_DISABLED is false, so mobs still spawn during chunk
        // generation.
        context.register(HYLORA_NOISE, new NoiseGeneratorSettings(
                base.noiseSettings(),
                base.defaultBlock(),
                base.defaultFluid(),
                base.noiseRouter(),
                SurfaceRules.sequence(HyloraBiomes.surfaceRules(), base.surfaceRule()),
                base.spawnTarget(),
                base.seaLevel(),
                MOB_GENERATION_DISABLED,
                base.aquifersEnabled(),
                base.oreVeinsEnabled(),
                base.useLegacyRandomSource()));
    }

    /**
     * Builds the dimension by pairing a multi-noise biome source with the Hylora noise setting
     * under the overworld dimension type. The type supplies the height range, sky and lighting.
     */
    private static void bootstrapLevelStems(BootstrapContext<LevelStem> context) {
        HolderGetter<Biome> biomes = context.lookup(Registries.BIOME);
        HolderGetter<DimensionType> dimensionTypes = context.lookup(Registries.DIMENSION_TYPE);
        HolderGetter<NoiseGeneratorSettings> noiseSettings =
                context.lookup(Registries.NOISE_SETTINGS);

        // Turns each climate point's biome key into a holder. A biome key in
        // HyloraBiomes.climate() that is not registered makes getOrThrow throw, so the climate
        // table and the biome bootstrap must list the same biomes.
        List<Pair<Climate.ParameterPoint, Holder<Biome>>> points = HyloraBiomes.climate().stream()
                .map(point -> Pair.of(point.getFirst(), biomes.getOrThrow(point.getSecond())))
                .toList();
        // At generation time, the source picks for each position the biome whose parameter point
        // lies closest to the sampled climate values.
        MultiNoiseBiomeSource biomeSource =
                MultiNoiseBiomeSource.createFromList(new Climate.ParameterList<>(points));

        // The noise setting is looked up by the same HYLORA_NOISE key that bootstrapNoiseSettings
        // registers under. Without that link the stem would have no generator settings.
        context.register(HyloraDimension.STEM, new LevelStem(
                dimensionTypes.getOrThrow(BuiltinDimensionTypes.OVERWORLD),
                new NoiseBasedChunkGenerator(biomeSource, noiseSettings.getOrThrow(HYLORA_NOISE))));
    }

    /**
     * Wraps a single spawner in an add-spawns biome modifier registered under the mod's namespace.
     * Each call needs a distinct name, because the name becomes the registry key.
     */
    private static void spawn(
            BootstrapContext<BiomeModifier> context,
            String name,
            HolderSet<Biome> biomes,
            MobSpawnSettings.SpawnerData spawner
    ) {
        context.register(key(NeoForgeRegistries.Keys.BIOME_MODIFIERS, name),
                BiomeModifiers.AddSpawnsBiomeModifier.singleSpawn(biomes, spawner));
    }

    /**
     * Builds a key in the given registry, with the path placed under the mod's id by
     * EchoesOcarinaMod.id. Every key in this file comes from here, which keeps them inside the
     * namespace the constructor writes.
     */
    private static <T> ResourceKey<T> key(ResourceKey<? extends Registry<T>> registry, String path) {
        return ResourceKey.create(registry, EchoesOcarinaMod.id(path));
    }
}
