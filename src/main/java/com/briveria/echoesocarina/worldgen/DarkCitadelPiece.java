package com.briveria.echoesocarina.worldgen;

import com.briveria.echoesocarina.registry.ModBlocks;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModLootTables;
import com.briveria.echoesocarina.registry.ModStructures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * The Dark Citadel, built block by block from code.
 *
 * <p>Authored in local coordinates, {@code +z} deeper into the structure, with local {@code (0, 0, 0)}
 * at ground level in the middle of the entrance side:
 *
 * <ul>
 *   <li>a blackstone island ringed by a lava moat, crossed by a three-wide walkway to the gate;
 *   <li>the tower on it, with stacked floors, hanging soul lanterns and iron-barred windows;
 *   <li>stair runs linking the floors and the roof;
 *   <li>roof battlements, four brazier pillars, pilastered facades and four round corner towers.
 * </ul>
 */
public final class DarkCitadelPiece extends CodeBuiltPiece {

    /** Height of each floor, slab included. */
    public static final int FLOOR_HEIGHT = 8;
    /** Local Y of the roof slab. */
    public static final int ROOF_Y = 23;

    /** Local position where the Dark King spawns, on the roof. */
    public static final BlockPos KING_OFFSET = new BlockPos(0, 3 * FLOOR_HEIGHT, 16);

    /** Local position of the sealed barrier across the gate. */
    public static final BlockPos BARRIER_OFFSET = new BlockPos(0, 0, 6);

    /** Local position of the treasury chest on the upper floor. */
    public static final BlockPos TREASURY_OFFSET = new BlockPos(6, 2 * FLOOR_HEIGHT, 22);

    /** Bounding box extents around the ground position: half width, depth below, height above, length. */
    private static final int HALF_WIDTH = 15;
    /**
     * The box reaches DEPTH blocks below ground to hold the island's base.
     */
    private static final int DEPTH = 6;
    private static final int HEIGHT = 40;
    private static final int LENGTH = 32;

    /**
     * The box minimum is (ground.x - 15, ground.y - 6, ground.z), so this anchor puts local (0, 0,
     * 0) exactly at ground.
     */
    private static final BlockPos ANCHOR = new BlockPos(HALF_WIDTH, DEPTH, 0);

    /**
     * The tower spans x -10..10 and z 6..26, so its centre is at z 16.
     */
    private static final int TOWER_HALF = 10; // half width in x
    private static final int TOWER_FRONT = 6; // local z of the front wall
    private static final int TOWER_BACK = 26; // local z of the back wall
    private static final int CENTER_Z = 16; // local z of the tower's centre

    // Chebyshev ring distances around the tower centre covered by the lava moat.
    private static final int MOAT_INNER = 12;
    /**
     * The outer ring spans x -13..13 and z 3..29, which stays inside the island filled over x
     * -14..14 and z 2..30.
     */
    private static final int MOAT_OUTER = 13;

    private static final int STAIR_STEPS = FLOOR_HEIGHT;
    /** Step from which the slab above a stair run is cut away for headroom. */
    private static final int HEADROOM_STEPS = 4;

    private static final int PILLAR_HEIGHT = 5;
    /**
     * The pillars stand at x ±7 and z 9 and 23, inside the roof rim at x ±10, z 6 and 26.
     */
    private static final int PILLAR_DISTANCE = 7;

    /**
     * Lanterns fall at x -7, -2 and 3 and at z 9, 14 and 19: a three-by-three grid per floor.
     */
    private static final int LIGHT_SPACING = 5;
    /** Roughly one wall block in this many is crying obsidian. */
    private static final int ACCENT_RARITY = 13;
    /** Pilaster spacing on the facades, in blocks along the wall. */
    private static final int PILASTER_SPACING = 4;

    /** Radius of the round corner towers. */
    private static final double CORNER_TOWER_RADIUS = 3.2;

    /** Columns farther than this from a corner tower's centre are wall bricks; nearer ones are its core. */
    private static final double CORNER_TOWER_WALL = 2.2;

    /** Top of the corner towers. */
    private static final int CORNER_TOWER_TOP = ROOF_Y + 8;

    /** Number of spire layers on each corner tower. */
    private static final int CORNER_SPIRE = 5;

    /** Window rows above each floor level, bottom and top. */
    private static final int WINDOW_BOTTOM = 3;

    /**
     * Rows 3..5 above each floor level, so windows are three blocks tall.
     */
    private static final int WINDOW_TOP = 5;

