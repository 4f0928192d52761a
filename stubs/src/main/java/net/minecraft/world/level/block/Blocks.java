// Stand-in for Minecraft's Blocks: the vanilla blocks the mod uses, registered under their vanilla ids.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = register("air", new Block(of(0F, 0F, 0).air().replaceable().noCollission().noLootTable()));
    public static final Block STONE = register("stone", new Block(of(1.5F, 6F, 0)));
    /**
     * Grass, podzol, path and rooted dirt are plain Blocks with no extra states, unlike
     * Minecraft's own subclasses for them.
     */
    public static final Block GRASS_BLOCK = register("grass_block", new Block(of(0.6F, 0.6F, 0)));
    public static final Block DIRT = register("dirt", new Block(of(0.5F, 0.5F, 0)));
    public static final Block PODZOL = register("podzol", new Block(of(0.5F, 0.5F, 0)));
    public static final Block DIRT_PATH = register("dirt_path", new Block(of(0.65F, 0.65F, 0)));
    public static final Block ROOTED_DIRT = register("rooted_dirt", new Block(of(0.5F, 0.5F, 0)));
    public static final Block SAND = register("sand", new Block(of(0.5F, 0.5F, 0)));
    public static final Block GRAVEL = register("gravel", new Block(of(0.6F, 0.6F, 0)));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, of(100F, 100F, 0).replaceable().noCollission().noLootTable()));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, of(100F, 100F, 15).replaceable().noCollission().noLootTable()));
    public static final Block POLISHED_DIORITE = register("polished_diorite", new Block(of(1.5F, 6F, 0)));
    public static final Block POLISHED_ANDESITE = register("polished_andesite", new Block(of(1.5F, 6F, 0)));
    /**
     * Every stair here is built on STONE's default state, whatever its material; Minecraft builds
     * each stair on its own base block, such as granite for granite stairs.
     */
    public static final Block GRANITE_STAIRS = register("granite_stairs", new StairBlock(STONE.defaultBlockState(), of(1.5F, 6F, 0)));
    public static final Block GRANITE_SLAB = register("granite_slab", new SlabBlock(of(1.5F, 6F, 0)));
    public static final Block STONE_BRICKS = register("stone_bricks", new Block(of(1.5F, 6F, 0)));
    public static final Block MOSSY_STONE_BRICKS = register("mossy_stone_bricks", new Block(of(1.5F, 6F, 0)));
    public static final Block CRACKED_DEEPSLATE_BRICKS = register("cracked_deepslate_bricks", new Block(of(3.5F, 6F, 0)));
    public static final Block STONE_BRICK_STAIRS = register("stone_brick_stairs", new StairBlock(STONE.defaultBlockState(), of(1.5F, 6F, 0)));
    public static final Block MOSSY_STONE_BRICK_STAIRS = register("mossy_stone_brick_stairs", new StairBlock(STONE.defaultBlockState(), of(1.5F, 6F, 0)));
    /**
     * This wall is a plain Block with no connection states, unlike Minecraft's WallBlock.
     */
    public static final Block STONE_BRICK_WALL = register("stone_brick_wall", new Block(of(1.5F, 6F, 0)));
    public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone", new Block(of(2F, 6F, 0)));
    public static final Block DEEPSLATE_BRICKS = register("deepslate_bricks", new Block(of(3.5F, 6F, 0)));
    public static final Block DEEPSLATE_BRICK_STAIRS = register("deepslate_brick_stairs", new StairBlock(STONE.defaultBlockState(), of(3.5F, 6F, 0)));
    public static final Block DEEPSLATE_TILES = register("deepslate_tiles", new Block(of(3.5F, 6F, 0)));
    public static final Block DEEPSLATE_TILE_STAIRS = register("deepslate_tile_stairs", new StairBlock(STONE.defaultBlockState(), of(3.5F, 6F, 0)));
    public static final Block DEEPSLATE_TILE_SLAB = register("deepslate_tile_slab", new SlabBlock(of(3.5F, 6F, 0)));
    public static final Block CHISELED_DEEPSLATE = register("chiseled_deepslate", new Block(of(3.5F, 6F, 0)));
    public static final Block SANDSTONE = register("sandstone", new Block(of(0.8F, 0.8F, 0)));
    public static final Block CHISELED_SANDSTONE = register("chiseled_sandstone", new Block(of(0.8F, 0.8F, 0)));
    public static final Block CUT_SANDSTONE = register("cut_sandstone", new Block(of(0.8F, 0.8F, 0)));
    public static final Block SMOOTH_SANDSTONE = register("smooth_sandstone", new Block(of(2F, 6F, 0)));
    public static final Block SANDSTONE_STAIRS = register("sandstone_stairs", new StairBlock(STONE.defaultBlockState(), of(0.8F, 0.8F, 0)));
    public static final Block CHISELED_RED_SANDSTONE = register("chiseled_red_sandstone", new Block(of(0.8F, 0.8F, 0)));
    public static final Block SMOOTH_RED_SANDSTONE = register("smooth_red_sandstone", new Block(of(2F, 6F, 0)));
    public static final Block SMOOTH_RED_SANDSTONE_STAIRS = register("smooth_red_sandstone_stairs", new StairBlock(STONE.defaultBlockState(), of(2F, 6F, 0)));
    public static final Block SMOOTH_RED_SANDSTONE_SLAB = register("smooth_red_sandstone_slab", new SlabBlock(of(2F, 6F, 0)));
    public static final Block QUARTZ_BRICKS = register("quartz_bricks", new Block(of(0.8F, 0.8F, 0)));
    public static final Block SMOOTH_QUARTZ = register("smooth_quartz", new Block(of(2F, 6F, 0)));
    public static final Block CHISELED_QUARTZ_BLOCK = register("chiseled_quartz_block", new Block(of(0.8F, 0.8F, 0)));
    public static final Block QUARTZ_PILLAR = register("quartz_pillar", new RotatedPillarBlock(of(0.8F, 0.8F, 0)));
    public static final Block QUARTZ_STAIRS = register("quartz_stairs", new StairBlock(STONE.defaultBlockState(), of(0.8F, 0.8F, 0)));
    public static final Block PRISMARINE = register("prismarine", new Block(of(1.5F, 6F, 0)));
    public static final Block PRISMARINE_BRICKS = register("prismarine_bricks", new Block(of(1.5F, 6F, 0)));
    public static final Block PRISMARINE_BRICK_STAIRS = register("prismarine_brick_stairs", new StairBlock(STONE.defaultBlockState(), of(1.5F, 6F, 0)));
    public static final Block DARK_PRISMARINE = register("dark_prismarine", new Block(of(1.5F, 6F, 0)));
    public static final Block DARK_PRISMARINE_STAIRS = register("dark_prismarine_stairs", new StairBlock(STONE.defaultBlockState(), of(1.5F, 6F, 0)));
    public static final Block DARK_PRISMARINE_SLAB = register("dark_prismarine_slab", new SlabBlock(of(1.5F, 6F, 0)));
    public static final Block SEA_LANTERN = register("sea_lantern", new Block(of(0.3F, 0.3F, 15)));
    public static final Block NETHER_BRICKS = register("nether_bricks", new Block(of(2F, 6F, 0)));
    public static final Block RED_NETHER_BRICKS = register("red_nether_bricks", new Block(of(2F, 6F, 0)));
    public static final Block RED_NETHER_BRICK_STAIRS = register("red_nether_brick_stairs", new StairBlock(STONE.defaultBlockState(), of(2F, 6F, 0)));
    public static final Block BLACKSTONE = register("blackstone", new Block(of(1.5F, 6F, 0)));
    public static final Block POLISHED_BLACKSTONE = register("polished_blackstone", new Block(of(2F, 6F, 0)));
    public static final Block POLISHED_BLACKSTONE_BRICKS = register("polished_blackstone_bricks", new Block(of(1.5F, 6F, 0)));
    public static final Block CHISELED_POLISHED_BLACKSTONE = register("chiseled_polished_blackstone", new Block(of(1.5F, 6F, 0)));
    public static final Block POLISHED_BLACKSTONE_BRICK_STAIRS = register("polished_blackstone_brick_stairs", new StairBlock(STONE.defaultBlockState(), of(1.5F, 6F, 0)));
    public static final Block POLISHED_BLACKSTONE_BRICK_SLAB = register("polished_blackstone_brick_slab", new SlabBlock(of(2F, 6F, 0)));
    public static final Block BASALT = register("basalt", new RotatedPillarBlock(of(1.25F, 4.2F, 0)));
    public static final Block POLISHED_BASALT = register("polished_basalt", new RotatedPillarBlock(of(1.25F, 4.2F, 0)));
    public static final Block SOUL_SAND = register("soul_sand", new Block(of(0.5F, 0.5F, 0)));
    public static final Block SOUL_SOIL = register("soul_soil", new Block(of(0.5F, 0.5F, 0)));
    public static final Block MAGMA_BLOCK = register("magma_block", new Block(of(0.5F, 0.5F, 3)));
    public static final Block OBSIDIAN = register("obsidian", new Block(of(50F, 1200F, 0)));
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian", new Block(of(50F, 1200F, 10)));
    public static final Block GLOWSTONE = register("glowstone", new Block(of(0.3F, 0.3F, 15)));
    public static final Block SHROOMLIGHT = register("shroomlight", new Block(of(1F, 1F, 15)));
    public static final Block OCHRE_FROGLIGHT = register("ochre_froglight", new RotatedPillarBlock(of(0.3F, 0.3F, 15)));
    public static final Block GOLD_BLOCK = register("gold_block", new Block(of(3F, 6F, 0)));
    public static final Block BONE_BLOCK = register("bone_block", new RotatedPillarBlock(of(2F, 2F, 0)));
    public static final Block HAY_BLOCK = register("hay_block", new RotatedPillarBlock(of(0.5F, 0.5F, 0)));
    public static final Block MOSS_BLOCK = register("moss_block", new Block(of(0.1F, 0.1F, 0)));
    public static final Block BRAIN_CORAL_BLOCK = register("brain_coral_block", new Block(of(1.5F, 6F, 0)));
    public static final Block OAK_WOOD = register("oak_wood", new RotatedPillarBlock(of(2F, 2F, 0)));
    public static final Block STRIPPED_OAK_WOOD = register("stripped_oak_wood", new RotatedPillarBlock(of(2F, 2F, 0)));
    public static final Block DARK_OAK_LOG = register("dark_oak_log", new RotatedPillarBlock(of(2F, 2F, 0)));
    public static final Block SPRUCE_PLANKS = register("spruce_planks", new Block(of(2F, 3F, 0)));
    public static final Block DARK_OAK_PLANKS = register("dark_oak_planks", new Block(of(2F, 3F, 0)));
    public static final Block DARK_OAK_STAIRS = register("dark_oak_stairs", new StairBlock(STONE.defaultBlockState(), of(2F, 3F, 0)));
    public static final Block DARK_OAK_SLAB = register("dark_oak_slab", new SlabBlock(of(2F, 3F, 0)));
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(of(0.2F, 0.2F, 0)));
    public static final Block DARK_OAK_LEAVES = register("dark_oak_leaves", new LeavesBlock(of(0.2F, 0.2F, 0)));
    public static final Block WHITE_CONCRETE = register("white_concrete", new Block(of(1.8F, 1.8F, 0)));
    public static final Block BLACK_CONCRETE = register("black_concrete", new Block(of(1.8F, 1.8F, 0)));
    public static final Block PINK_TERRACOTTA = register("pink_terracotta", new Block(of(1.25F, 4.2F, 0)));
    public static final Block MAGENTA_TERRACOTTA = register("magenta_terracotta", new Block(of(1.25F, 4.2F, 0)));
    public static final Block RED_TERRACOTTA = register("red_terracotta", new Block(of(1.25F, 4.2F, 0)));
    public static final Block BLUE_TERRACOTTA = register("blue_terracotta", new Block(of(1.25F, 4.2F, 0)));
    /**
     * Carpet, glass, skull, cauldron, chest-free decorations and flowers below are plain Blocks
     * here, so they lack the shapes, states and placement rules of Minecraft's own classes.
     */
    public static final Block RED_CARPET = register("red_carpet", new Block(of(0.1F, 0.1F, 0)));
    public static final Block GREEN_STAINED_GLASS = register("green_stained_glass", new Block(of(0.3F, 0.3F, 0)));
    public static final Block RED_STAINED_GLASS = register("red_stained_glass", new Block(of(0.3F, 0.3F, 0)));
    public static final Block BLUE_STAINED_GLASS = register("blue_stained_glass", new Block(of(0.3F, 0.3F, 0)));
    public static final Block GLASS_PANE = register("glass_pane", new IronBarsBlock(of(0.3F, 0.3F, 0)));
    public static final Block GREEN_STAINED_GLASS_PANE = register("green_stained_glass_pane", new IronBarsBlock(of(0.3F, 0.3F, 0)));
    public static final Block YELLOW_STAINED_GLASS_PANE = register("yellow_stained_glass_pane", new IronBarsBlock(of(0.3F, 0.3F, 0)));
    public static final Block PINK_STAINED_GLASS_PANE = register("pink_stained_glass_pane", new IronBarsBlock(of(0.3F, 0.3F, 0)));
    public static final Block ORANGE_STAINED_GLASS_PANE = register("orange_stained_glass_pane", new IronBarsBlock(of(0.3F, 0.3F, 0)));
    public static final Block LIGHT_BLUE_STAINED_GLASS_PANE = register("light_blue_stained_glass_pane", new IronBarsBlock(of(0.3F, 0.3F, 0)));
    public static final Block IRON_BARS = register("iron_bars", new IronBarsBlock(of(5F, 6F, 0)));
    public static final Block CHAIN = register("chain", new RotatedPillarBlock(of(5F, 6F, 0)));
    public static final Block LANTERN = register("lantern", new LanternBlock(of(3.5F, 3.5F, 15)));
    public static final Block SOUL_LANTERN = register("soul_lantern", new LanternBlock(of(3.5F, 3.5F, 10)));
    /**
     * Both campfires are plain Blocks that always give their light; Minecraft's CampfireBlock has
     * a lit state and gives light only when lit.
     */
    public static final Block CAMPFIRE = register("campfire", new Block(of(2F, 2F, 15)));
    public static final Block SOUL_CAMPFIRE = register("soul_campfire", new Block(of(2F, 2F, 10)));
    public static final Block BELL = register("bell", new BellBlock(of(5F, 5F, 0)));
    public static final Block LADDER = register("ladder", new LadderBlock(of(0.4F, 0.4F, 0)));
    public static final Block COBWEB = register("cobweb", new Block(of(4F, 4F, 0).noCollission()));
    public static final Block SKELETON_SKULL = register("skeleton_skull", new Block(of(1F, 1F, 0)));
    public static final Block LAVA_CAULDRON = register("lava_cauldron", new Block(of(2F, 2F, 15)));
    public static final Block CHEST = register("chest", new ChestBlock(of(2.5F, 2.5F, 0)));
    public static final Block SPAWNER = register("spawner", new SpawnerBlock(of(5F, 5F, 0)));
    public static final Block POPPY = register("poppy", new Block(of(0F, 0F, 0).noCollission()));
    public static final Block DANDELION = register("dandelion", new Block(of(0F, 0F, 0).noCollission()));
    public static final Block ALLIUM = register("allium", new Block(of(0F, 0F, 0).noCollission()));
    public static final Block CORNFLOWER = register("cornflower", new Block(of(0F, 0F, 0).noCollission()));
    public static final Block OXEYE_DAISY = register("oxeye_daisy", new Block(of(0F, 0F, 0).noCollission()));

    private Blocks() {
    }

    private static BlockBehaviour.Properties of(float destroyTime, float explosionResistance, int light) {
        // The light function ignores the state, so every state of a block gives the same level.
        return BlockBehaviour.Properties.of().strength(destroyTime, explosionResistance).lightLevel(state -> light);
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
