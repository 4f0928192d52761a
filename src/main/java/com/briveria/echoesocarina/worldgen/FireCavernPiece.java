package com.briveria.echoesocarina.worldgen;

import com.briveria.echoesocarina.registry.ModBlocks;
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
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * An underground fire cavern built in code: a rock mound with a lava crater over the entrance, a gate and a stairway
 * down to a cavern crossed by a lava river, a passage sealed by a cracked wall, and an arena ringed by a lava moat
 * where the Magma Tyrant spawns.
 */
public final class FireCavernPiece extends CodeBuiltPiece {

    /**
     * Half the footprint along X.
     */
    public static final int HALF_WIDTH = 13;

    /**
     * Extent below the anchor. The lowest blocks placed are at FLOOR - 1 = -19 (the chamber shells
     * and the river's lower layer), which fits within 22.
     */
    public static final int DEPTH = 22;

    /**
     * Extent above the anchor. The mound peaks at MOUND_RADIUS plus at most one block of jitter,
     * so 13, under 16.
     */
    public static final int HEIGHT = 16;

    /**
     * Extent along Z in front of the anchor.
     */
    public static final int FRONT = 5;

    /**
     * Extent along Z behind the anchor.
     */
    public static final int BACK = 72;

    /**
     * Floor level of the underground chambers, relative to the anchor.
     */
    public static final int FLOOR = -18;

    /**
     * Floor centre of the first chamber.
     */
    public static final BlockPos CAVERN = new BlockPos(0, FLOOR, 30);

    /**
     * Floor centre of the boss arena.
     */
    public static final BlockPos ARENA = new BlockPos(0, FLOOR, 59);

    /**
     * Where the Magma Tyrant is spawned.
     */
    public static final BlockPos BOSS_OFFSET = ARENA.offset(0, 1, 2);

    /**
     * The breakable wall in the passage between the cavern and the arena.
     */
    public static final BlockPos CRACKED_WALL_OFFSET = new BlockPos(0, FLOOR + 1, 44);

    /**
     * The treasure chest standing on the cavern floor.
     */
    public static final BlockPos TREASURE_CHEST_OFFSET = CAVERN.offset(8, 1, 5);

    /**
     * Position of the ground point inside the piece's bounding box.
     */
    private static final BlockPos ANCHOR = new BlockPos(HALF_WIDTH, DEPTH, FRONT);

    /**
     * Each step drops one block from y -1, so STEPS must equal -FLOOR (18) for the last step to
     * land on the passage floor. The first passage also starts at z = STEPS.
     */
    private static final int STEPS = 18;

    private static final int ROOM_RADIUS = 11;

    private static final int WALL_RADIUS = 13;

    private static final int CAVERN_HEIGHT = 10;

    private static final int ARENA_HEIGHT = 12;

    private static final int PASSAGE_HEIGHT = 4;

    private static final double MOAT_INNER = 9;

    private static final double MOAT_OUTER = 10.5;

    private static final int MOUND_CENTER_Z = 7;

    /**
     * This is 12. With its centre at z 7, the cone spans z -5 to 19, exactly reaching FRONT, and x
     * -12 to 12, inside HALF_WIDTH.
     */
    private static final double MOUND_RADIUS = MOAT_INNER + 3;

    private static final double MOUND_SLOPE = 1;

    private static final double CRATER_RADIUS = 3;

    private static final int CRATER_DEPTH = 2;

    private static final int MAGMA_RARITY = 5;

    private static final BlockState AIR = Blocks.AIR.defaultBlockState();

    private static final BlockState WALL = Blocks.BLACKSTONE.defaultBlockState();

    private static final BlockState BRICKS = Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState();

    private static final BlockState CHISELED = Blocks.CHISELED_POLISHED_BLACKSTONE.defaultBlockState();

    private static final BlockState FLOOR_BLOCK = Blocks.POLISHED_BLACKSTONE.defaultBlockState();

    private static final BlockState BASALT = Blocks.BASALT.defaultBlockState();

    private static final BlockState MAGMA = Blocks.MAGMA_BLOCK.defaultBlockState();

    private static final BlockState LAVA = Blocks.LAVA.defaultBlockState();

    private static final BlockState STAIRS = Blocks.POLISHED_BLACKSTONE_BRICK_STAIRS.defaultBlockState()
            .setValue(StairBlock.FACING, Direction.NORTH);