    private static final BlockState AIR = Blocks.AIR.defaultBlockState();
    private static final BlockState WALL = Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState();
    private static final BlockState ACCENT = Blocks.CRYING_OBSIDIAN.defaultBlockState();
    private static final BlockState FLOOR = Blocks.POLISHED_BLACKSTONE.defaultBlockState();
    private static final BlockState LAVA = Blocks.LAVA.defaultBlockState();
    /**
     * Hanging, so the lanterns hang from the slab directly above them.
     */
    private static final BlockState LANTERN =
            Blocks.SOUL_LANTERN.defaultBlockState().setValue(LanternBlock.HANGING, true);
    private static final BlockState STAIRS =
            Blocks.POLISHED_BLACKSTONE_BRICK_STAIRS.defaultBlockState();

    /**
     * The box is 31 wide, 47 tall and 33 long, with ground at the middle of its minimum-z side.
     */
    public DarkCitadelPiece(BlockPos ground) {
        super(
                ModStructures.DARK_CITADEL_PIECE.get(),
                new BoundingBox(
                        ground.getX() - HALF_WIDTH,
                        ground.getY() - DEPTH,
                        ground.getZ(),
                        ground.getX() + HALF_WIDTH,
                        ground.getY() + HEIGHT,
                        ground.getZ() + LENGTH));
    }

    public DarkCitadelPiece(CompoundTag tag) {
        super(ModStructures.DARK_CITADEL_PIECE.get(), tag);
    }

    @Override
    protected BlockPos anchorOffset() {
        return ANCHOR;
    }

    @Override
    public void postProcess(
            WorldGenLevel level,
            StructureManager structureManager,
            ChunkGenerator generator,
            RandomSource random,
            BoundingBox chunkBox,
            ChunkPos chunkPos,
            BlockPos origin) {
        // postProcess runs once per chunk. Each call draws the whole citadel, and clipping keeps
        // only the current chunk's blocks.
        PieceCanvas canvas = canvas(level, chunkBox);

        buildGrounds(canvas);
        // The stair runs come after the tower so their steps and headroom cuts overwrite its slabs
        // and cleared air.
        buildTower(canvas);
        // Ground floor to the second floor.
        stairRun(canvas, 8, 0, TOWER_FRONT + 2, Direction.SOUTH);
        // Second floor to the third, on the opposite side, climbing the other way.
        stairRun(canvas, -(TOWER_HALF - 1), FLOOR_HEIGHT, TOWER_BACK - 2, Direction.NORTH);
        // Third floor to the roof.
        stairRun(canvas, TOWER_HALF - 2, 2 * FLOOR_HEIGHT, TOWER_FRONT + 2, Direction.SOUTH);
        buildRoof(canvas);
        buildFacades(canvas);
        // Corner towers are centred on the keep's corners, at x ±10 and z 6 and 26.
        for (int side = -1; side <= 1; side += 2) {
            buildCornerTower(canvas, side * TOWER_HALF, TOWER_FRONT);
            buildCornerTower(canvas, side * TOWER_HALF, TOWER_BACK);
        }

        // Seal the gate.
        canvas.fill(
                -1,
                BARRIER_OFFSET.getY(),
                BARRIER_OFFSET.getZ(),
                1,
                BARRIER_OFFSET.getY() + 3,
                BARRIER_OFFSET.getZ(),
                ModBlocks.SEALED_BARRIER.get().defaultBlockState());

        // Placed last so the later fills cannot overwrite the spawners, chests and the king.
        buildContent(level, chunkBox, random);
    }

    /** The island: a blackstone foundation and base, cleared space above it, and the lava moat. */
    private static void buildGrounds(PieceCanvas canvas) {
        // Columns grow down from the box bottom at local y -6, so the island rests on the terrain
        // instead of floating over a drop.
        canvas.foundation(-14, 2, 14, 30, -DEPTH, Blocks.BLACKSTONE.defaultBlockState());
        // The base fills y -5..-1; the air fill then clears y 0..39 over the whole island, up to
        // one below the box top.
        canvas.fill(-14, -5, 2, 14, -1, 30, Blocks.BLACKSTONE.defaultBlockState());
        canvas.fill(-14, 0, 2, 14, HEIGHT - 1, 30, AIR);

        // The moat: every column in the outer Chebyshev rings around the tower centre.
        for (int x = -MOAT_OUTER; x <= MOAT_OUTER; x++) {
            for (int z = CENTER_Z - MOAT_OUTER; z <= CENTER_Z + MOAT_OUTER; z++) {
                // The Chebyshev distance makes the rings square. For example, (13, 16) is ring 13
                // and (5, 4) is ring 12.
                int ring = Math.max(Math.abs(x), Math.abs(z - CENTER_Z));
                // Three-wide gap in front of the gate for the walkway.
                boolean gap = Math.abs(x) <= 1 && z < CENTER_Z;
                if (ring >= MOAT_INNER && !gap) {
                    // Lava replaces the base at y -2..-1, so its surface is level with the
                    // walkway.
                    canvas.fill(x, -2, z, x, -1, z, LAVA);
                }
            }
        }

        // A short walkway up to the gate.
        canvas.fill(-1, -1, 1, 1, -1, TOWER_FRONT - 1, FLOOR);
    }

