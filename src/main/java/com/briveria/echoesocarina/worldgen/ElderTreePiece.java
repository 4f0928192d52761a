package com.briveria.echoesocarina.worldgen;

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
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * Code-built Elder Tree: a hollow oak trunk with balcony floors, a leaf crown on top, roots
 * spreading outward, a basement boss room below and a forecourt in front of the entrance.
 *
 * <p>All shapes are computed from piece-local offsets around the ground position.
 */
public final class ElderTreePiece extends CodeBuiltPiece {

    /** Piece anchor: X/Z centered on the tree, Y at ground level above the bounding box floor. */
    private static final BlockPos ANCHOR = new BlockPos(16, 12, 16);

    // Bounding box extents around the ground position: horizontal half-width, depth below
    // ground and height above it.
    public static final int HALF_WIDTH = 16;
    /**
     * DEPTH matches the basement loop, which starts at dy -12. HEIGHT clears the crown loop, which
     * ends at dy 45. Shapes outside these limits would reach past the bounding box.
     */
    public static final int DEPTH = 12;
    public static final int HEIGHT = 46;

    // Piece-local offsets of notable spots, relative to the ground position.

    /** Queen Arachna's spawn point in the basement room. */
    public static final BlockPos BOSS_OFFSET = new BlockPos(0, -10, -5);

    /** Rupee Merchant spawn point in the forecourt. */
    public static final BlockPos MERCHANT_OFFSET = new BlockPos(2, 0, -12);

    /** Position of the treasure chest, on the upper balcony. */
    public static final BlockPos TREASURE_CHEST_OFFSET = new BlockPos(5, 21, 0);

    /* Trunk geometry: solid wood between TRUNK_INNER and the outer wall, hollow inside
       from ground level up to the ceiling. */
    private static final double TRUNK_INNER = 7.0;
    /**
     * The bark bumps swing by at most 0.7 + 0.35 = 1.05, so the outer wall never comes closer than
     * 8.45. That keeps the shell at least one block thick outside TRUNK_INNER.
     */
    private static final double TRUNK_OUTER = 9.5;
    private static final int TRUNK_TOP = 31;
    private static final int CEILING = 30;

    // Heights of the plank balcony floors inside the trunk.
    private static final int[] BALCONIES = {10, 20};
    /** Balconies leave an open well of this radius in the middle. */
    private static final double BALCONY_INNER = 4.0;
    /**
     * Columns closer than this form the drop from the ground floor into the basement: cobweb at dy
     * -1, air from -4 to -2, and hay at the bottom.
     */
    private static final double SHAFT_RADIUS = 2.0;

    // Basement room below the trunk.
    private static final int BASEMENT_FLOOR = -11;
    /**
     * The room is air only strictly between floor and ceiling, dy -10 to -5. The ceiling row stays
     * solid except where the shaft passes.
     */
    private static final int BASEMENT_CEILING = -4;
    private static final double BASEMENT_RADIUS = 10.0;
    private static final double BASEMENT_WALL = 11.5;

    // Crown: a central dome plus a ring of lobes around it.
    private static final int CROWN_CENTER = 37;
    private static final int CROWN_BOTTOM = 26;
    private static final double DOME_RADIUS = 9.0;
    private static final double DOME_HEIGHT = 7.0;
    private static final int LOBES = 6;
    private static final double LOBE_DISTANCE = 8.5;
    private static final double LOBE_RADIUS = 6.0;
    private static final double LOBE_HEIGHT = 4.5;
    /**
     * Lobes at 31 and 35 with height 4.5 reach down to 26.5, which CROWN_BOTTOM has to cover.
     * Centers sit 8 to 9 out, so with radius 6 they reach 15, the crown loop's horizontal limit.
     */
    private static final int LOBE_LOW = 31;
    private static final int LOBE_STEP = 4;
    // Height where the branches leading out to the lobes start.
    private static final int BRANCH_START = 24;

    // The outer wall flares outward near the foot and has angular bark bumps.
    private static final double FLARE = 0.5;
    private static final int FLARE_HEIGHT = 5;
    private static final double BARK_BUMPS = 0.7;

    /** Half-width of the flat face on the entrance side of the trunk. */
    private static final int FACE_HALF_WIDTH = 5;

    // Roots radiating out from the trunk.
    private static final int ROOTS = 8;
    private static final int ROOT_LENGTH = 15;

