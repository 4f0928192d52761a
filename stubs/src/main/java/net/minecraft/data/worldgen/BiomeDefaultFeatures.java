// Stand-in for Minecraft's BiomeDefaultFeatures: shared feature and spawn sets that biomes add.
package net.minecraft.data.worldgen;

import net.minecraft.data.worldgen.placement.CavePlacements;
import net.minecraft.data.worldgen.placement.MiscOverworldPlacements;
import net.minecraft.data.worldgen.placement.OrePlacements;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep.Carving;
import net.minecraft.world.level.levelgen.GenerationStep.Decoration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeDefaultFeatures {
    private BiomeDefaultFeatures() {
    }

    @SafeVarargs
    private static void add(BiomeGenerationSettings.Builder builder, Decoration step, ResourceKey<PlacedFeature>... features) {
        for (ResourceKey<PlacedFeature> feature : features) builder.addFeature(step, feature);
    }

    private static void spawn(MobSpawnSettings.Builder builder, MobCategory category, EntityType<?> type, int weight, int min, int max) {
        builder.addSpawn(category, new MobSpawnSettings.SpawnerData(type, weight, min, max));
    }

    public static void addDefaultCarversAndLakes(BiomeGenerationSettings.Builder builder) {
        builder.addCarver(Carving.AIR, Carvers.CAVE).addCarver(Carving.AIR, Carvers.CAVE_EXTRA_UNDERGROUND).addCarver(Carving.AIR, Carvers.CANYON);
        add(builder, Decoration.LAKES, MiscOverworldPlacements.LAKE_LAVA_UNDERGROUND, MiscOverworldPlacements.LAKE_LAVA_SURFACE);
    }

    public static void addDefaultCrystalFormations(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.LOCAL_MODIFICATIONS, CavePlacements.AMETHYST_GEODE);
    }

    public static void addDefaultMonsterRoom(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.UNDERGROUND_STRUCTURES, CavePlacements.MONSTER_ROOM, CavePlacements.MONSTER_ROOM_DEEP);
    }

    public static void addDefaultUndergroundVariety(BiomeGenerationSettings.Builder builder) {
        // Only the upper granite, diorite and andesite placements are added here, unlike
        // Minecraft, which also adds their lower placements.
        add(builder, Decoration.UNDERGROUND_ORES, OrePlacements.ORE_DIRT, OrePlacements.ORE_GRAVEL, OrePlacements.ORE_GRANITE_UPPER,
                OrePlacements.ORE_DIORITE_UPPER, OrePlacements.ORE_ANDESITE_UPPER, OrePlacements.ORE_TUFF);
        add(builder, Decoration.VEGETAL_DECORATION, CavePlacements.GLOW_LICHEN);
    }

    public static void addDefaultSprings(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.FLUID_SPRINGS, MiscOverworldPlacements.SPRING_WATER, MiscOverworldPlacements.SPRING_LAVA);
    }

    public static void addDefaultOres(BiomeGenerationSettings.Builder builder) {
        // This stub adds fewer ore placements than Minecraft, which also adds lower gold and
        // redstone, small iron, and large and buried diamond and buried lapis placements.
        add(builder, Decoration.UNDERGROUND_ORES, OrePlacements.ORE_COAL_UPPER, OrePlacements.ORE_COAL_LOWER, OrePlacements.ORE_IRON_UPPER,
                OrePlacements.ORE_IRON_MIDDLE, OrePlacements.ORE_GOLD, OrePlacements.ORE_REDSTONE, OrePlacements.ORE_DIAMOND,
                OrePlacements.ORE_LAPIS, OrePlacements.ORE_COPPER);
    }

    public static void addExtraGold(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.UNDERGROUND_ORES, OrePlacements.ORE_GOLD_EXTRA);
    }

    public static void addDefaultSoftDisks(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.UNDERGROUND_ORES, MiscOverworldPlacements.DISK_SAND, MiscOverworldPlacements.DISK_CLAY, MiscOverworldPlacements.DISK_GRAVEL);
    }

    public static void addFossilDecoration(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.UNDERGROUND_STRUCTURES, CavePlacements.FOSSIL_UPPER, CavePlacements.FOSSIL_LOWER);
    }

    public static void addPlainGrass(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.VEGETAL_DECORATION, VegetationPlacements.PATCH_TALL_GRASS_2);
    }

    public static void addPlainVegetation(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.VEGETAL_DECORATION, VegetationPlacements.TREES_PLAINS, VegetationPlacements.FLOWER_PLAINS, VegetationPlacements.PATCH_GRASS_PLAIN);
    }

    public static void addForestFlowers(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.VEGETAL_DECORATION, VegetationPlacements.FOREST_FLOWERS);
    }

    public static void addForestGrass(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.VEGETAL_DECORATION, VegetationPlacements.PATCH_GRASS_FOREST);
    }

    public static void addFerns(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.VEGETAL_DECORATION, VegetationPlacements.PATCH_LARGE_FERN);
    }

    public static void addDefaultGrass(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.VEGETAL_DECORATION, VegetationPlacements.PATCH_GRASS_BADLANDS);
    }

    public static void addSavannaGrass(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.VEGETAL_DECORATION, VegetationPlacements.PATCH_GRASS_SAVANNA);
    }

    public static void addDefaultMushrooms(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.VEGETAL_DECORATION, VegetationPlacements.BROWN_MUSHROOM_NORMAL, VegetationPlacements.RED_MUSHROOM_NORMAL);
    }

    public static void addDefaultExtraVegetation(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.VEGETAL_DECORATION, VegetationPlacements.PATCH_SUGAR_CANE, VegetationPlacements.PATCH_PUMPKIN);
    }

    public static void farmAnimals(MobSpawnSettings.Builder builder) {
        spawn(builder, MobCategory.CREATURE, EntityType.SHEEP, 12, 4, 4);
        spawn(builder, MobCategory.CREATURE, EntityType.PIG, 10, 4, 4);
        spawn(builder, MobCategory.CREATURE, EntityType.CHICKEN, 10, 4, 4);
        spawn(builder, MobCategory.CREATURE, EntityType.COW, 8, 4, 4);
    }

    public static void caveSpawns(MobSpawnSettings.Builder builder) {
        spawn(builder, MobCategory.AMBIENT, EntityType.BAT, 10, 8, 8);
        spawn(builder, MobCategory.UNDERGROUND_WATER_CREATURE, EntityType.GLOW_SQUID, 10, 4, 6);
        spawn(builder, MobCategory.AXOLOTLS, EntityType.AXOLOTL, 10, 4, 6);
    }

    public static void monsters(MobSpawnSettings.Builder builder, int zombieWeight, int zombieVillagerWeight, int skeletonWeight, boolean drowned) {
        spawn(builder, MobCategory.MONSTER, EntityType.SPIDER, 100, 4, 4);
        spawn(builder, MobCategory.MONSTER, drowned ? EntityType.DROWNED : EntityType.ZOMBIE, zombieWeight, 4, 4);
        spawn(builder, MobCategory.MONSTER, EntityType.ZOMBIE_VILLAGER, zombieVillagerWeight, 1, 1);
        spawn(builder, MobCategory.MONSTER, EntityType.SKELETON, skeletonWeight, 4, 4);
        spawn(builder, MobCategory.MONSTER, EntityType.CREEPER, 100, 4, 4);
        spawn(builder, MobCategory.MONSTER, EntityType.SLIME, 100, 4, 4);
        spawn(builder, MobCategory.MONSTER, EntityType.ENDERMAN, 10, 1, 4);
        spawn(builder, MobCategory.MONSTER, EntityType.WITCH, 5, 1, 1);
    }

    public static void commonSpawns(MobSpawnSettings.Builder builder) {
        caveSpawns(builder);
        monsters(builder, 95, 5, 100, false);
    }

    public static void plainsSpawns(MobSpawnSettings.Builder builder) {
        farmAnimals(builder);
        spawn(builder, MobCategory.CREATURE, EntityType.HORSE, 5, 2, 6);
        spawn(builder, MobCategory.CREATURE, EntityType.DONKEY, 1, 1, 3);
        commonSpawns(builder);
    }

    public static void desertSpawns(MobSpawnSettings.Builder builder) {
        spawn(builder, MobCategory.CREATURE, EntityType.RABBIT, 4, 2, 3);
        caveSpawns(builder);
        monsters(builder, 19, 1, 100, false);
        spawn(builder, MobCategory.MONSTER, EntityType.HUSK, 80, 4, 4);
    }

    public static void warmOceanSpawns(MobSpawnSettings.Builder builder, int squidWeight, int squidMinCount) {
        spawn(builder, MobCategory.WATER_CREATURE, EntityType.SQUID, squidWeight, squidMinCount, 4);
        spawn(builder, MobCategory.WATER_AMBIENT, EntityType.TROPICAL_FISH, 25, 8, 8);
        spawn(builder, MobCategory.WATER_AMBIENT, EntityType.PUFFERFISH, 15, 1, 3);
        spawn(builder, MobCategory.WATER_CREATURE, EntityType.DOLPHIN, 2, 1, 2);
        commonSpawns(builder);
    }
}