    /** The tower shell with its floor slabs, lanterns, barred windows and gate opening. */
    private static void buildTower(PieceCanvas canvas) {
        // Every column of the footprint is written from y -1 to the roof, so the interior is
        // cleared and the slabs are laid in one pass.
        for (int x = -TOWER_HALF; x <= TOWER_HALF; x++) {
            for (int z = TOWER_FRONT; z <= TOWER_BACK; z++) {
                boolean shell = Math.abs(x) == TOWER_HALF || z == TOWER_FRONT || z == TOWER_BACK;
                for (int y = -1; y <= ROOF_Y; y++) {
                    // True at y -1, 7, 15 and 23 (ROOF_Y), so the ground floor, each ceiling and
                    // the roof are slabs.
                    boolean ceiling = (y + 1) % FLOOR_HEIGHT == 0;
                    BlockState state = shell ? (canvas.noise(x, y, z) % ACCENT_RARITY == 0 ? ACCENT : WALL)
                            : ceiling ? FLOOR
                            : AIR;
                    canvas.place(x, y, z, state);
                }
            }
        }

        // Only the two lower floors get lanterns and barred windows.
        for (int floor = 0; floor < 2; floor++) {
            // y 6 and 14, one below the ceiling slabs at 7 and 15, from which the lanterns hang.
            int y = (floor + 1) * FLOOR_HEIGHT - 2;
            for (int x = -TOWER_HALF + 3; x <= TOWER_HALF - 3; x += LIGHT_SPACING) {
                for (int z = TOWER_FRONT + 3; z <= TOWER_BACK - 3; z += LIGHT_SPACING) {
                    canvas.place(x, y, z, LANTERN);
                }
            }
            // A barred window in the middle of each of the four walls.
            for (Direction side : Direction.Plane.HORIZONTAL) {
                // For example, east gives (10, 16) and north gives (0, 6), the middle of each
                // wall.
                int x = side.getStepX() * TOWER_HALF;
                int z = CENTER_Z + side.getStepZ() * TOWER_HALF;
                canvas.fill(
                        x,
                        floor * FLOOR_HEIGHT + WINDOW_BOTTOM,
                        z,
                        x,
                        floor * FLOOR_HEIGHT + WINDOW_TOP,
                        z,
                        Blocks.IRON_BARS.defaultBlockState());
            }
        }

        // Gate opening in the front wall, flanked by two lanterns outside, on the ends of the gate's
        // lintel at y 5.
        canvas.fill(-1, 0, TOWER_FRONT, 1, WINDOW_BOTTOM, TOWER_FRONT, AIR);
        canvas.place(-2, 6, TOWER_FRONT - 1, Blocks.SOUL_LANTERN.defaultBlockState());
        canvas.place(2, 6, TOWER_FRONT - 1, Blocks.SOUL_LANTERN.defaultBlockState());
    }

    /**
     * A two-wide run of stairs climbing one floor from {@code baseY}, each step filled solid beneath,
     * with the slab above its upper half cut away for headroom.
     */
    private static void stairRun(
            PieceCanvas canvas, int x, int baseY, int startZ, Direction facing) {
        // SOUTH climbs toward +z and NORTH toward -z; facing must be one of those two for the
        // steps to advance.
        int dz = facing.getStepZ();

        // The slab at the top of this floor; baseY 0 gives 7.
        int landingY = baseY - 1 + FLOOR_HEIGHT;
        // Clears a two-wide hole over steps 4..7. For baseY 0, startZ 8 and SOUTH, this is z
        // 12..15 at y 7.
        for (int k = HEADROOM_STEPS; k < FLOOR_HEIGHT; k++) {
            canvas.fill(
                    x,
                    landingY,
                    startZ + dz * k,
                    x + 1,
                    landingY,
                    startZ + dz * k,
                    AIR);
        }

        // FACING matches the climb direction, so the high side of each step points up the run.
        BlockState stair = STAIRS.setValue(StairBlock.FACING, facing);
        for (int k = 0; k < FLOOR_HEIGHT; k++) {
            int z = startZ + dz * k;
            // Step k sits at baseY + k on a solid column below it; step 0 rests directly on the
            // floor. Step 7 lands in the cut slab, flush with the next floor.
            if (k > 0) {
                canvas.fill(
                        x,
                        baseY,
                        z,
                        x + 1,
                        baseY + k - 1,
                        z,
                        WALL);
            }
            canvas.fill(
                    x,
                    baseY + k,
                    z,
                    x + 1,
                    baseY + k,
                    z,
                    stair);
        }
    }