    private static final BlockState LANTERN = Blocks.LANTERN.defaultBlockState().setValue(LanternBlock.HANGING, true);

    private static final BlockState CAMPFIRE = Blocks.CAMPFIRE.defaultBlockState();

    public FireCavernPiece(BlockPos ground) {
        // The box starts at ground minus ANCHOR. Along z it covers -5 to 72 around the anchor, and
        // 72 is exactly the arena's outer wall (59 + WALL_RADIUS).
        super(ModStructures.FIRE_CAVERN_PIECE.get(), new BoundingBox(
                ground.getX() - HALF_WIDTH, ground.getY() - DEPTH, ground.getZ() - ANCHOR.getZ(),
                ground.getX() + HALF_WIDTH, ground.getY() + HEIGHT, ground.getZ() - ANCHOR.getZ() + FRONT + BACK));
    }

    /**
     * Rebuilds a saved piece. None of the layout constants are used to size it here.
     */
    public FireCavernPiece(CompoundTag tag) {
        super(ModStructures.FIRE_CAVERN_PIECE.get(), tag);
    }

    @Override
    protected BlockPos anchorOffset() {
        return ANCHOR;
    }

    @Override
    public void postProcess(WorldGenLevel level, StructureManager structures, ChunkGenerator generator, RandomSource random,
            BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot) {
        // Order matters. The river and moat follow their rooms so lava replaces the room floors.
        // The mound precedes the stairs and gate so their air cuts through the cone. The passages
        // follow the rooms to open the wall rings, and the cracked wall follows the second
        // passage, which would otherwise clear it to air.
        buildRoom(level, chunkBox, CAVERN, CAVERN_HEIGHT);
        buildLavaRiver(level, chunkBox);
        buildRoom(level, chunkBox, ARENA, ARENA_HEIGHT);
        buildMoat(level, chunkBox);
        buildMound(canvas(level, chunkBox));
        buildStairs(level, chunkBox);
        buildGate(level, chunkBox);
        // Both passages reach one block into each room's interior. At dz = -11 the columns x = ±1
        // are at distance about 11.05, still wall; at dz = -10 they are about 10.05 and open.
        buildPassage(level, chunkBox, STEPS, CAVERN.getZ() - ROOM_RADIUS + 1);
        buildPassage(level, chunkBox, CAVERN.getZ() + ROOM_RADIUS - 1, ARENA.getZ() - ROOM_RADIUS + 1);
        // This fills the corridor's whole cross-section, x -1 to 1 and FLOOR+1 to FLOOR+4, so the
        // arena can only be reached once it is broken.
        fillBox(level, chunkBox, -1, CRACKED_WALL_OFFSET.getY(), CRACKED_WALL_OFFSET.getZ(), 1,
                CRACKED_WALL_OFFSET.getY() + PASSAGE_HEIGHT - 1, CRACKED_WALL_OFFSET.getZ(),
                ModBlocks.CRACKED_ROCK.get().defaultBlockState());
        // These sit in the corridor walls on the cavern side of the seal.
        place(level, chunkBox, -2, CRACKED_WALL_OFFSET.getY() + 1, CRACKED_WALL_OFFSET.getZ() - 1, CHISELED);
        place(level, chunkBox, 2, CRACKED_WALL_OFFSET.getY() + 1, CRACKED_WALL_OFFSET.getZ() - 1, CHISELED);
        buildContent(level, chunkBox, random);
    }

    /**
     * The mound over the entrance: a rock cone rising from the surface, speckled with magma near its skin and topped
     * by a lava crater with a campfire at its centre.
     */
    private static void buildMound(PieceCanvas canvas) {
        int reach = (int) Math.ceil(MOUND_RADIUS);

        for (int dx = -reach; dx <= reach; dx++) {
            for (int dz = -reach; dz <= reach; dz++) {
                double distance = dist(dx, dz);
                if (distance > MOUND_RADIUS) {
                    continue;
                }
                int z = MOUND_CENTER_Z + dz;

                // Fill below the column so the mound doesn't float over uneven ground.
                canvas.foundation(dx, z, dx, z, -1, WALL);

                // Height falls off linearly from the centre, with a one-block jitter.
                int top = (int) Math.round((MOUND_RADIUS - distance) * MOUND_SLOPE) + canvas.noise(dx, 0, dz) % 2;
                boolean crater = distance < CRATER_RADIUS;

                // Columns inside the crater stop CRATER_DEPTH blocks short of the cone.
                int solidTop = crater ? top - CRATER_DEPTH : top;

                for (int y = 0; y <= solidTop; y++) {
                    int n = canvas.noise(dx, y, dz);
                    // Magma only appears in the top CRATER_DEPTH layers of a column. Crater
                    // columns never get it, because their solidTop stops below that band.
                    BlockState rock = y > top - CRATER_DEPTH && n % MAGMA_RARITY == 0 ? MAGMA
                            : n % 3 == 0 ? BASALT : WALL;
                    canvas.place(dx, y, z, rock);
                }

                // The crater floor is lava, with a campfire in the centre column.
                if (crater) {
                    // This replaces the column's top solid block rather than adding one above it.
                    canvas.place(dx, solidTop, z, dx == 0 && dz == 0 ? CAMPFIRE : LAVA);
                }
            }
        }
    }

