package com.briveria.echoesocarina.worldgen;

import com.briveria.echoesocarina.registry.ModBlocks;
import com.briveria.echoesocarina.registry.ModStructures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BellAttachType;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * The Temple of Time, built entirely from code-placed blocks.
 *
 * <p>The nave runs along +z from the entrance wall at z = 0 to the rear wall at
 * z = {@code LENGTH}, with the bell tower standing in front of the entrance and the
 * sacred pedestal on the altar at the back.</p>
 */
public final class TempleOfTimePiece extends CodeBuiltPiece {
    public static final int HALF_WIDTH = 8;
    public static final int LENGTH = 26;
    /** Where the {@code SacredPedestalBlock} sits, on top of the altar. */
    public static final BlockPos PEDESTAL_OFFSET = new BlockPos(0, 3, LENGTH - 3);

    private static final int MARGIN = 3;       // extra space beside and behind the footprint
    private static final int FOUNDATION = 4;   // foundation depth below the ground
    private static final int WALL_HEIGHT = 9;  // eave line, y = 9
    private static final int ROOF_HEIGHT = 9;  // rises above the eaves: gable peak at y = 18
    private static final int PILLAR_SPACING = 4; // glass bays along the flanks
    private static final int TOWER_HALF = 3;   // 7-wide bell tower on the gable centerline
    private static final int TOWER_DEPTH = 5;  // tower front at z = -5
    private static final int TOWER_HEIGHT = 21; // tower cap at y = 21
    private static final int BELFRY_BOTTOM = 15; // open belfry starts here; the bell hangs at y = 19
    private static final int SPIRE_HEIGHT = 6; // golden tip at y = 27
    private static final int FRONT_MARGIN = 8; // space in front of the entrance wall
    private static final int TOP = 28;         // total height above the ground

    // Buttresses: stone strips against the outside of the flanks, between the glass bays.
    private static final int BUTTRESS_HEIGHT = 6;
    // Side windows.
    private static final int WINDOW_BOTTOM = 3;
    private static final int WINDOW_TOP = 7;

    // Rose window in the rear wall.
    private static final int ROSE_RADIUS = 4;

    private static final int DOOR_HEIGHT = 3;

    private static final int PORCH_HEIGHT = 4;
    /**
     * Equals the ground's offset from the box's minimum corner set in the constructor: (11, 4, 8).
     */
    private static final BlockPos ANCHOR = new BlockPos(HALF_WIDTH + MARGIN, FOUNDATION, FRONT_MARGIN);

    private static final BlockState AIR = Blocks.AIR.defaultBlockState();
    private static final BlockState WALL = Blocks.SMOOTH_QUARTZ.defaultBlockState();
    private static final BlockState FLOOR = Blocks.POLISHED_DIORITE.defaultBlockState();
    private static final BlockState FOUNDATION_BLOCK = Blocks.STONE_BRICKS.defaultBlockState();
    private static final BlockState PILLAR = Blocks.QUARTZ_PILLAR.defaultBlockState()
            .setValue(RotatedPillarBlock.AXIS, Direction.Axis.Y);
    private static final BlockState TRIM = Blocks.CHISELED_QUARTZ_BLOCK.defaultBlockState();
    private static final BlockState ROOF = Blocks.DEEPSLATE_TILES.defaultBlockState();
    private static final Block ROOF_STAIRS = Blocks.DEEPSLATE_TILE_STAIRS;
    private static final Block BUTTRESS_STAIRS = Blocks.STONE_BRICK_STAIRS;
    private static final BlockState CARPET = Blocks.RED_CARPET.defaultBlockState();
    private static final BlockState ALTAR = Blocks.QUARTZ_BRICKS.defaultBlockState();
    private static final BlockState LANTERN = Blocks.LANTERN.defaultBlockState()
            .setValue(LanternBlock.HANGING, true);
    private static final BlockState BELL = Blocks.BELL.defaultBlockState()
            .setValue(BellBlock.ATTACHMENT, BellAttachType.CEILING);
    private static final BlockState CHAIN = Blocks.CHAIN.defaultBlockState();
    private static final BlockState GOLD = Blocks.GOLD_BLOCK.defaultBlockState();

    // Stained glass colors cycled through the windows.
    private static final BlockState[] GLASS = {
            Blocks.GREEN_STAINED_GLASS.defaultBlockState(),
            Blocks.RED_STAINED_GLASS.defaultBlockState(),
            Blocks.BLUE_STAINED_GLASS.defaultBlockState()};

