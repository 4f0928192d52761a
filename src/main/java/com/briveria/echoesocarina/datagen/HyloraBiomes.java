/*
 * Defines seven custom biomes for data generation: their registry keys, a climate point for each,
 * the full biome definitions and the surface blocks for two of them. bootstrap looks up placed
 * features and carvers, then registers each key with a Biome built by biome(). Each biome() call
 * gets its sky, fog and water colors from effects(), plus two caller lambdas that fill the mob
 * spawns and the biome's own features. biome() places those features between fixed stacks of
 * vanilla defaults. climate() and surfaceRules() return standalone values that reuse the same
 * keys.
 */
package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.placement.AquaticPlacements;
import net.minecraft.data.worldgen.placement.MiscOverworldPlacements;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.AmbientMoodSettings;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

final class HyloraBiomes {

    /**
     * All keys are built by key(). The same constants feed climate(), bootstrap and
     * surfaceRules(), so renaming a path changes the registered id everywhere at once.
     */
    static final ResourceKey<Biome> HYLORA_FIELD = key("hylora_field");
    static final ResourceKey<Biome> LOST_WOODS = key("lost_woods");
    static final ResourceKey<Biome> SYLVAN_FOREST = key("sylvan_forest");
    static final ResourceKey<Biome> FIRE_MOUNTAIN = key("fire_mountain");
    static final ResourceKey<Biome> LAKE_HYLORA = key("lake_hylora");
    static final ResourceKey<Biome> DESERT_COLOSSUS = key("desert_colossus");
    static final ResourceKey<Biome> SHADOW_VALE = key("shadow_vale");

    /**
     * Lists the same seven keys that bootstrap registers, in declaration order. A new biome needs
     * an entry here, in climate() and in bootstrap.
     */
    static final List<ResourceKey<Biome>> ALL = List.of(HYLORA_FIELD, LOST_WOODS, SYLVAN_FOREST, FIRE_MOUNTAIN,
            LAKE_HYLORA, DESERT_COLOSSUS, SHADOW_VALE);

    /**
     * DEFAULT_WATER_FOG is applied by effects() to every biome. The fog and water defaults are
     * passed only by biomes that keep the plain look.
     */
    private static final int DEFAULT_FOG = 0xC0D8FF;
    private static final int DEFAULT_WATER = 0x3F76E4;
    private static final int DEFAULT_WATER_FOG = 0x050533;

    private HyloraBiomes() {
    }

    /*
     * Climate parameter points for each biome, in the order (temperature, humidity, continentalness, erosion,
     * depth, weirdness, offset).
     */
    static List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> climate() {
        // Each float becomes a single point on its axis, not a range. Worked reading: SHADOW_VALE
        // is the only entry with a negative temperature (-0.50), and LAKE_HYLORA the only one with
        // negative continentalness (-0.60). Depth and offset are 0.0 for all seven.
        return List.of(
                Pair.of(Climate.parameters(0.10F, -0.10F, 0.30F, 0.40F, 0.0F, 0.10F, 0.0F), HYLORA_FIELD),
                Pair.of(Climate.parameters(0.10F, 0.60F, 0.30F, 0.20F, 0.0F, -0.40F, 0.0F), LOST_WOODS),
                Pair.of(Climate.parameters(0.40F, 0.30F, 0.20F, 0.30F, 0.0F, 0.40F, 0.0F), SYLVAN_FOREST),
                Pair.of(Climate.parameters(0.70F, -0.50F, 0.50F, -0.30F, 0.0F, 0.30F, 0.0F), FIRE_MOUNTAIN),
                Pair.of(Climate.parameters(0.50F, 0.20F, -0.60F, 0.50F, 0.0F, 0.00F, 0.0F), LAKE_HYLORA),
                Pair.of(Climate.parameters(0.60F, -0.60F, 0.30F, 0.30F, 0.0F, -0.50F, 0.0F), DESERT_COLOSSUS),
                Pair.of(Climate.parameters(-0.50F, 0.40F, 0.35F, 0.10F, 0.0F, -0.60F, 0.0F), SHADOW_VALE));
    }

    static void bootstrap(BootstrapContext<Biome> context) {
        // The generation builder resolves feature and carver keys through these lookups, so they
        // must exist before any biome() call.
        HolderGetter<PlacedFeature> features = context.lookup(Registries.PLACED_FEATURE);
        HolderGetter<ConfiguredWorldCarver<?>> carvers = context.lookup(Registries.CONFIGURED_CARVER);

        // Arguments are temperature 0.80, downfall 0.40 and rain on. The null foliage leaves leaf
        // color unoverridden.
        context.register(HYLORA_FIELD, biome(features, carvers, 0.80F, 0.40F, true,
                effects(DEFAULT_FOG, 0x78A7FF, 0x7FCC4F, null, DEFAULT_WATER),
                BiomeDefaultFeatures::plainsSpawns, gen -> {
                    BiomeDefaultFeatures.addPlainGrass(gen);
                    gen.addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, VegetationPlacements.PATCH_SUNFLOWER);
                    BiomeDefaultFeatures.addPlainVegetation(gen);
                }));