    /**
     * The entrance: a cleared forecourt in front of a brick doorway, with a campfire on either side.
     */
    private void buildGate(WorldGenLevel level, BoundingBox box) {
        // Clears the mound's front slope, which reaches z -5, so the forecourt is open.
        fillBox(level, box, -3, 0, -4, 3, 5, -1, AIR);
        fillBox(level, box, -2, -1, -4, 2, -1, 0, FLOOR_BLOCK);
        fillBox(level, box, -2, 0, 0, -2, 4, 1, BRICKS);
        fillBox(level, box, 2, 0, 0, 2, 4, 1, BRICKS);
        fillBox(level, box, -3, 5, 0, 3, 5, 1, BRICKS);
        place(level, box, 0, 5, 0, CHISELED);
        // Doorway through the gate.
        fillBox(level, box, -1, 0, 0, 1, 4, 1, AIR);
        place(level, box, -3, 0, -2, CAMPFIRE);
        place(level, box, 3, 0, -2, CAMPFIRE);
    }

    /**
     * The stairway behind the gate: one block down per step, enclosed in rock, with a hanging lantern every fourth
     * step.
     */
    private void buildStairs(WorldGenLevel level, BoundingBox box) {
        for (int step = 0; step < STEPS; step++) {
            // Step 0 sits at z 1, within the gate's z 0 to 1. The last step sits at z 18 with its
            // floor at -18.
            int z = step + 1;
            int floor = -step - 1;

            // Each step encloses only its own slice, so the ceiling descends with the treads and
            // keeps PASSAGE_HEIGHT blocks of headroom.
            fillBox(level, box, -2, floor - 1, z, 2, floor + PASSAGE_HEIGHT + 1, z, WALL);
            // Facing north, the stairs rise toward the gate at lower z.
            place(level, box, -1, floor, z, STAIRS);
            place(level, box, 0, floor, z, STAIRS);
            place(level, box, 1, floor, z, STAIRS);
            fillBox(level, box, -1, floor + 1, z, 1, floor + PASSAGE_HEIGHT, z, AIR);

            // Lanterns go on steps 2, 6, 10 and 14, in the top air block.
            if (step % 4 == 2) {
                place(level, box, 0, floor + PASSAGE_HEIGHT, z, LANTERN);
            }
        }
    }

    /**
     * A round chamber: a blackstone and basalt shell around a hollow interior, a floor speckled with magma, and a
     * hanging lantern towards each side under the ceiling.
     */
    private void buildRoom(WorldGenLevel level, BoundingBox box, BlockPos center, int height) {
        for (int dx = -WALL_RADIUS; dx <= WALL_RADIUS; dx++) {
            for (int dz = -WALL_RADIUS; dz <= WALL_RADIUS; dz++) {
                double distance = dist(dx, dz);
                if (distance > WALL_RADIUS) {
                    continue;
                }
                int x = center.getX() + dx;
                int z = center.getZ() + dz;

                // Columns between ROOM_RADIUS and WALL_RADIUS are solid wall; inner columns only get floor and ceiling.
                boolean inside = distance <= ROOM_RADIUS;
                // Interior air runs from y+1 to y+height. The floor ends up two blocks thick: the
                // shell below plus the floor block at y.
                for (int y = center.getY() - 1; y <= center.getY() + height + 1; y++) {
                    boolean shell = !inside || y == center.getY() - 1 || y == center.getY() + height + 1;
                    BlockState state = shell ? hash(x, y, z) % 4 == 0 ? BASALT : WALL : AIR;
                    place(level, box, x, y, z, state);
                }
                if (inside) {
                    place(level, box, x, center.getY(), z, hash(x, 0, z) % 9 == 0 ? MAGMA : FLOOR_BLOCK);
                }
            }
        }

        for (Direction side : Direction.Plane.HORIZONTAL) {
            // Nine blocks from the centre in each horizontal direction, in the top air layer.
            place(level, box, center.getX() + side.getStepX() * (WALL_RADIUS - 4), center.getY() + height,
                    center.getZ() + side.getStepZ() * (WALL_RADIUS - 4), LANTERN);
        }
    }