    public TempleOfTimePiece(BlockPos ground) {
        // Relative to ground, the box spans x -11 to 11, y -4 to 28 and z -8 to 29.
        super(ModStructures.TEMPLE_OF_TIME_PIECE.get(),
                new BoundingBox(ground.getX() - HALF_WIDTH - MARGIN, ground.getY() - FOUNDATION,
                        ground.getZ() - FRONT_MARGIN, ground.getX() + HALF_WIDTH + MARGIN,
                        ground.getY() + TOP,
                        ground.getZ() + LENGTH + MARGIN));
    }

    /**
     * Rebuilds a piece from saved structure data. The block layout comes only from the constants,
     * so it matches the first build.
     */
    public TempleOfTimePiece(CompoundTag tag) {
        super(ModStructures.TEMPLE_OF_TIME_PIECE.get(), tag);
    }

    @Override
    protected BlockPos anchorOffset() {
        return ANCHOR;
    }

    /**
     * Nothing here reads random, so each chunk's call builds its share of the same temple.
     */
    @Override
    public void postProcess(WorldGenLevel level, StructureManager structures, ChunkGenerator generator,
                            RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot) {
        PieceCanvas canvas = canvas(level, chunkBox);

        // Clear the whole envelope, then build every surface on top of it.
        int outer = HALF_WIDTH + MARGIN;
        // These repeat the bounding box: x ±11, y 0 to TOP, z -8 to LENGTH + 3.
        canvas.fill(-outer, 0, -FRONT_MARGIN, outer, TOP, LENGTH + MARGIN, AIR);
        canvas.foundation(-(HALF_WIDTH + 1), -TOWER_DEPTH, HALF_WIDTH + 1, LENGTH, -(FOUNDATION + 1),
                FOUNDATION_BLOCK);
        // The solid layer stops at y = -2, leaving y = -1 for the diorite floor. It reaches x = ±9
        // and z = -5 to carry the buttresses and the tower.
        canvas.fill(-(HALF_WIDTH + 1), -FOUNDATION, -TOWER_DEPTH, HALF_WIDTH + 1, -2, LENGTH,
                FOUNDATION_BLOCK);
        canvas.fill(-HALF_WIDTH, -1, 0, HALF_WIDTH, -1, LENGTH, FLOOR);
        // Ends with a chiseled layer over all of y = 9 between the flanks, which forms the nave
        // ceiling.
        buildWalls(canvas);
        buildButtresses(canvas);
        buildRoof(canvas);
        // Runs after the roof, so the tower overwrites the roof's front overhang where x is within
        // ±3 at z = -1.
        buildTower(canvas);
        buildInterior(canvas);

        // Placed after every canvas step, so no fill overwrites the pedestal.
        place(level, chunkBox, PEDESTAL_OFFSET.getX(), PEDESTAL_OFFSET.getY(), PEDESTAL_OFFSET.getZ(),
                ModBlocks.SACRED_PEDESTAL.get().defaultBlockState());
    }

    /* --- Walls and windows --- */

    private static void buildWalls(PieceCanvas canvas) {
        // End walls: rear and entrance.
        canvas.fill(-HALF_WIDTH, 0, LENGTH, HALF_WIDTH, WALL_HEIGHT, LENGTH, WALL);
        canvas.fill(-HALF_WIDTH, 0, 0, HALF_WIDTH, WALL_HEIGHT, 0, WALL);

        for (int side = -1; side <= 1; side += 2) {
            int x = side * HALF_WIDTH;
            // Wall core, then pillars and glass bays set into it.
            canvas.fill(x, 0, 0, x, WALL_HEIGHT, LENGTH, WALL);
            // Pillars stand at z 0, 4, … 24. Nothing stands at z 28, so the rear corner at z 26
            // stays plain quartz.
            for (int z = 0; z <= LENGTH; z += PILLAR_SPACING) {
                canvas.fill(x, 0, z, x, WALL_HEIGHT, z, PILLAR);
                // The last pillar, at z = 24, gets no bay: its window would cover z 25 to 27, past
                // the rear wall.
                if (z + 2 < LENGTH) {
                    int windowZ = z + 2;
                    // The bay index z / 4 runs 0 to 5, giving green, red, blue, green, red, blue.
                    BlockState glass = GLASS[(z / PILLAR_SPACING) % GLASS.length];
                    // Three-wide window between two pillars.
                    canvas.fill(x, WINDOW_BOTTOM, windowZ - 1, x, WINDOW_TOP - 1, windowZ + 1, glass);
                    // Pointed head: one more glass block in the middle, capped with chiseled quartz.
                    canvas.place(x, WINDOW_TOP, windowZ, glass);
                    canvas.place(x, WINDOW_TOP + 1, windowZ, TRIM);
                }
            }
        }

        // The rose window in the rear wall: a radius-4 Manhattan disk of stained glass.
        int roseY = DOOR_HEIGHT + 2;
        for (int x = -ROSE_RADIUS; x <= ROSE_RADIUS; x++) {
            for (int y = roseY - ROSE_RADIUS; y <= roseY + ROSE_RADIUS; y++) {
                // floorMod keeps the index in 0 to 2 for negative x. The top point (0, 9) is later
                // covered by the y = 9 trim layer.
                if (Math.abs(x) + Math.abs(y - roseY) <= ROSE_RADIUS) {
                    canvas.place(x, y, LENGTH, GLASS[Math.floorMod(x + y, GLASS.length)]);
                }
            }
        }

        // The doorway in the entrance wall.
        canvas.fill(-1, 0, 0, 1, DOOR_HEIGHT, 0, AIR);

        // Chiseled quartz band along the top of the walls.
        canvas.fill(-HALF_WIDTH, WALL_HEIGHT, 0, HALF_WIDTH, WALL_HEIGHT, LENGTH, TRIM);
    }