    private static void buildRoof(PieceCanvas canvas) {
        // A crenellated parapet around the roof edge.
        for (int x = -TOWER_HALF; x <= TOWER_HALF; x++) {
            for (int z = TOWER_FRONT; z <= TOWER_BACK; z++) {
                // The rim is the outermost ring of the tower footprint.
                boolean rim = Math.abs(x) == TOWER_HALF || z == TOWER_FRONT || z == TOWER_BACK;
                if (rim) {
                    canvas.place(x, ROOF_Y + 1, z, WALL);
                    // Merlons on alternate rim blocks, one above the parapet.
                    if ((x + z) % 2 == 0) {
                        canvas.place(x, ROOF_Y + 2, z, WALL);
                    }
                }
            }
        }

        // Four obsidian pillars topped with soul campfires.
        for (int cx = -1; cx <= 1; cx += 2) {
            for (int cz = -1; cz <= 1; cz += 2) {
                int x = cx * PILLAR_DISTANCE;
                int z = CENTER_Z + cz * PILLAR_DISTANCE;
                canvas.fill(
                        x,
                        ROOF_Y + 1,
                        z,
                        x,
                        ROOF_Y + PILLAR_HEIGHT,
                        z,
                        Blocks.OBSIDIAN.defaultBlockState());
                // The campfire sits at y 29, on top of obsidian at y 24..28.
                canvas.place(x, ROOF_Y + 1 + PILLAR_HEIGHT, z, Blocks.SOUL_CAMPFIRE.defaultBlockState());
            }
        }
    }

    /** Basalt pilasters outside the walls, red glass windows between them and a frame around the gate. */
    private static void buildFacades(PieceCanvas canvas) {
        BlockState pilaster = Blocks.POLISHED_BASALT.defaultBlockState();
        BlockState slit = Blocks.RED_STAINED_GLASS.defaultBlockState();
        int floors = 2;

        // along runs -8..8: as z offset from the centre it gives side-wall z 8..24, and as x it
        // covers the front and back walls.
        for (int along = -(TOWER_HALF - 2); along <= TOWER_HALF - 2; along++) {
            // floorMod keeps the pattern the same for negative offsets: piers at -8, -4, 0, 4 and
            // 8, windows at -6, -2, 2 and 6.
            boolean pier = Math.floorMod(along, PILASTER_SPACING) == 0;
            boolean window = Math.floorMod(along, PILASTER_SPACING) == 2;
            int sideZ = CENTER_Z + along;
            for (int side = -1; side <= 1; side += 2) {
                if (pier) {
                    // One block outside the side walls, at x ±11.
                    int x = side * (TOWER_HALF + 1);
                    canvas.fill(
                            x,
                            -1,
                            sideZ,
                            x,
                            ROOF_Y + 1,
                            sideZ,
                            pilaster);
                    // Front and back walls; the front skips the columns next to the gate.
                    int z = side < 0 ? TOWER_FRONT - 1 : TOWER_BACK + 1;
                    // With piers only at multiples of 4, this drops only along 0 on the front,
                    // leaving the gate frame at x -2..2 clear.
                    if (side > 0 || Math.abs(along) > 2) {
                        canvas.fill(
                                along,
                                -1,
                                z,
                                along,
                                ROOF_Y + 1,
                                z,
                                pilaster);
                    }
                }
                // Skipped entirely unless this column is a window column; two floors give rows
                // 3..5 and 11..13.
                for (int floor = 0; floor < floors && window; floor++) {
                    int sill = floor * FLOOR_HEIGHT + WINDOW_BOTTOM;
                    int head = floor * FLOOR_HEIGHT + WINDOW_TOP;
                    // Side walls on every floor.
                    canvas.fill(
                            side * TOWER_HALF,
                            sill,
                            sideZ,
                            side * TOWER_HALF,
                            head,
                            sideZ,
                            slit);
                    // Back wall on every floor; the front wall only above the gate floor.
                    if (side > 0 || floor > 0) {
                        int z = side < 0 ? TOWER_FRONT : TOWER_BACK;
                        canvas.fill(
                                along,
                                sill,
                                z,
                                along,
                                head,
                                z,
                                slit);
                    }
                }
            }
        }

        // Frame around the gate.
        canvas.fill(-2, 0, TOWER_FRONT - 1, -2, 4, TOWER_FRONT - 1, pilaster);
        canvas.fill(2, 0, TOWER_FRONT - 1, 2, 4, TOWER_FRONT - 1, pilaster);
        // A lintel at y 5 across x -2..2, over the jambs that end at y 4.
        canvas.fill(-2, 5, TOWER_FRONT - 1, 2, 5, TOWER_FRONT - 1, pilaster);
    }