    /**
     * A two-deep lava river across the cavern along X, leaving a three-wide crossing in the middle.
     */
    private void buildLavaRiver(WorldGenLevel level, BoundingBox box) {
        for (int dx = -ROOM_RADIUS; dx <= ROOM_RADIUS; dx++) {
            // Skipping |dx| <= 1 leaves the three-wide crossing.
            if (Math.abs(dx) <= 1) {
                continue;
            }
            for (int dz = -1; dz <= 1; dz++) {
                // Keeps lava inside the interior. At dx = ±11 only the middle row qualifies, since
                // dz = ±1 there gives about 11.05.
                if (dist(dx, dz) <= ROOM_RADIUS) {
                    place(level, box, CAVERN.getX() + dx, FLOOR, CAVERN.getZ() + dz, LAVA);
                    // This second layer replaces the room's shell floor.
                    place(level, box, CAVERN.getX() + dx, FLOOR - 1, CAVERN.getZ() + dz, LAVA);
                }
            }
        }
    }

    /**
     * A lava ring around the arena centre, bridged on the side facing the passage.
     */
    private void buildMoat(WorldGenLevel level, BoundingBox box) {
        for (int dx = -ROOM_RADIUS; dx <= ROOM_RADIUS; dx++) {
            for (int dz = -ROOM_RADIUS; dz <= ROOM_RADIUS; dz++) {
                double distance = dist(dx, dz);
                // The bridge faces lower z, the side the passage enters from.
                boolean entranceBridge = Math.abs(dx) <= 1 && dz < 0;
                // Only the floor layer turns to lava; the shell beneath stays.
                if (distance >= MOAT_INNER && distance < MOAT_OUTER && !entranceBridge) {
                    place(level, box, ARENA.getX() + dx, FLOOR, ARENA.getZ() + dz, LAVA);
                }
            }
        }
    }

    /**
     * A brick corridor, three wide and four tall inside, running from {@code fromZ} to {@code toZ}.
     */
    private void buildPassage(WorldGenLevel level, BoundingBox box, int fromZ, int toZ) {
        fillBox(level, box, -2, FLOOR - 1, fromZ, 2, FLOOR + PASSAGE_HEIGHT + 1, toZ, BRICKS);
        fillBox(level, box, -1, FLOOR, fromZ, 1, FLOOR, toZ, FLOOR_BLOCK);
        fillBox(level, box, -1, FLOOR + 1, fromZ, 1, FLOOR + PASSAGE_HEIGHT, toZ, AIR);
    }

    private void buildContent(WorldGenLevel level, BoundingBox box, RandomSource random) {
        // Content must stay inside ROOM_RADIUS and off the river rows at z 29 to 31. The supplies,
        // treasure and spawner sit at distances of about 8.9, 9.4 and 8.5.
        BlockPos supplies = CAVERN.offset(-8, 1, 4);
        chest(level, box, random, supplies.getX(), supplies.getY(), supplies.getZ(), ModLootTables.FIRE_CAVERN_SUPPLIES);
        chest(level, box, random, TREASURE_CHEST_OFFSET.getX(), TREASURE_CHEST_OFFSET.getY(), TREASURE_CHEST_OFFSET.getZ(),
                ModLootTables.FIRE_CAVERN_TREASURE);
        BlockPos fangBatSpawner = CAVERN.offset(6, 1, -6);
        spawner(level, box, random, fangBatSpawner.getX(), fangBatSpawner.getY(), fangBatSpawner.getZ(),
                ModEntities.FIRE_FANG_BAT.get());

        // The boss stands on the island, two blocks from the arena centre, well inside MOAT_INNER.
        spawn(level, box, ModEntities.MAGMA_TYRANT.get(), BOSS_OFFSET.getX(), BOSS_OFFSET.getY(), BOSS_OFFSET.getZ());
    }
}