    /* --- Buttresses --- */

    private static void buildButtresses(PieceCanvas canvas) {
        for (int side = -1; side <= 1; side += 2) {
            int x = side * (HALF_WIDTH + 1);
            Direction inward = side < 0 ? Direction.EAST : Direction.WEST;
            // Buttresses stand at z 4 to 24, in line with the pillars, one block outside the
            // flanks.
            for (int z = PILLAR_SPACING; z < LENGTH; z += PILLAR_SPACING) {
                canvas.fill(x, 0, z, x, BUTTRESS_HEIGHT, z, FOUNDATION_BLOCK);
                canvas.place(x, BUTTRESS_HEIGHT + 1, z, stairs(BUTTRESS_STAIRS, inward, Half.BOTTOM));
            }
        }
    }

    /* --- Roof and tower --- */

    private static void buildRoof(PieceCanvas canvas) {
        for (int step = 0; step < ROOF_HEIGHT; step++) {
            // Each step narrows by one. Step 0 has stairs at x ±9, y 10. Step 8 has stairs at ±1
            // and a single ridge block at x 0, y 18.
            int half = HALF_WIDTH + 1 - step;
            int y = WALL_HEIGHT + 1 + step;
            if (half > 0) {
                canvas.fill(-half + 1, y, 0, half - 1, y, LENGTH, WALL);
                // Tiles overwrite z 1 to 25, leaving quartz gable ends at z 0 and 26.
                canvas.fill(-half + 1, y, 1, half - 1, y, LENGTH - 1, ROOF);
                // Stairs run z -1 to 27, overhanging both end walls by one block.
                canvas.fill(-half, y, -1, -half, y, LENGTH + 1, stairs(ROOF_STAIRS, Direction.EAST, Half.BOTTOM));
                canvas.fill(half, y, -1, half, y, LENGTH + 1, stairs(ROOF_STAIRS, Direction.WEST, Half.BOTTOM));
            } else {
                canvas.fill(0, y, -1, 0, y, LENGTH + 1, ROOF);
            }
        }
    }