    // Interior: ladder column on the +Z side of the hollow.
    private static final int LADDER_Z = 6;

    // Forecourt in front of the entrance (-Z side).
    private static final int FORECOURT_HALF_WIDTH = 3;
    private static final int FORECOURT_END = 15;
    private static final int FORECOURT_HEIGHT = 4;

    // The blocks the tree is made of.
    private static final BlockState AIR = Blocks.AIR.defaultBlockState();
    private static final BlockState WOOD = Blocks.OAK_WOOD.defaultBlockState();
    private static final BlockState PLANKS = Blocks.SPRUCE_PLANKS.defaultBlockState();
    /** Ceiling of the hollow trunk. */
    private static final BlockState CEILING_WOOD = Blocks.STRIPPED_OAK_WOOD.defaultBlockState();

    /** Crown foliage; persistent so it does not decay. */
    private static final BlockState LEAVES =
	    Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, true);
    private static final BlockState DARK_LEAVES =
	    Blocks.DARK_OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, true);
    private static final BlockState DIRT = Blocks.ROOTED_DIRT.defaultBlockState();
    /** Mixed into the basement walls. */
    private static final BlockState MOSSY = Blocks.MOSSY_COBBLESTONE.defaultBlockState();
    /** Basement floor. */
    private static final BlockState MOSS = Blocks.MOSS_BLOCK.defaultBlockState();
    private static final BlockState COBWEB = Blocks.COBWEB.defaultBlockState();
    /** Landing pad at the bottom of the shaft. */
    private static final BlockState HAY = Blocks.HAY_BLOCK.defaultBlockState();
    private static final BlockState LIGHT = Blocks.SHROOMLIGHT.defaultBlockState();
    /** Forecourt path. */
    private static final BlockState PATH = Blocks.DIRT_PATH.defaultBlockState();
    /** The eyes set into the trunk face. */
    private static final BlockState EYE = Blocks.BLACK_CONCRETE.defaultBlockState();
    /**
     * A ladder facing NORTH hangs on the block at +Z. The column at z 6 rests on the wall at z 7,
     * and the shaft ladder at z 1 rests on the wood at z 2.
     */
    private static final BlockState LADDER = Blocks.LADDER.defaultBlockState().setValue(LadderBlock.FACING, Direction.NORTH);

    public ElderTreePiece(BlockPos ground) {
	super(
	    ModStructures.ELDER_TREE_PIECE.get(),
	    new BoundingBox(
		ground.getX() - HALF_WIDTH,
		ground.getY() - DEPTH,
		ground.getZ() - HALF_WIDTH,
		ground.getX() + HALF_WIDTH,
		ground.getY() + HEIGHT,
		ground.getZ() + HALF_WIDTH));
    }

    public ElderTreePiece(CompoundTag tag) {
	super(ModStructures.ELDER_TREE_PIECE.get(), tag);
    }

    @Override
    protected BlockPos anchorOffset() {
	// This must stay (HALF_WIDTH, DEPTH, HALF_WIDTH). The box's min corner is ground minus those,
	// so this offset leads back to ground.
	return ANCHOR;
    }

    @Override
    public void postProcess(WorldGenLevel level, StructureManager structures, ChunkGenerator gen, RandomSource random,
	    BoundingBox box, ChunkPos chunk, BlockPos pivot) {
	// Order matters, because later steps overwrite earlier ones. The trunk hollow clears low crown
	// leaves, and the trunk wall and roots replace basement dirt. The interior, tunnel, eyes and
	// lights are set into what the trunk built.
	buildCrown(level, box);
	buildBasement(level, box);
	buildTrunk(level, box);
	buildRoots(level, box);
	buildInterior(level, box);
	buildEntranceAndFace(level, box);
	buildFurniture(level, box, random);
	spawnCreatures(level, box);
    }

    /**
     * Crown: a union of overlapping ellipsoids filled with leaves, with a hashed tenth of the
     * blocks left out for gaps and a hashed fifth turned into dark leaves.
     */
    private void buildCrown(WorldGenLevel level, BoundingBox box) {
	int horizontal = 15;
	// The dome tops out at 37 + 7 = 44, inside HEIGHT.
	for (int dy = CROWN_BOTTOM; dy <= 45; dy++) {
	    for (int dx = -horizontal; dx <= horizontal; dx++) {
		for (int dz = -horizontal; dz <= horizontal; dz++) {
		    if (!inCrown(dx, dy, dz)) {
			continue;
		    }
		    if (hash(dx, dy, dz) % 10 != 0) {
			place(level, box, dx, dy, dz, hash(dx, dy, dz) % 5 == 0 ? DARK_LEAVES : LEAVES);
		    }
		}
	    }
	}
    }

    private static boolean inCrown(int dx, int dy, int dz) {
	// Central dome.
	if (sq(dx / DOME_RADIUS) + sq((dy - CROWN_CENTER) / DOME_HEIGHT) + sq(dz / DOME_RADIUS) <= 1) {
	    return true;
	}
	for (int i = 0; i < LOBES; i++) {
	    if (sq((dx - lobeX(i)) / LOBE_RADIUS)
		    + sq((dy - lobeY(i)) / LOBE_HEIGHT)
		    + sq((dz - lobeZ(i)) / LOBE_RADIUS) <= 1) {
		return true;
	    }
	}
	return false;
    }

    private static double lobeAngle(int i) {
	return 2 * Math.PI * i / LOBES;
    }

    private static int lobeX(int i) {
	// Math.round rounds halves up, so the lobe at 180 degrees sits at z -8 while the one at 0
	// degrees sits at z 9.
	return (int) Math.round(Math.sin(lobeAngle(i)) * LOBE_DISTANCE);
    }

    private static int lobeZ(int i) {
	return (int) Math.round(Math.cos(lobeAngle(i)) * LOBE_DISTANCE);
    }

    private static int lobeY(int i) {
	// Alternating lobes sit at two heights.
	return LOBE_LOW + (i % 2) * LOBE_STEP;
    }

    /** Underground disc of dirt and mossy cobblestone with the basement room carved out. */
    private void buildBasement(WorldGenLevel level, BoundingBox box) {
	for (int dy = -12; dy < 0; dy++) {
	    for (int dx = -HALF_WIDTH; dx <= HALF_WIDTH; dx++) {
		for (int dz = -HALF_WIDTH; dz <= HALF_WIDTH; dz++) {
		    double d = dist(dx, dz);
		    if (d > BASEMENT_WALL) {
			continue;
		    }
		    place(level, box, dx, dy, dz, basementBlock(dx, dy, dz, d));
		}
	    }
	}
    }

    private BlockState basementBlock(int dx, int dy, int dz, double d) {
	boolean inRoom = d <= BASEMENT_RADIUS && dy > BASEMENT_FLOOR && dy < BASEMENT_CEILING;
	if (inRoom) {
	    return AIR;
	}
	if (dy == BASEMENT_FLOOR && d <= BASEMENT_RADIUS) {
	    return MOSS;
	}
	// The shaft runs from the ceiling row up to dy -1; below that, the room is already air.
	boolean inShaft = d < SHAFT_RADIUS && dy >= BASEMENT_CEILING;
	if (inShaft) {
	    return AIR;
	}
	return hash(dx, dy, dz) % 3 == 0 ? MOSSY : DIRT;
    }

    /** The trunk shell with its hollow inside, then the branches out to the crown lobes. */
    private void buildTrunk(WorldGenLevel level, BoundingBox box) {
	// The wall starts at BASEMENT_CEILING so it sinks into the dirt disc. The hollow is carved
	// only from dy 0, which leaves the basement intact.
	for (int dy = BASEMENT_CEILING; dy <= TRUNK_TOP; dy++) {
	    for (int dx = -HALF_WIDTH; dx <= HALF_WIDTH; dx++) {
		for (int dz = -HALF_WIDTH; dz <= HALF_WIDTH; dz++) {
		    double d = dist(dx, dz);
		    if (d >= TRUNK_INNER && d < trunkOuter(dx, dy, dz)) {
			place(level, box, dx, dy, dz, WOOD);
		    } else if (d < TRUNK_INNER && dy >= 0 && dy < CEILING) {
			place(level, box, dx, dy, dz, AIR);
		    }
		}
	    }
	}
	// Branches: straight wood lines from the trunk axis out to each lobe center.
	for (int i = 0; i < LOBES; i++) {
	    // Nine samples run from (0, 24, 0) to the lobe center. Each sample fills 2 wide in x, 2
	    // high and 1 deep in z.
	    int reachSteps = 8;
	    for (int s = 0; s <= reachSteps; s++) {
		double t = s / (double) reachSteps;
		int dx = (int) Math.round(lobeX(i) * t);
		int dz = (int) Math.round(lobeZ(i) * t);
		int dy = (int) Math.round(BRANCH_START + (lobeY(i) - BRANCH_START) * t);
		fillBox(level, box, dx, dy, dz, dx + 1, dy + 1, dz, WOOD);
	    }
	}
    }

    /**
     * Outer wall radius at a point: plain on the entrance face, otherwise flared near the
     * foot and bumpy around the circumference.
     */
    private static double trunkOuter(int dx, int dy, int dz) {
	// The entrance face skips flare and bumps, so the tunnel and eyes can rely on the wall ending
	// exactly at TRUNK_OUTER.
	if (Math.abs(dx) <= FACE_HALF_WIDTH && dz < 0) {
	    return TRUNK_OUTER;
	}
	// The flare adds (5 - 0) * 0.5 = 2.5 at dy 0 and 4.5 at dy -4. From dy 5 up it adds nothing.
	double flare = Math.max(0, FLARE_HEIGHT - dy) * FLARE;
	double angle = Math.atan2(dz, dx);
	double bumps = BARK_BUMPS * Math.sin(angle * 5 + dy * 0.35) + 0.35 * Math.sin(angle * 3 - dy * 0.2);
	return TRUNK_OUTER + flare + bumps;
    }

    /** Eight 2-wide roots radiating outward, sinking lower the further they reach. */
    private void buildRoots(WorldGenLevel level, BoundingBox box) {
	for (int i = 0; i < ROOTS; i++) {
	    // The half-step offset places roots at 22.5 degrees plus multiples of 45, so none runs
	    // straight along -Z through the entrance.
	    double angle = 2 * Math.PI * (i + 0.5) / ROOTS;
	    for (int r = (int) TRUNK_INNER + 1; r <= ROOT_LENGTH; r++) {
		int dx = (int) Math.round(Math.sin(angle) * r);
		int dz = (int) Math.round(Math.cos(angle) * r);
		// drops one block every two blocks of reach
		int top = Math.max(0, 3 - (r - 9) / 2);
		for (int dy = BASEMENT_CEILING; dy <= top; dy++) {
		    place(level, box, dx, dy, dz, WOOD);
		    place(level, box, dx + (dx < 0 ? -1 : 1), dy, dz, WOOD);
		}
	    }
	}
    }

    /** Ground floor, ceiling, balconies, the hay landing and the ladders. */
    private void buildInterior(WorldGenLevel level, BoundingBox box) {
	for (int dx = -HALF_WIDTH; dx <= HALF_WIDTH; dx++) {
	    for (int dz = -HALF_WIDTH; dz <= HALF_WIDTH; dz++) {
		double d = dist(dx, dz);
		if (d >= TRUNK_INNER) {
		    continue;
		}
		// Ground floor, with cobwebs covering the shaft down to the basement.
		place(level, box, dx, -1, dz, d < SHAFT_RADIUS ? COBWEB : PLANKS);
		place(level, box, dx, CEILING, dz, CEILING_WOOD);
		for (int balcony : BALCONIES) {
		    // Balconies skip the ladder column so the ladder runs through both floors.
		    if (d >= BALCONY_INNER && !(dx == 0 && dz == LADDER_Z)) {
			place(level, box, dx, balcony, dz, PLANKS);
		    }
		}
		if (d < SHAFT_RADIUS) {
		    // Hay sits at the boss's floor height to soften the drop down the shaft. The shaft
		    // ladder placed below overwrites the hay at (0, -10, 1).
		    place(level, box, dx, BOSS_OFFSET.getY(), dz, HAY);
		}
	    }
	}
	// The ladder reaches dy 21, one above the upper balcony floor, so a climber can step off onto
	// it.
	for (int dy = 0; dy <= BALCONIES[1] + 1; dy++) {
	    place(level, box, 0, dy, LADDER_Z, LADDER);
	}
	// Ladder down the shaft into the basement, on a wood backing.
	for (int dy = -10; dy <= -1; dy++) {
	    place(level, box, 0, dy, 2, WOOD);
	    place(level, box, 0, dy, 1, LADDER);
	}
    }

    /** Entrance tunnel through the -Z face, the forecourt path before it, and the two eyes. */
    private void buildEntranceAndFace(WorldGenLevel level, BoundingBox box) {
	// On the flat face, the wall for |dx| <= 1 spans dz -9 to -7. The tunnel from -10 to -6
	// reaches one block past each side.
	int front = -10;
	// Tunnel from the outer wall into the hollow, floored with planks.
	for (int dx = -1; dx <= 1; dx++) {
	    for (int dz = front; dz <= -6; dz++) {
		for (int dy = 0; dy <= 3; dy++) {
		    place(level, box, dx, dy, dz, AIR);
		}
		place(level, box, dx, -1, dz, PLANKS);
	    }
	}
	// Forecourt: cleared space with a dirt path in front of the tunnel.
	for (int dx = -FORECOURT_HALF_WIDTH; dx <= FORECOURT_HALF_WIDTH; dx++) {
	    // The forecourt starts where the tunnel ends and runs from dz -15 to -11. MERCHANT_OFFSET
	    // (2, 0, -12) lies inside it.
	    for (int dz = -FORECOURT_END; dz < front; dz++) {
		for (int dy = 0; dy <= FORECOURT_HEIGHT; dy++) {
		    place(level, box, dx, dy, dz, AIR);
		}
		place(level, box, dx, -1, dz, PATH);
	    }
	}
	// Eyes: black blocks set into the trunk wall on both sides above the entrance.
	for (int side : new int[] {-1, 1}) {
	    for (int dz = front; dz <= -7; dz++) {
		for (int dy = 8; dy <= 9; dy++) {
		    for (int dx = 3; dx <= 4; dx++) {
			// Only wall blocks of the flat face are replaced, so the eyes never poke into the
			// hollow or the air in front.
			if (dist(side * dx, dz) >= TRUNK_INNER && dist(side * dx, dz) < TRUNK_OUTER) {
			    place(level, box, side * dx, dy, dz, EYE);
			}
		    }
		}
	    }
	}
    }

    /** Lights, loot chests and spawners. */
    private void buildFurniture(WorldGenLevel level, BoundingBox box, RandomSource random) {
	// Lights in the trunk wall on each floor.
	for (int dy : new int[] {3, BALCONIES[0] + 3, BALCONIES[1] + 3}) {
	    // Distance 7 is the innermost ring of the wall, so the lights sit flush with the hollow.
	    place(level, box, 7, dy, 0, LIGHT);
	    place(level, box, -7, dy, 0, LIGHT);
	}
	// Lights in the basement ceiling.
	for (int dx : new int[] {-5, 5}) {
	    for (int dz : new int[] {-5, 5}) {
		// Row -4 is the solid ceiling directly above the room's air.
		place(level, box, dx, BASEMENT_CEILING, dz, LIGHT);
	    }
	}
	chest(level, box, random, 5, 0, -2, ModLootTables.ELDER_TREE_SUPPLIES);
	chest(level, box, random, -5, 0, 2, ModLootTables.ELDER_TREE_SUPPLIES);
	// Balcony chests and spawners sit at distance 5, between BALCONY_INNER and TRUNK_INNER, and
	// one above a floor. This way they rest on planks, not over the well.
	chest(level, box, random, -5, BALCONIES[0] + 1, 0, ModLootTables.ELDER_TREE_SLINGSHOT);
	chest(level, box, random, TREASURE_CHEST_OFFSET.getX(), TREASURE_CHEST_OFFSET.getY(),
		TREASURE_CHEST_OFFSET.getZ(), ModLootTables.ELDER_TREE_TREASURE);
	spawner(level, box, random, 0, BALCONIES[0] + 1, -5, ModEntities.FANG_BAT.get());
	spawner(level, box, random, 0, BALCONIES[1] + 1, -5, EntityType.CAVE_SPIDER);
    }

    private void spawnCreatures(WorldGenLevel level, BoundingBox box) {
	spawn(level, box, ModEntities.SNAPPER_PLANT.get(), 4, 0, 3);
	spawn(level, box, ModEntities.SNAPPER_PLANT.get(), -4, 0, 3);
	spawn(level, box, ModEntities.SNAPPER_PLANT.get(), -4, 0, -3);
	// dy -10 is the lowest air row of the room, just above the moss floor at -11.
	spawn(level, box, ModEntities.QUEEN_ARACHNA.get(), BOSS_OFFSET.getX(), BOSS_OFFSET.getY(), BOSS_OFFSET.getZ());
	spawn(level, box, ModEntities.RUPEE_MERCHANT.get(), MERCHANT_OFFSET.getX(), MERCHANT_OFFSET.getY(), MERCHANT_OFFSET.getZ());
    }

    private static double sq(double v) {
	return v * v;
    }
}
