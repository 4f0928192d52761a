/*
 * Builds a walled castle as one structure piece: a moat ring, an outer wall with four corner
 * towers, a courtyard with a path, flower beds, hedges and a fountain, and a keep with a throne
 * and two lookout towers. The constructor sizes a bounding box around a ground position.
 * postProcess draws each part through a PieceCanvas in coordinates relative to ANCHOR, which that
 * box puts exactly at the ground position. The build steps run in a fixed order because later
 * fills overwrite earlier ones. The chest and the two entities come only after every block is
 * placed.
 */
package com.briveria.echoesocarina.worldgen;

import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModLootTables;
import com.briveria.echoesocarina.registry.ModStructures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public final class HyloraCastlePiece extends CodeBuiltPiece {

    /** Castle-local spots of the princess, the merchant and the treasury chest. */
    public static final BlockPos PRINCESS_OFFSET = new BlockPos(0, 0, 21);
    /**
     * Row z 8 is a multiple of 4, so the flower-bed test never puts a flower on the merchant's
     * row.
     */
    public static final BlockPos MERCHANT_OFFSET = new BlockPos(-6, 0, 8);
    /**
     * The treasury lies inside the keep's hollow (x -8..8, z 26..34), one row in front of the
     * throne at z 34.
     */
    public static final BlockPos TREASURY_OFFSET = new BlockPos(6, 0, 33);

    /** Bounding-box half-width, depth, height, and length. */
    private static final int HALF_WIDTH = 21;
    /**
     * The box reaches 7 below ground and 24 above it. The soil layers fill y -7..-1, and the
     * clearing pass empties y 0..23.
     */
    private static final int DEPTH = 7;
    private static final int HEIGHT = 24;
    /**
     * The box spans z 0..42. The grounds fills use only x -20..20 and z 1..41, which leaves the
     * outermost slice of the box untouched.
     */
    private static final int LENGTH = 42;

    /** Castle-local origin: centred on x, at ground level, at the front edge of the bounding box. */
    private static final BlockPos ANCHOR = new BlockPos(HALF_WIDTH, DEPTH, 0);

    // --- Outer wall ring, relative to the anchor ---
    private static final int WALL_HALF = 16;
    /**
     * The ring runs along z 4 and z 36 and along x ±16. Walls fill y 0..6, with alternating
     * merlons at y 7.
     */
    private static final int WALL_FRONT = 4;
    private static final int WALL_BACK = 36;
    private static final int WALL_HEIGHT = 7;
    /**
     * A half of 2 gives 5x5 towers with 3x3 hollows.
     */
    private static final int TOWER_HALF = 2;
    private static final int TOWER_HEIGHT = 12;

    // --- Keep, relative to the anchor ---
    private static final int KEEP_HALF = 9;
    /**
     * The keep's back is computed as KEEP_FRONT + KEEP_HEIGHT, so raising KEEP_HEIGHT also moves
     * the back wall, the throne and the treasury row.
     */
    private static final int KEEP_FRONT = 25;
    private static final int KEEP_HEIGHT = 10;
    private static final int KEEP_TOWER_HEIGHT = 18;

    /**
     * The fountain sits across the approach path (x -1..1), and its water replaces the path at y
     * -1.
     */
    private static final BlockPos FOUNTAIN = new BlockPos(0, 0, 13);
    private static final int FOUNTAIN_RADIUS = 2;
    private static final int FOUNDATION = 6;

    private static final BlockState AIR = Blocks.AIR.defaultBlockState();
    private static final BlockState WALL = Blocks.STONE_BRICKS.defaultBlockState();
    private static final BlockState TRIM = Blocks.POLISHED_DIORITE.defaultBlockState();
    private static final BlockState ROOF = Blocks.BLUE_TERRACOTTA.defaultBlockState();
    private static final BlockState PATH = Blocks.POLISHED_ANDESITE.defaultBlockState();
    private static final BlockState GRASS = Blocks.GRASS_BLOCK.defaultBlockState();
    private static final BlockState WATER = Blocks.WATER.defaultBlockState();
    /**
     * The persistent flag stops these leaves from decaying, since no logs are placed near them.
     */
    private static final BlockState HEDGE = Blocks.OAK_LEAVES.defaultBlockState()
            .setValue(LeavesBlock.PERSISTENT, true);
    private static final BlockState CARPET = Blocks.RED_CARPET.defaultBlockState();
    private static final BlockState GLASS = Blocks.GLASS_PANE.defaultBlockState();
    private static final BlockState LANTERN = Blocks.LANTERN.defaultBlockState();
    private static final BlockState HANGING_LANTERN = Blocks.LANTERN.defaultBlockState()
            .setValue(LanternBlock.HANGING, true);

    /** Flowers scattered through the courtyard beds. */
    private static final BlockState[] FLOWERS = {
            Blocks.POPPY.defaultBlockState(), Blocks.DANDELION.defaultBlockState(),
            Blocks.CORNFLOWER.defaultBlockState(), Blocks.OXEYE_DAISY.defaultBlockState(),
            Blocks.ALLIUM.defaultBlockState()};

    /**
     * For example, ground (100, 64, 200) gives a box from (79, 57, 200) to (121, 88, 242): 43
     * blocks wide and long, 32 tall, starting at the ground's z.
     */
    public HyloraCastlePiece(BlockPos ground) {
        super(ModStructures.HYLORA_CASTLE_PIECE.get(), new BoundingBox(
                ground.getX() - HALF_WIDTH, ground.getY() - DEPTH, ground.getZ(),
                ground.getX() + HALF_WIDTH, ground.getY() + HEIGHT, ground.getZ() + LENGTH));
    }

    /**
     * Used when the piece is read back from a tag. No ground position is given, so nothing here
     * recomputes the box.
     */
    public HyloraCastlePiece(CompoundTag tag) {
        super(ModStructures.HYLORA_CASTLE_PIECE.get(), tag);
    }

    /**
     * Box minimum plus (21, 7, 0) lands back on the ground position the constructor was given.
     */
    @Override
    protected BlockPos anchorOffset() {
        return ANCHOR;
    }

    @Override
    public void postProcess(WorldGenLevel level, StructureManager structures, ChunkGenerator generator,
                            RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot) {
        // The order matters. Grounds clear the footprint first. Walls, then the courtyard, then
        // the keep each overwrite blocks left by the earlier steps, such as the keep towers
        // replacing hedges.
        PieceCanvas canvas = canvas(level, chunkBox);
        buildGrounds(canvas);
        buildWalls(canvas);
        buildCourtyard(canvas);
        buildKeep(canvas);

        // Placed after all building so no later fill can replace the chest.
        chest(level, chunkBox, random, TREASURY_OFFSET.getX(), TREASURY_OFFSET.getY(), TREASURY_OFFSET.getZ(),
                ModLootTables.CASTLE_TREASURY);
        // The princess stands in the courtyard before the keep.
        spawn(level, chunkBox, ModEntities.PRINCESS.get(),
                PRINCESS_OFFSET.getX(), PRINCESS_OFFSET.getY(), PRINCESS_OFFSET.getZ());
        // The merchant spawns at the front of the courtyard, between the gate at z 4 and the
        // fountain.
        spawn(level, chunkBox, ModEntities.RUPEE_MERCHANT.get(),
                MERCHANT_OFFSET.getX(), MERCHANT_OFFSET.getY(), MERCHANT_OFFSET.getZ());
    }

    /** Foundation, soil and grass under the castle, the moat around the wall and the lowered drawbridge. */
    private static void buildGrounds(PieceCanvas canvas) {
        canvas.foundation(-HALF_WIDTH + 1, 1, HALF_WIDTH - 1, LENGTH - 1, -DEPTH,
                Blocks.STONE_BRICKS.defaultBlockState());
        // Plain stone fills y -6..-2, between the foundation and the grass layer at y -1.
        canvas.fill(-HALF_WIDTH + 1, -DEPTH + 1, 1, HALF_WIDTH - 1, -DEPTH + 5, LENGTH - 1, Blocks.STONE.defaultBlockState());
        canvas.fill(-HALF_WIDTH + 1, -1, 1, HALF_WIDTH - 1, -1, LENGTH - 1, GRASS);
        // Empties y 0..23 over the whole footprint, so existing terrain is cut away before any
        // part is drawn.
        canvas.fill(-HALF_WIDTH + 1, 0, 1, HALF_WIDTH - 1, HEIGHT - 1, LENGTH - 1, AIR);

        // A water channel rings the outer wall; the drawbridge spans it at the front.
        final int moatHalf = WALL_HALF + 2;
        // The z loop covers 1..39, but z 1 and z 39 also always fail withinOuterEdge. The plank
        // drawbridge is drawn afterwards at x -1..1, z 1..4, so it replaces the water surface on
        // the front moat row z 2.
        for (int x = -moatHalf - 1; x <= moatHalf + 1; x++) {
            for (int z = 1; z <= LENGTH - 3; z++) {
                // Together the two tests leave a one-wide ring: |x| == 18 for z 2..38, or z == 2
                // or 38 for |x| <= 18. The loop's x ±19 always fails withinOuterEdge.
                boolean moat = Math.abs(x) > WALL_HALF + 1 || z < WALL_FRONT - 1 ||
                        z > WALL_BACK + 1;
                boolean withinOuterEdge = Math.abs(x) <= moatHalf && z >= WALL_FRONT - 2 &&
                        z <= WALL_BACK + 2;
                if (moat && withinOuterEdge) {
                    // Water fills y -3..-1, replacing the grass at -1, with gravel beneath it at y
                    // -4.
                    canvas.fill(x, -3, z, x, -1, z, WATER);
                    canvas.place(x, -4, z, Blocks.GRAVEL.defaultBlockState());
                }
            }
        }
        // Drawbridge, lowered.
        canvas.fill(-1, -1, 1, 1, -1, WALL_FRONT, Blocks.SPRUCE_PLANKS.defaultBlockState());
    }

    private static void buildWalls(PieceCanvas canvas) {
        for (int x = -WALL_HALF; x <= WALL_HALF; x++) {
            for (int z = WALL_FRONT; z <= WALL_BACK; z++) {
                // Only the perimeter of the x -16..16, z 4..36 rectangle passes, which leaves the
                // courtyard inside open.
                boolean ring = Math.abs(x) == WALL_HALF || z == WALL_FRONT ||
                        z == WALL_BACK;
                if (ring) {
                    // Vary the stones so the walls read as stone, not a stamp.
                    canvas.fill(x, 0, z, x, WALL_HEIGHT - 1, z,
                            canvas.noise(x, 0, z) % 6 == 0 ? TRIM : WALL);
                    // Java's remainder of an even negative sum is 0, so even sums get merlons on
                    // both sides of x 0. For example, x -16, z 4 gives -12 % 2 == 0.
                    if ((x + z) % 2 == 0) {
                        canvas.place(x, WALL_HEIGHT, z, WALL);
                    }
                }
            }
        }
        // Gate into the courtyard.
        canvas.fill(-1, 0, WALL_FRONT, 1, 3, WALL_FRONT, AIR);
        // The lintel is two blocks wider than the three-wide opening below it.
        canvas.fill(-2, 4, WALL_FRONT, 2, 4, WALL_FRONT, TRIM);
        // Both lanterns sit at z 3, one block in front of the wall face, beside the gate.
        canvas.place(-2, 3, WALL_FRONT - 1, LANTERN);
        canvas.place(2, 3, WALL_FRONT - 1, LANTERN);
        // Towers stand at (±16, 4) and (±16, 36). They are drawn after the ring, so their solid
        // shells and hollows replace the wall corners.
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int z : new int[]{WALL_FRONT, WALL_BACK}) {
                tower(canvas, sx * WALL_HALF, z, TOWER_HEIGHT);
            }
        }
    }

    /**
     * For a height of 12, the shell fills y 0..11 and the hollow fills y 1..10. The windows sit at
     * y 9, the lantern at y 10, and the roof spans y 12..15. The floor at y 0 and the ceiling at
     * height-1 stay solid.
     */
    private static void tower(PieceCanvas canvas, int cx, int cz, int height) {
        canvas.fill(cx - TOWER_HALF, 0, cz - TOWER_HALF, cx + TOWER_HALF, height - 1,
                cz + TOWER_HALF, WALL);
        canvas.fill(cx - TOWER_HALF + 1, 1, cz - TOWER_HALF + 1, cx + TOWER_HALF - 1,
                height - 2, cz + TOWER_HALF - 1, AIR);
        // The steps times TOWER_HALF put one pane at the middle of each outer face: (cx±2, cz) and
        // (cx, cz±2).
        for (Direction side : Direction.Plane.HORIZONTAL) {
            canvas.place(cx + side.getStepX() * TOWER_HALF, height - 3,
                    cz + side.getStepZ() * TOWER_HALF, GLASS);
        }
        // Stepped merlon-free roof: four tapering blue-terracotta layers.
        for (int layer = 0; layer <= TOWER_HALF + 1; layer++) {
            // Layers 0..3 give halves 3, 2, 1, 0: a 7x7 base overhanging the 5x5 shell, then 5x5,
            // then 3x3, then a single top block.
            int half = TOWER_HALF + 1 - layer;
            canvas.fill(cx - half, height + layer, cz - half, cx + half, height + layer,
                    cz + half, ROOF);
        }
        // Hangs at the top of the hollow, directly under the solid ceiling.
        canvas.place(cx, height - 2, cz, HANGING_LANTERN);
    }

    private static void buildCourtyard(PieceCanvas canvas) {
        // Andesite approach path to the keep entrance.
        canvas.fill(-1, -1, WALL_FRONT, 1, -1, KEEP_FRONT, PATH);
        // Flower beds inside the wall, seeded per block.
        for (int x = -WALL_HALF + 2; x <= WALL_HALF - 2; x++) {
            // Beds run over z 6..23, stopping short of the hedge row at z 23 only in that the
            // hedges overwrite it later.
            for (int z = WALL_FRONT + 2; z < KEEP_FRONT - 1; z++) {
                // |x| >= 3 keeps the path and a margin free. z % 4 != 0 leaves rows 8, 12, 16 and
                // 20 bare.
                boolean bed = Math.abs(x) >= 3 && Math.abs(x) <= WALL_HALF - 3 && z % 4 != 0 &&
                        canvas.noise(x, 1, z) % 3 == 0;
                if (bed) {
                    // The sample at y 2 differs from the bed test's y 1, so the flower kind is
                    // chosen independently of whether a bed appears.
                    canvas.place(x, 0, z, FLOWERS[canvas.noise(x, 2, z) % FLOWERS.length]);
                }
            }
        }
        // A row of hedge blocks, every other block, before the keep; the middle is left open.
        for (int x = -(WALL_HALF - 1); x <= WALL_HALF - 1; x += 2) {
            // The hedges land on odd x from -15 to 15.
            canvas.place(x, 0, KEEP_FRONT - 2, HEDGE);
        }
        // Of the hedges, only x ±1 fall in this range, so this opens a three-wide gap on the path.
        canvas.fill(-1, 0, KEEP_FRONT - 2, 1, 0, KEEP_FRONT - 2, AIR);
        // Round fountain with a stone rim.
        for (int dx = -FOUNTAIN_RADIUS - 1; dx <= FOUNTAIN_RADIUS + 1; dx++) {
            for (int dz = -FOUNTAIN_RADIUS - 1; dz <= FOUNTAIN_RADIUS + 1; dz++) {
                double d = dist(dx, dz);
                int x = FOUNTAIN.getX() + dx;
                int z = FOUNTAIN.getZ() + dz;
                if (d <= FOUNTAIN_RADIUS) {
                    canvas.place(x, -1, z, WATER);
                } else if (d <= FOUNTAIN_RADIUS + 1) {
                    canvas.place(x, 0, z, Blocks.STONE_BRICK_WALL.defaultBlockState());
                    canvas.place(x, -1, z, WALL);
                }
            }
        }
        // Above the pillar, the water block at y 2 serves as the spout.
        canvas.fill(0, 0, FOUNTAIN.getZ(), 0, 1, FOUNTAIN.getZ(), TRIM); // fountain spout pillar
        canvas.place(0, 2, FOUNTAIN.getZ(), WATER);
        // Lanterns flank the path where the princess stands.
        canvas.place(PRINCESS_OFFSET.getX() - 3, 0, PRINCESS_OFFSET.getZ(), LANTERN);
        // Placed last in the courtyard, so these lanterns replace any flower at x ±3, z 21; 21 % 4
        // is 1, so beds can occur there.
        canvas.place(PRINCESS_OFFSET.getX() + 3, 0, PRINCESS_OFFSET.getZ(), LANTERN);
    }

    private static void buildKeep(PieceCanvas canvas) {
        final int back = KEEP_FRONT + KEEP_HEIGHT; // 35, the keep's back wall
        // The shell spans x -9..9, y 0..10 and z 25..35, and its top layer at y 10 stays solid as
        // the roof.
        canvas.fill(-KEEP_HALF, 0, KEEP_FRONT, KEEP_HALF, KEEP_HEIGHT, back, WALL);
        // The hollow starts at y 0, so the keep has no floor at ground level. The trim at y -1
        // becomes its floor, replacing the grass.
        canvas.fill(-KEEP_HALF + 1, 0, KEEP_FRONT + 1, KEEP_HALF - 1, KEEP_HEIGHT - 1,
                back - 1, AIR);
        canvas.fill(-KEEP_HALF + 1, -1, KEEP_FRONT + 1, KEEP_HALF - 1, -1, back - 1, TRIM);
        // The carpet runs z 26..33 and stops just before the throne row at z 34.
        canvas.fill(0, 0, KEEP_FRONT + 1, 0, 0, back - 2, CARPET);
        // Doorway into the keep.
        canvas.fill(-1, 0, KEEP_FRONT, 1, 3, KEEP_FRONT, AIR);
        // Front windows and ceiling lanterns.
        for (int x = -KEEP_HALF + 2; x <= KEEP_HALF - 2; x += 3) {
            // Windows fall at x -7, -4, -1, 2 and 5.
            canvas.fill(x, 3, KEEP_FRONT, x, 5, KEEP_FRONT, GLASS);
            // (25 + 35) / 2 puts the lanterns at z 30, mid-hall. At y 9 they hang from the solid
            // roof at y 10.
            canvas.place(x, KEEP_HEIGHT - 1, (KEEP_FRONT + back) / 2, HANGING_LANTERN);
        }
        // Throne: a quartz stair on a row of gold blocks.
        canvas.fill(-1, 0, back - 1, 1, 0, back - 1, Blocks.GOLD_BLOCK.defaultBlockState());
        // The stair sits on the middle gold block.
        canvas.place(0, 1, back - 1, Blocks.QUARTZ_STAIRS.defaultBlockState());
        // Crenellations along the front and back of the keep's top.
        for (int x = -KEEP_HALF; x <= KEEP_HALF; x += 2) {
            // Odd x from -9 to 9 get crenels at y 11, just above the roof.
            canvas.place(x, KEEP_HEIGHT + 1, KEEP_FRONT, WALL);
            canvas.place(x, KEEP_HEIGHT + 1, back, WALL);
        }
        // Lookout towers flank the keep's front.
        tower(canvas, -KEEP_HALF, KEEP_FRONT, KEEP_TOWER_HEIGHT);
        // The lookout towers are drawn last. Each 5x5 shell replaces a keep front corner, the
        // crenels at x ±7 and ±9, and the hedges at x ±7, ±9 and ±11 on z 23.
        tower(canvas, KEEP_HALF, KEEP_FRONT, KEEP_TOWER_HEIGHT);
    }
}