    private static void buildTower(PieceCanvas canvas) {
        int front = -TOWER_DEPTH;
        // (-5 - 1) / 2 = -3, the middle of the tower's z range -5 to -1.
        int centerZ = (front - 1) / 2;
        canvas.fill(-TOWER_HALF, -1, front, TOWER_HALF, TOWER_HEIGHT, -1, WALL);

        // Quartz pillars on the corners.
        for (int sx = -1; sx <= 1; sx += 2) {
            canvas.fill(sx * TOWER_HALF, 0, front, sx * TOWER_HALF, TOWER_HEIGHT, front, PILLAR);
            canvas.fill(sx * TOWER_HALF, 0, -1, sx * TOWER_HALF, TOWER_HEIGHT, -1, PILLAR);
        }

        // Hollow lower hall with a door at the front and one into the nave.
        canvas.fill(-2, 0, front + 1, 2, BELFRY_BOTTOM - 2, -2, AIR);
        canvas.fill(-2, -1, front + 1, 2, -1, -1, FLOOR);
        // The porch opening reaches y 4, one block taller than the nave door.
        canvas.fill(-1, 0, front, 1, PORCH_HEIGHT, front, AIR);
        // Lines up with the nave doorway (x -1 to 1, y 0 to 3) in the entrance wall at z = 0.
        canvas.fill(-1, 0, -1, 1, DOOR_HEIGHT, -1, AIR);
        // Chiseled band above the front door with a red glass window over it.
        canvas.fill(-2, DOOR_HEIGHT + 2, front, 2, DOOR_HEIGHT + 2, front, TRIM);
        // GLASS[1] is red stained glass.
        canvas.place(0, DOOR_HEIGHT + 3, front, GLASS[1]);

        canvas.place(0, BELFRY_BOTTOM - 2, centerZ, LANTERN);
        // Belfry floor, then the open belfry above it.
        int ceiling = BELFRY_BOTTOM + 5;
        canvas.fill(-2, BELFRY_BOTTOM - 1, front + 1, 2, BELFRY_BOTTOM - 1, -2, WALL);
        canvas.fill(-2, BELFRY_BOTTOM, front + 1, 2, ceiling, -2, AIR);
        canvas.fill(-1, BELFRY_BOTTOM, front, 1, ceiling - 1, front, AIR);
        canvas.fill(-1, BELFRY_BOTTOM, -1, 1, ceiling - 1, -1, AIR);

        // Belfry openings on both sides.
        for (int sx = -1; sx <= 1; sx += 2) {
            // Covers z -4 to -2, between the corner pillars at z -5 and -1, so the pillars stay
            // whole.
            canvas.fill(sx * TOWER_HALF, BELFRY_BOTTOM, centerZ - 1, sx * TOWER_HALF, ceiling - 1, centerZ + 1, AIR);
        }
        // The chain at y 20 sits right under the cap layer at y 21, and the bell hangs below it at
        // y 19.
        canvas.place(0, ceiling, centerZ, CHAIN);
        canvas.place(0, ceiling - 1, centerZ, BELL);

        // The tower's cap: a small hipped roof and the golden spire tip.
        canvas.fill(-TOWER_HALF, TOWER_HEIGHT, front, TOWER_HALF, TOWER_HEIGHT, -1, TRIM);
        int halfDepth = (TOWER_DEPTH - 1) / 2;
        for (int step = 0; step < SPIRE_HEIGHT - 1; step++) {
            // Multiplying before dividing gives insets 0, 0, 1, 1, 2. The layers are 7×5, 7×5,
            // 5×5, 5×3 and 3×3 at y 22 to 26.
            int half = TOWER_HALF - step * TOWER_HALF / (SPIRE_HEIGHT - 1);
            int depth = halfDepth - step * halfDepth / (SPIRE_HEIGHT - 1);
            canvas.fill(-half, TOWER_HEIGHT + 1 + step, centerZ - depth, half, TOWER_HEIGHT + 1 + step,
                    centerZ + depth, ROOF);
        }
        // y 27 must stay within TOP (28).
        canvas.place(0, TOWER_HEIGHT + SPIRE_HEIGHT, centerZ, GOLD);
    }

    /* --- Interior: carpet, altar, lanterns --- */

    private static void buildInterior(PieceCanvas canvas) {
        // Carpet from the tower hall up the aisle, stopping short of the altar.
        canvas.fill(0, 0, -4, 0, 0, PEDESTAL_OFFSET.getZ() - 5, CARPET);

        // Stepped altar that carries the pedestal.
        canvas.fill(-3, 0, 19, 3, 0, 25, ALTAR);
        // The base tier spans z 19 to 25. The carpet ends at z 18 (23 - 5), one block short of it.
        canvas.fill(-2, 1, 21, 2, 1, 25, ALTAR);
        // These altar coordinates are literals. PEDESTAL_OFFSET (0, 3, 23) must stay on this y = 2
        // tier, which covers z 22 to 25.
        canvas.fill(-1, 2, 22, 1, 2, 25, TRIM);

        // Hanging lanterns along both sides of the nave.
        for (int z = PILLAR_SPACING; z < LENGTH; z += PILLAR_SPACING) {
            // At y 8 the lanterns hang directly under the y = 9 ceiling layer.
            canvas.place(-(HALF_WIDTH - 2), WALL_HEIGHT - 1, z, LANTERN);
            canvas.place(HALF_WIDTH - 2, WALL_HEIGHT - 1, z, LANTERN);
        }
    }

    private static BlockState stairs(Block block, Direction facing, Half half) {
        return block.defaultBlockState()
                .setValue(StairBlock.FACING, facing)
                .setValue(StairBlock.HALF, half);
    }
}