    /** A round tower centred on a corner of the keep, with crenels, an obsidian spire and a campfire on top. */
    private static void buildCornerTower(PieceCanvas canvas, int cx, int cz) {
        // 4 for radius 3.2; the square scanned around the centre.
        int reach = (int) Math.ceil(CORNER_TOWER_RADIUS);
        for (int dx = -reach; dx <= reach; dx++) {
            for (int dz = -reach; dz <= reach; dz++) {
                double d = Math.sqrt(dx * dx + dz * dz);
                // For example, (3, 1) at 3.16 is kept and (3, 2) at 3.61 is dropped.
                if (d > CORNER_TOWER_RADIUS) continue;
                int x = cx + dx;
                int z = cz + dz;
                // Columns over the keep's interior start above the roof so they don't fill its rooms.
                boolean overKeep = Math.abs(x) < TOWER_HALF && z > TOWER_FRONT && z < TOWER_BACK;
                int bottom = overKeep ? ROOF_Y + 1 : -1;
                // The outer ring is bricks and the core is solid blackstone.
                BlockState wall = d > CORNER_TOWER_WALL ? WALL : Blocks.BLACKSTONE.defaultBlockState();
                // Each column reaches y 31, CORNER_TOWER_TOP.
                canvas.fill(x, bottom, z, x, CORNER_TOWER_TOP, z, wall);
                if (d > CORNER_TOWER_WALL && (dx + dz) % 2 == 0) {
                    canvas.place(x, CORNER_TOWER_TOP + 1, z, WALL);
                }
            }
        }
        for (int step = 0; step < CORNER_SPIRE; step++) {
            // half is 2, 2, 1, 1, 0: squares of 5, 5, 3, 3 and 1 at y 32..36, with the campfire at
            // 37.
            int half = Math.max(0, 2 - step / 2);
            canvas.fill(
                    cx - half,
                    CORNER_TOWER_TOP + 1 + step,
                    cz - half,
                    cx + half,
                    CORNER_TOWER_TOP + 1 + step,
                    cz + half,
                    Blocks.OBSIDIAN.defaultBlockState());
        }
        canvas.place(cx, CORNER_TOWER_TOP + 1 + CORNER_SPIRE, cz, Blocks.SOUL_CAMPFIRE.defaultBlockState());
        // A red glass slit near the top on each of the four sides.
        for (Direction side : Direction.Plane.HORIZONTAL) {
            canvas.place(
                    cx + side.getStepX() * (int) CORNER_TOWER_RADIUS,
                    CORNER_TOWER_TOP - 3,
                    cz + side.getStepZ() * (int) CORNER_TOWER_RADIUS,
                    Blocks.RED_STAINED_GLASS.defaultBlockState());
        }
    }

    /**
     * Spawners stand on the ground floor and the slabs at y 7 and 15. The king is on the roof slab
     * at the tower centre. The helpers place each item only in the chunk that contains it.
     */
    private void buildContent(WorldGenLevel level, BoundingBox chunkBox, RandomSource random) {
        // Spawners on each floor.
        spawner(level, chunkBox, random, -6, 0, CENTER_Z - 4, EntityType.WITHER_SKELETON);
        spawner(level, chunkBox, random, 5, 0, TOWER_BACK - 4, EntityType.BLAZE);
        spawner(level, chunkBox, random, 0, FLOOR_HEIGHT, CENTER_Z, EntityType.WITHER_SKELETON);
        spawner(level, chunkBox, random, -6, 2 * FLOOR_HEIGHT, CENTER_Z + 4, EntityType.BLAZE);

        chest(level, chunkBox, random, -TOWER_HALF + 3, FLOOR_HEIGHT, TOWER_FRONT + 4, ModLootTables.CITADEL_SUPPLIES);
        chest(level, chunkBox, random, TREASURY_OFFSET.getX(), TREASURY_OFFSET.getY(), TREASURY_OFFSET.getZ(), ModLootTables.CITADEL_TREASURY);

        spawn(level, chunkBox, ModEntities.DARK_KING.get(), KING_OFFSET.getX(), KING_OFFSET.getY(), KING_OFFSET.getZ());
    }
}