        context.register(LOST_WOODS, biome(features, carvers, 0.70F, 0.80F, true,
                effects(0x6E9A7E, 0x6A9A8A, 0x3E7A3A, 0x2E6A2E, DEFAULT_WATER),
                spawns -> {
                    BiomeDefaultFeatures.farmAnimals(spawns);
                    BiomeDefaultFeatures.commonSpawns(spawns);
                },
                gen -> {
                    gen.addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, VegetationPlacements.DARK_FOREST_VEGETATION);
                    BiomeDefaultFeatures.addForestFlowers(gen);
                    BiomeDefaultFeatures.addForestGrass(gen);
                    BiomeDefaultFeatures.addFerns(gen);
                }));

        context.register(SYLVAN_FOREST, biome(features, carvers, 0.70F, 0.80F, true,
                effects(DEFAULT_FOG, 0x7AB8FF, 0x6CD14A, 0x59B83A, DEFAULT_WATER),
                spawns -> {
                    BiomeDefaultFeatures.farmAnimals(spawns);
                    // Rabbits get weight 4 in groups of 2 to 3.
                    spawns.addSpawn(MobCategory.CREATURE, new MobSpawnSettings.SpawnerData(EntityType.RABBIT, 4, 2, 3));
                    BiomeDefaultFeatures.commonSpawns(spawns);
                },
                gen -> {
                    gen.addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, VegetationPlacements.TREES_FLOWER_FOREST);
                    gen.addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, VegetationPlacements.FLOWER_FLOWER_FOREST);
                    BiomeDefaultFeatures.addDefaultGrass(gen);
                }));

        // Temperature 2.0, downfall 0.0 and no precipitation, the same hot, dry setting
        // DESERT_COLOSSUS uses.
        context.register(FIRE_MOUNTAIN, biome(features, carvers, 2.0F, 0.0F, false,
                effects(0xB07050, 0xC98A6A, 0x9A8A4A, 0x8A7A3A, 0x6A4A3A),
                spawns -> {
                    BiomeDefaultFeatures.caveSpawns(spawns);
                    // Passes 95, 5 and 100 as the zombie, zombie-villager and skeleton weights.
                    BiomeDefaultFeatures.monsters(spawns, 95, 5, 100, false);
                },
                gen -> {
                    // FOREST_ROCK goes in LOCAL_MODIFICATIONS, a step that runs before
                    // VEGETAL_DECORATION, so the rocks are placed before the grass.
                    gen.addFeature(GenerationStep.Decoration.LOCAL_MODIFICATIONS, MiscOverworldPlacements.FOREST_ROCK);
                    BiomeDefaultFeatures.addExtraGold(gen);
                    BiomeDefaultFeatures.addSavannaGrass(gen);
                }));

        // The only biome that keeps the default fog but sets its own water color. The two numbers
        // are passed straight to warmOceanSpawns.
        context.register(LAKE_HYLORA, biome(features, carvers, 0.80F, 0.50F, true,
                effects(DEFAULT_FOG, 0x78A7FF, 0x7FCC4F, null, 0x43D5EE),
                spawns -> BiomeDefaultFeatures.warmOceanSpawns(spawns, 10, 4),
                gen -> {
                    gen.addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, AquaticPlacements.SEAGRASS_WARM);
                    gen.addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, AquaticPlacements.SEA_PICKLE);
                    BiomeDefaultFeatures.addDefaultGrass(gen);
                }));

        context.register(DESERT_COLOSSUS, biome(features, carvers, 2.0F, 0.0F, false,
                effects(0xE8C890, 0xEEB070, 0xBFB755, 0xAEA42A, 0x32A598),
                BiomeDefaultFeatures::desertSpawns,
                gen -> {
                    BiomeDefaultFeatures.addFossilDecoration(gen);
                    gen.addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, VegetationPlacements.PATCH_DEAD_BUSH_2);
                    gen.addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, VegetationPlacements.PATCH_CACTUS_DESERT);
                }));

        context.register(SHADOW_VALE, biome(features, carvers, 0.50F, 0.60F, true,
                effects(0x4A4A5A, 0x5A5A7A, 0x4A5A3A, 0x3A4A2A, 0x3A3A5A),
                BiomeDefaultFeatures::commonSpawns,
                gen -> {
                    gen.addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, VegetationPlacements.TREES_SWAMP);
                    gen.addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, VegetationPlacements.PATCH_DEAD_BUSH);
                    BiomeDefaultFeatures.addDefaultGrass(gen);
                }));
    }

    /*
     * Above the preliminary surface: the desert gets sand on and under the floor with sandstone deeper down,
     * the vale gets podzol over dirt.
     */
    static SurfaceRules.RuleSource surfaceRules() {
        // One sand state is shared by both desert floor rules.
        SurfaceRules.RuleSource sand = SurfaceRules.state(Blocks.SAND.defaultBlockState());
        // A sequence stops at the first rule that yields a block, so a position is checked for
        // ON_FLOOR, then UNDER_FLOOR, then DEEP_UNDER_FLOOR. The result is sand over sandstone.
        SurfaceRules.RuleSource desert = SurfaceRules.ifTrue(
                SurfaceRules.isBiome(DESERT_COLOSSUS),
                SurfaceRules.sequence(
                        SurfaceRules.ifTrue(SurfaceRules.ON_FLOOR, sand),
                        SurfaceRules.ifTrue(SurfaceRules.UNDER_FLOOR, sand),
                        SurfaceRules.ifTrue(SurfaceRules.DEEP_UNDER_FLOOR, SurfaceRules.state(Blocks.SANDSTONE.defaultBlockState()))));
        // Podzol is listed before dirt so the floor position takes podzol. Swapping the order
        // would let the dirt rule claim any position it matches first.
        SurfaceRules.RuleSource vale = SurfaceRules.ifTrue(
                SurfaceRules.isBiome(SHADOW_VALE),
                SurfaceRules.sequence(
                        SurfaceRules.ifTrue(SurfaceRules.ON_FLOOR, SurfaceRules.state(Blocks.PODZOL.defaultBlockState())),
                        SurfaceRules.ifTrue(SurfaceRules.UNDER_FLOOR, SurfaceRules.state(Blocks.DIRT.defaultBlockState()))));
        // The biome checks make the desert and vale rules disjoint, so their order here doesn't
        // matter. A position in any other biome, or not above the preliminary surface, gets no
        // block from this rule source.
        return SurfaceRules.ifTrue(SurfaceRules.abovePreliminarySurface(),
                SurfaceRules.sequence(desert, vale));
    }

    /**
     * foliage is boxed so null can mean "no foliage override"; grass is always overridden. Every
     * biome shares the legacy cave mood sound and DEFAULT_WATER_FOG.
     */
    private static BiomeSpecialEffects effects(int fog, int sky, int grass, Integer foliage, int water) {
        BiomeSpecialEffects.Builder builder = new BiomeSpecialEffects.Builder()
                .fogColor(fog)
                .skyColor(sky)
                .waterColor(water)
                .waterFogColor(DEFAULT_WATER_FOG)
                .grassColorOverride(grass)
                .ambientMoodSound(AmbientMoodSettings.LEGACY_CAVE_SETTINGS);
        // With no foliage override, the library derives leaf color from the biome's temperature
        // and downfall. HYLORA_FIELD and LAKE_HYLORA rely on this.
        if (foliage != null) {
            builder.foliageColorOverride(foliage);
        }
        return builder.build();
    }

    /*
     * Every biome takes the vanilla default underground and decoration stack; the biome-specific features
     * are added before the default mushrooms and extra vegetation.
     */
    private static Biome biome(HolderGetter<PlacedFeature> features,
                               HolderGetter<ConfiguredWorldCarver<?>> carvers,
                               float temperature,
                               float downfall,
                               boolean precipitation,
                               BiomeSpecialEffects effects,
                               Consumer<MobSpawnSettings.Builder> spawns,
                               Consumer<BiomeGenerationSettings.Builder> specificFeatures) {
        // A fresh builder per biome, filled by the caller's consumer and built once in the return
        // below.
        MobSpawnSettings.Builder spawnSettings = new MobSpawnSettings.Builder();
        spawns.accept(spawnSettings);

        BiomeGenerationSettings.Builder generation = new BiomeGenerationSettings.Builder(features, carvers);
        // Carvers, lakes, crystal formations, monster rooms, underground variety, springs, ores
        // and soft disks go in first, identically for every biome.
        BiomeDefaultFeatures.addDefaultCarversAndLakes(generation);
        BiomeDefaultFeatures.addDefaultCrystalFormations(generation);
        BiomeDefaultFeatures.addDefaultMonsterRoom(generation);
        BiomeDefaultFeatures.addDefaultUndergroundVariety(generation);
        BiomeDefaultFeatures.addDefaultSprings(generation);
        BiomeDefaultFeatures.addDefaultOres(generation);
        BiomeDefaultFeatures.addDefaultSoftDisks(generation);
        // Within a decoration step the library places features in the order they were added, and
        // expects biomes that share features to keep them in a consistent relative order.
        // Inserting the biome's own features at this one fixed point keeps that order the same
        // across all seven.
        specificFeatures.accept(generation);
        BiomeDefaultFeatures.addDefaultMushrooms(generation);
        BiomeDefaultFeatures.addDefaultExtraVegetation(generation);

        // Only the two 2.0-temperature biomes pass false for precipitation.
        return new Biome.BiomeBuilder()
                .hasPrecipitation(precipitation)
                .temperature(temperature)
                .downfall(downfall)
                .specialEffects(effects)
                .mobSpawnSettings(spawnSettings.build())
                .generationSettings(generation.build())
                .build();
    }

    private static ResourceKey<Biome> key(String path) {
        // Each key lives in the biome registry under the location returned by
        // EchoesOcarinaMod.id(path).
        return ResourceKey.create(Registries.BIOME, EchoesOcarinaMod.id(path));
    }
}
