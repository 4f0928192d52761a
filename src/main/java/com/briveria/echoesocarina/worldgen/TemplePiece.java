package com.briveria.echoesocarina.worldgen;

import com.briveria.echoesocarina.registry.ModBlocks;
import com.briveria.echoesocarina.registry.ModLootTables;
import com.briveria.echoesocarina.registry.ModStructures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CrossCollisionBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

/**
 * The temple piece. Above ground: a forecourt plaza, a podium with a colonnaded
 * cella and a gable roof. Below ground: a stairwell from the cella down to a hall,
 * a trial room crossed by a hazard pit, and a domed boss arena behind a boss door,
 * all joined by arched passages. Coordinates are relative to the anchor.
 */
public final class TemplePiece extends CodeBuiltPiece {

	/** Dungeon floor, relative to the anchor. */
	public static final int FLOOR = -14;

	/** Key dungeon coordinates, relative to the anchor. */
	public static final BlockPos HALL = new BlockPos(0, FLOOR, 26);
	/**
	 * Rooms sit on the Z axis so walls and passages meet: the hall's walls run z 16..36, the trial
	 * room's z 38..62, and the arena's outer ring reaches z 67..93.
	 */
	public static final BlockPos TRIAL = new BlockPos(0, FLOOR, 50);
	public static final BlockPos ARENA = new BlockPos(0, FLOOR, 80);

	public static final int ARENA_RADIUS = 12;
	public static final int ARENA_HEIGHT = 12;

	/** Chest positions in the trial room, beyond the hazard pit. */
	public static final BlockPos TREASURE_CHEST_OFFSET =
			TRIAL.offset(-8, 1, 8);
	/**
	 * Both chests sit at z 58, past the hazard pit's far edge at z 54, one on each side of the
	 * centre line.
	 */
	public static final BlockPos BOSS_KEY_CHEST_OFFSET =
			TRIAL.offset(8, 1, 8);

	/**
	 * z 65 lies inside the arena passage (z 62..67), off its arch bands (62, 66, 67) and its light
	 * row (64). The door fills the passage's 3-wide, 4-high opening.
	 */
	public static final BlockPos BOSS_DOOR_OFFSET = new BlockPos(0, FLOOR + 1, 65);

	// Podium and roof layout, relative to the anchor.
	static final int PODIUM_Y = 2;      // podium floor
	static final int EAVE_Y = 13;       // eave level the gable roof starts from
	/**
	 * Must equal EAVE_Y + ROOF_HALF / 2 (13 + 5), the height buildRoof reaches at the centre.
	 */
	static final int RIDGE_Y = 18;      // ridge height
	static final int FACADE_Z = -14;    // front face of the podium and roof
	static final int PODIUM_HALF = 10;  // podium half width (Z: -14..+16)
	static final int ROOF_HALF = 11;    // roof overhangs the podium by one block
	static final int BACK_Z = 16;       // back face of the podium and roof

	/**
	 * Box extents around the ground position. Everything built must fit: the plaza and the arena
	 * ring reach x ±13, the podium clearing reaches y 21 (RIDGE_Y + 3), and the arena ring reaches
	 * z 93.
	 */
	private static final int HALF_WIDTH = 13;
	private static final int DEPTH = 24;
	private static final int HEIGHT = 21;

	private static final int FRONT = 25;
	private static final int PLAZA_MARGIN = 3;
	private static final int FORECOURT_LENGTH = 8;
	private static final int PATH_HALF = 2;
	private static final int BACK = 94;
	/**
	 * Repeats the box's lower offsets, so it names the ground position within the box.
	 */
	private static final BlockPos ANCHOR = new BlockPos(HALF_WIDTH, DEPTH, FRONT);

	private static final int PODIUM_BACK = BACK_Z;
	private static final int STEP_HALF = 7;
	private static final int ENTABLATURE_Y = 12;

	/** The cella's walls: half width, front and back. */
	private static final int CELLA_HALF = 9;
	private static final int CELLA_FRONT = -8;
	private static final int CELLA_BACK = 15;

	/** Z positions of the side windows and inner columns along the cella. */
	private static final int[] COLUMN_ROWS = {-5, -1, 3, 7, 11};

	/** Portico column X positions, leaving the middle free. */
	private static final int[] PORTICO_COLUMNS = {-9, -6, -3, 3, 6, 9};

	private static final int PORTICO_COLUMN_Z = -13;      // one block behind the podium front
	private static final int PORTICO_SIDE_COLUMN_Z = -11; // flanking columns in line with the cella's side walls

	/** Inner column X offset, on both sides of the nave. */
	private static final int INNER_COLUMN_X = 5;

	private static final int DOOR_HEIGHT = 4;

	/** Window band in the cella's side walls. */
	private static final int WINDOW_BOTTOM = 5;
	private static final int WINDOW_TOP = 8;
	private static final int STAIRWELL_START = -1;
	/**
	 * Sixteen steps from y 1 end at y 1 - 15 = -14, which is FLOOR, on z 14, just before the hall
	 * passage starting at BACK_Z - 1 = 15. Changing STEPS, PODIUM_Y or STAIRWELL_START breaks that
	 * join.
	 */
	private static final int STEPS = 16;
	private static final int HALL_HALF = 9;
	private static final int HALL_HEIGHT = 7;
	private static final int TRIAL_HALF = 11;
	private static final int TRIAL_HEIGHT = 8;

	/** Wall pilasters run every third block. */
	private static final int PILASTER_SPACING = 3;

	private static final int SCONCE_HEIGHT = 3;
	private static final int CHANDELIER_CHAIN = 2;

	/** Half length of the hazard pit along Z. */
	private static final int HAZARD_HALF_LENGTH = 4;
	/**
	 * X of each stepping stone's west block. Stones are two wide, so every stone stays within x
	 * -2..2. Five stones wrap the pattern back to -2.
	 */
	private static final int[] STEPPING_PATTERN = {-2, -1, 0, 1};

	private static final int PASSAGE_HEIGHT = 4;
	private static final int ARCH_SPACING = 4;
	private static final int LIGHT_SPACING = 4;

	private static final int ARENA_WALL_HEIGHT = 7;
	private static final int ARENA_COLUMNS = 8;
	private static final int ARENA_LIGHT_INSET = 3;

	/**
	 * Key of the saved theme. Saving and the tag constructor must both use it.
	 */
	private static final String THEME_TAG = "theme";
	private static final BlockState AIR = Blocks.AIR.defaultBlockState();

	private final TempleTheme theme;

	public TemplePiece(TempleTheme theme, BlockPos ground) {
		super(
				ModStructures.TEMPLE_PIECE.get(),
				new BoundingBox(
						ground.getX() - HALF_WIDTH, ground.getY() - DEPTH, ground.getZ() - FRONT,
						ground.getX() + HALF_WIDTH, ground.getY() + HEIGHT, ground.getZ() + BACK));
		this.theme = theme;
	}

	public TemplePiece(CompoundTag tag) {
		super(ModStructures.TEMPLE_PIECE.get(), tag);
		this.theme = TempleTheme.byName(tag.getString(THEME_TAG));
	}

	@Override
	protected void addAdditionalSaveData(StructurePieceSerializationContext ctx, CompoundTag tag) {
		tag.putString(THEME_TAG, theme.getSerializedName());
	}

	@Override
	protected BlockPos anchorOffset() {
		return ANCHOR;
	}

	@Override
	public void postProcess(
			WorldGenLevel level,
			StructureManager structureManager,
			ChunkGenerator chunkGenerator,
			RandomSource random,
			BoundingBox chunk,
			ChunkPos chunkPos,
			BlockPos origin
	) {
		TemplePalette palette = theme.palette();
		PieceCanvas canvas = canvas(level, chunk);

		// Rooms go first because buildSquareRoom sets every block in its footprint. The pit, the
		// passages and the content all cut into the rooms afterwards.
		buildSquareRoom(canvas, palette, HALL, HALL_HALF, HALL_HEIGHT);
		buildSquareRoom(canvas, palette, TRIAL, TRIAL_HALF, TRIAL_HEIGHT);

		// After the trial room, whose floor would otherwise cover the hazard fill that reaches
		// FLOOR.
		buildHazard(canvas, palette);
		buildArena(canvas, palette);
		// After buildArena, which sets every block in the arena's cylinder.
		theme.decorateArena(canvas);

		// The forecourt plaza, the podium, and the stairwell down into the dungeon.
		buildPodium(canvas, palette);
		// After the podium, whose solid fill would otherwise close the stairwell.
		buildStairs(canvas, palette);
		// Passages: stairwell to hall, hall to trial room, trial room to arena.
		buildPassage(canvas, palette, BACK_Z - 1, HALL.getZ() - HALL_HALF - 1);
		buildPassage(canvas, palette, HALL.getZ() + HALL_HALF + 1, TRIAL.getZ() - TRIAL_HALF - 1);
		// The arena passage runs z 62..67. The boss door follows it, because the passage sets that
		// opening to air.
		buildPassage(canvas, palette, TRIAL.getZ() + TRIAL_HALF + 1, ARENA.getZ() - ARENA_RADIUS - 1);

		// The boss door across the arena passage.
		canvas.fill(-1, BOSS_DOOR_OFFSET.getY(), BOSS_DOOR_OFFSET.getZ(), 1, BOSS_DOOR_OFFSET.getY() + DOOR_HEIGHT - 1, BOSS_DOOR_OFFSET.getZ(), ModBlocks.BOSS_DOOR.get().defaultBlockState());

		buildTemple(canvas, palette);
		theme.decorateFacade(canvas);
		// Last, so no fill above replaces the chests and spawners.
		buildContent(level, chunk, random);
	}

	private static void buildPodium(PieceCanvas canvas, TemplePalette palette) {
		buildPlaza(canvas, palette);

		// Clear the space above the podium and set a foundation beneath it.
		canvas.fill(-PODIUM_HALF - 1, PODIUM_Y + 1, FACADE_Z - 2, PODIUM_HALF + 1, RIDGE_Y + 3, BACK_Z + 1, AIR);
		canvas.foundation(-PODIUM_HALF, FACADE_Z - 2, PODIUM_HALF, BACK_Z, -1, palette.wall());

		canvas.fill(-PODIUM_HALF, 0, FACADE_Z, PODIUM_HALF, PODIUM_Y - 1, PODIUM_BACK, palette.wall());
		canvas.fill(-PODIUM_HALF, PODIUM_Y, FACADE_Z, PODIUM_HALF, PODIUM_Y, PODIUM_BACK, palette.floor());

		// The front steps up onto the podium.
		BlockState step = stairs(palette.stairs(), Direction.SOUTH, Half.BOTTOM);
		// Two steps climb from the plaza at y 0 to the podium floor at y 2. At z -16 a stair sits
		// at y 1. At z -15 a wall block sits at y 1 with a stair at y 2. South-facing stairs rise
		// toward the podium.
		canvas.fill(-STEP_HALF, 0, FACADE_Z - 2, STEP_HALF, 0, FACADE_Z - 1, palette.wall());
		canvas.fill(-STEP_HALF, 1, FACADE_Z - 2, STEP_HALF, 1, FACADE_Z - 2, step);
		canvas.fill(-STEP_HALF, 1, FACADE_Z - 1, STEP_HALF, 1, FACADE_Z - 1, palette.wall());
		canvas.fill(-STEP_HALF, 2, FACADE_Z - 1, STEP_HALF, PODIUM_Y, FACADE_Z - 1, step);
	}

	/** The forecourt: a stone plaza around the temple, with a plain path leading up
	 *  to the front steps and worn accent blocks elsewhere. */
	private static void buildPlaza(PieceCanvas canvas, TemplePalette palette) {
		int half = 13;
		int front = -24;
		int back = 19;
		// Clear the site first.
		canvas.fill(-half, 1, front, half, RIDGE_Y + 3, back, AIR);
		canvas.foundation(-half, front, half, back, -1, palette.wall());

		for (int x = -half; x <= half; x++) {
			for (int z = front; z <= back; z++) {
				// The path, x -2..2 in front of the podium, is always plain floor. Elsewhere,
				// noise divisible by 3 picks the accent.
				boolean path = Math.abs(x) <= PATH_HALF && z < FACADE_Z;
				boolean worn = canvas.noise(x, 0, z) % 3 == 0;
				canvas.place(x, 0, z, path ? palette.floor() : (worn ? palette.accent() : palette.floor()));
			}
		}
	}

	private static void buildTemple(PieceCanvas canvas, TemplePalette palette) {
		// Walls stop one below the entablature at y 12, which covers the whole podium. Columns and
		// the cella lanterns share this top.
		int wallTop = ENTABLATURE_Y - 1;

		// The cella's four walls, with an accent course at their base.
		for (int x = -CELLA_HALF; x <= CELLA_HALF; x++) {
			for (int z = CELLA_FRONT; z <= CELLA_BACK; z++) {
				boolean side = Math.abs(x) == CELLA_HALF;
				boolean back = z == CELLA_BACK;
				boolean frontWall = z == CELLA_FRONT;

				// The y loop runs only for wall cells. Interior cells go on to the floor rim
				// below.
				for (int y = PODIUM_Y + 1; y <= wallTop && (side || back || frontWall); y++) {
					canvas.place(x, y, z, y == PODIUM_Y + 1 ? palette.accent() : wall(canvas, palette, x, y, z));
				}

				// An accent border on the floor just inside the walls.
				boolean rim = (Math.abs(x) == CELLA_HALF - 1) || z == CELLA_FRONT + 1 || z == CELLA_BACK - 1;
				if (!(side || back || frontWall) && rim) {
					canvas.place(x, PODIUM_Y, z, palette.accent());
				}
			}
		}

		// The entrance doorway in the front wall, with an accent lintel above.
		canvas.fill(-1, PODIUM_Y + 1, CELLA_FRONT, 1, PODIUM_Y + DOOR_HEIGHT, CELLA_FRONT, AIR);
		// The doorway is 3 wide, y 3..6. The lintel at y 7 sits right on it, one block wider each
		// side.
		canvas.fill(-2, PODIUM_Y + 5, CELLA_FRONT, 2, PODIUM_Y + 5, CELLA_FRONT, palette.accent());

		// The entablature course, laid before the lights set into it.
		canvas.fill(-PODIUM_HALF, ENTABLATURE_Y, FACADE_Z, PODIUM_HALF, ENTABLATURE_Y, BACK_Z, palette.accent());

		// Side windows, inner columns and their lights along each row.
		BlockState window = palette.window().defaultBlockState()
				.setValue(CrossCollisionBlock.NORTH, true)
				.setValue(CrossCollisionBlock.SOUTH, true);
		for (int z : COLUMN_ROWS) {
			for (int side = -1; side <= 1; side += 2) {
				// Panes connect north and south, so each window joins along the side wall, which
				// runs along Z.
				canvas.fill(side * CELLA_HALF, WINDOW_BOTTOM, z, side * CELLA_HALF, WINDOW_TOP, z, window);
				column(canvas, palette, side * INNER_COLUMN_X, z, wallTop);
				canvas.place(side * INNER_COLUMN_X, ENTABLATURE_Y, z + 2, palette.light());
			}
			// Lanterns down the centre line.
			hangingLantern(canvas, 0, wallTop, z + 2);
		}

		// The portico colonnade.
		for (int x : PORTICO_COLUMNS) {
			column(canvas, palette, x, PORTICO_COLUMN_Z, wallTop);
		}
		// Flanking columns in front of the cella's side walls.
		for (int side = -1; side <= 1; side += 2) {
			column(canvas, palette, side * CELLA_HALF, PORTICO_SIDE_COLUMN_Z, wallTop);
		}

		// Placed after the entablature fill, which would otherwise cover it.
		canvas.place(0, ENTABLATURE_Y, PORTICO_SIDE_COLUMN_Z, palette.light());
		buildRoof(canvas, palette);
	}

	/**
	 * A gable roof running along Z: stairs step up from the eaves on both sides to
	 * the ridge, with top slabs between the steps and solid wall underneath.
	 */
	private static void buildRoof(PieceCanvas canvas, TemplePalette palette) {
		BlockState topSlab = palette.slab().defaultBlockState().setValue(SlabBlock.TYPE, SlabType.TOP);

		for (int x = -ROOF_HALF; x <= ROOF_HALF; x++) {
			// The roof rises one block for every two columns inward.
			int rise = (ROOF_HALF - Math.abs(x)) / 2;
			// Example: x = ±11 and ±10 give y 13, x = ±9 gives y 14, and x = ±1 and 0 reach y 18.
			int y = EAVE_Y + rise;

			// A stair where each new level starts, a top slab in between.
			boolean eaveRow = (ROOF_HALF - Math.abs(x)) % 2 == 0 && x != 0;
			// With ROOF_HALF odd, x = 0 already falls on a slab. The x != 0 test keeps the ridge a
			// slab if ROOF_HALF is made even. Stairs face the centre, so they climb inward.
			BlockState run = eaveRow
					? stairs(palette.roof(), x < 0 ? Direction.EAST : Direction.WEST, Half.BOTTOM)
					: topSlab;

			canvas.fill(x, y, FACADE_Z, x, y, BACK_Z, run);

			// Fill the space under the roof, except over the overhang.
			if (Math.abs(x) <= PODIUM_HALF) {
				canvas.fill(x, EAVE_Y, FACADE_Z, x, y - 1, BACK_Z, palette.wall());
			}
		}

		// An accent block set into the front gable.
		canvas.place(0, 16, FACADE_Z, palette.accent());
	}

	private static void column(PieceCanvas canvas, TemplePalette palette, int x, int z, int top) {
		canvas.place(x, PODIUM_Y + 1, z, palette.accent());
		canvas.fill(x, PODIUM_Y + 2, z, x, top - 1, z, palette.pillar());
		canvas.place(x, top, z, palette.accent());
	}

	/** The stairwell from inside the cella down to the dungeon floor: railed while it
	 *  opens onto the cella floor, lit once it runs under the podium. */
	private static void buildStairs(PieceCanvas canvas, TemplePalette palette) {
		BlockState step = stairs(palette.stairs(), Direction.NORTH, Half.BOTTOM);
		int bottomZ = STAIRWELL_START; // first step, just inside the cella

		for (int rise = 0; rise < STEPS; rise++) {
			int z = bottomZ + rise;
			int y = PODIUM_Y - 1 - rise;

			// Side walls up to the cella floor, kept clear of headroom over the tread.
			int clear = y + PASSAGE_HEIGHT + 1;
			// clear is the ceiling row, PASSAGE_HEIGHT + 1 above the tread, as in buildPassage.
			// For the first four steps (y 1..-2) it lies above the cella floor, so walls stop at
			// PODIUM_Y and the flight opens onto the cella. After that, the wall block at clear
			// roofs the flight.
			canvas.fill(-PATH_HALF, y - 1, z, PATH_HALF, Math.min(PODIUM_Y, clear), z, palette.wall());
			canvas.fill(-PATH_HALF + 1, y, z, PATH_HALF - 1, y, z, step);
			// Over the open steps this also removes the cella floor block above the tread.
			canvas.fill(-PATH_HALF + 1, y + 1, z, PATH_HALF - 1, Math.min(PODIUM_Y, clear - 1), z, AIR);

			if (clear > PODIUM_Y) {
				canvas.place(-PATH_HALF, PODIUM_Y + 1, z, railing(palette));
				canvas.place(PATH_HALF, PODIUM_Y + 1, z, railing(palette));
			} else if (rise % LIGHT_SPACING == 0) {
				// Rises 4, 8 and 12 get a light in place of the ceiling block. At rise 4 clear is
				// y 2, so that light sits in the cella floor.
				canvas.place(0, clear, z, palette.light());
			}
		}
	}

	/**
	 * The default slab state is a bottom slab.
	 */
	private static BlockState railing(TemplePalette palette) {
		return palette.slab().defaultBlockState();
	}

	/**
	 * A square room with walls, floor and a flat ceiling: an inlaid floor, ceiling
	 * lights, a cove of upside-down stairs along the top of the walls, lit
	 * pilasters, columns near the corners and a lantern in the middle.
	 */
	private static void buildSquareRoom(PieceCanvas canvas, TemplePalette palette, BlockPos center, int half, int height) {
		// height counts air blocks above the floor. The hall has its floor at y -14, air at
		// -13..-7 and its ceiling at -6, with a shell at -15.
		int top = center.getY() + height + 1;
		// Walls stand on the ring one beyond half. The interior spans ±half.
		int edge = half + 1;

		for (int dx = -edge; dx <= edge; dx++) {
			for (int dz = -edge; dz <= edge; dz++) {
				int x = center.getX() + dx;
				int z = center.getZ() + dz;
				boolean side = Math.abs(dx) == edge || Math.abs(dz) == edge;
				for (int y = center.getY() - 1; y <= top; y++) {
					canvas.place(x, y, z, (side || y == center.getY() - 1 || y == top)
							? wall(canvas, palette, x, y, z)
							: AIR);
				}

				if (side) {
					continue;
				}

				// Inlaid floor, and a ceiling light every fourth block.
				boolean frame = Math.abs(dx) == half || Math.abs(dz) == half;
				boolean core = Math.abs(dx) <= 1 && Math.abs(dz) <= 1;
				canvas.place(x, center.getY(), z, frame ? palette.accent() : (core ? palette.pillar() : palette.floor()));

				// Java's % keeps the sign, so multiples of -4 count too. The hall gets lights at
				// dx, dz in {-8, -4, 0, 4, 8}.
				if (dx % 4 == 0 && dz % 4 == 0) {
					canvas.place(x, top, z, palette.light());
				}
			}
		}

		// A cove along the top of each wall, with lit pilasters every third block.
		for (Direction side : Direction.Plane.HORIZONTAL) {
			// Upside-down stairs facing each wall put their solid side against it.
			BlockState cove = stairs(palette.stairs(), side, Half.TOP);
			for (int along = -half + 1; along <= half - 1; along++) {
				int x = center.getX() + side.getStepX() * half + side.getStepZ() * along;
				int z = center.getZ() + side.getStepZ() * half + side.getStepX() * along;
				canvas.place(x, top - 1, z, cove);

				// Pilasters stand at along = ±3, ±6, and also ±9 in the trial room. They are
				// filled after the cove block and replace it.
				if (along % PILASTER_SPACING == 0 && Math.abs(along) > 1) {
					canvas.fill(x, center.getY() + 1, z, x, top - 1, z, palette.pillar());
					canvas.place(x, center.getY() + SCONCE_HEIGHT, z, palette.light());
				}
			}
		}
		// Columns near the four corners.
		int socket = half - 2;
		for (int sx = -1; sx <= 1; sx += 2) {
			for (int sz = -1; sz <= 1; sz += 2) {
				// Two in from the walls: ±7 in the hall.
				int x = center.getX() + sx * socket;
				int z = center.getZ() + sz * socket;
				canvas.place(x, center.getY() + 1, z, palette.accent());
				canvas.fill(x, center.getY() + 2, z, x, top - 2, z, palette.pillar());
				canvas.place(x, top - 1, z, palette.accent());
			}
		}

		// The ceiling light at dx = dz = 0 sits directly above the top chain block.
		hangingLantern(canvas, center.getX(), top - 1, center.getZ());
	}

	private void buildHazard(PieceCanvas canvas, TemplePalette palette) {
		TempleHazard hazard = theme.hazard();
		// The pit's bottom lies the hazard's depth below the trial room floor.
		int hazardFloor = FLOOR - hazard.depth();
		// The pit spans z 46..54 about the trial room centre.
		int westZ = TRIAL.getZ() - HAZARD_HALF_LENGTH;
		int eastZ = TRIAL.getZ() + HAZARD_HALF_LENGTH;

		// A pit across the whole width of the trial room: a wall shell, the hazard's
		// bottom, and the hazard fill up to floor level.
		canvas.fill(-TRIAL_HALF - 1, hazardFloor - 1, westZ - 1, TRIAL_HALF + 1, FLOOR - 1, eastZ + 1, palette.wall());
		// The shell reaches one block past the pit on every side, into the wall ring at x ±12. Its
		// bottom, FLOOR - depth - 1, stays inside the box only while depth() is at most 9.
		canvas.fill(-TRIAL_HALF, hazardFloor, westZ, TRIAL_HALF, hazardFloor, eastZ, hazard.bottom());
		// The fill replaces the room floor over the pit. With depth 0 the bottom takes the floor
		// row and this range is empty.
		canvas.fill(-TRIAL_HALF, hazardFloor + 1, westZ, TRIAL_HALF, FLOOR, eastZ, hazard.fill());

		// Stepping stones on every other row, staggered in X.
		for (int step = 0; eastZ >= westZ + step * 2; step++) {
			// Stones at z 46, 48, 50, 52 and 54 leave one hazard row between each.
			int z = westZ + step * 2;
			int x = STEPPING_PATTERN[step % STEPPING_PATTERN.length];
			// Each stone rises from the pit bottom and is capped flush with the room floor.
			canvas.fill(x, hazardFloor, z, x + 1, FLOOR - 1, z, palette.pillar());
			canvas.fill(x, FLOOR, z, x + 1, FLOOR, z, palette.floor());
		}
	}

	private void buildArena(PieceCanvas canvas, TemplePalette palette) {
		int floor = ARENA.getY();
		// A round domed chamber, walled in by a ring one block outside its floor.
		int rim = ARENA_RADIUS + 1;
		int top = floor + ARENA_HEIGHT + 1;

		for (int dx = -rim; dx <= rim; dx++) {
			for (int dz = -rim; dz <= rim; dz++) {
				double distance = dist(dx, dz);
				if (distance > rim) {
					continue;
				}
				int x = ARENA.getX() + dx;
				int z = ARENA.getZ() + dz;
				boolean inside = distance <= ARENA_RADIUS;
				// The outer ring is solid to top. Inside the radius, only the air below the dome
				// is hollowed, then paved.
				int roof = inside ? domeCeiling(distance) : floor;
				for (int y = floor - 1; y <= top; y++) {
					canvas.place(x, y, z, (!inside || y == floor - 1 || y >= roof) ? wall(canvas, palette, x, y, z) : AIR);
				}
				if (inside) {
					canvas.place(x, floor, z, palette.floor());
				}
			}
		}

		// A ring of lit columns just inside the wall, reaching up to the dome.
		for (int col = 0; col < ARENA_COLUMNS; col++) {
			// The half-step puts columns at 22.5° + 45°·k, so none lands on a cardinal axis. This
			// keeps the entrance at x = 0 and the four dome lights clear.
			double angle = Math.PI * 2 * (col + 0.5) / ARENA_COLUMNS;
			int dx = (int) Math.round(Math.cos(angle) * (ARENA_RADIUS - 1));
			int dz = (int) Math.round(Math.sin(angle) * (ARENA_RADIUS - 1));
			int x = ARENA.getX() + dx;
			int z = ARENA.getZ() + dz;
			int roof = domeCeiling(dist(dx, dz));
			canvas.place(x, floor + 1, z, palette.accent());
			// The column stops under the dome with an accent at roof - 1. The light at floor + 3
			// replaces one pillar block.
			canvas.fill(x, floor + 2, z, x, roof - 2, z, palette.pillar());
			canvas.place(x, floor + ARENA_LIGHT_INSET, z, palette.light());
			canvas.place(x, roof - 1, z, palette.accent());
		}

		// Lights set into the dome above the four cardinal directions, and one at the top.
		for (Direction direction : Direction.Plane.HORIZONTAL) {
			// domeCeiling(9) is floor + 11, the dome's first solid block there, so each light is
			// set into the dome.
			int reach = ARENA_RADIUS - 3;
			canvas.place(ARENA.getX() + direction.getStepX() * reach, domeCeiling(reach), ARENA.getZ() + direction.getStepZ() * reach, palette.light());
		}
		// domeCeiling(0) is floor + 13, exactly top, so this light replaces the dome's centre
		// block.
		canvas.place(ARENA.getX(), top, ARENA.getZ(), palette.light());
	}

	/** Dome ceiling height at a given distance from the centre: a low sphere segment. */
	private static int domeCeiling(double distance) {
		// The ceiling is floor + 7 plus up to 6 more on an elliptical arc over span 13. Example:
		// distance 12 gives sqrt(1 - 144/169) ≈ 0.385, and 6 × 0.385 ≈ 2.3 rounds to 2, so floor +
		// 9.
		double rise = ARENA_HEIGHT - 6;
		double span = ARENA_RADIUS + 1;
		// min keeps the root's argument non-negative beyond the span.
		double fall = Math.sqrt(1 - Math.min(1, (distance / span) * (distance / span)));
		return ARENA.getY() + ARENA_WALL_HEIGHT + (int) Math.round(rise * fall);
	}

	/** A three-wide arched dungeon passage, with ceiling lights between the arches. */
	private static void buildPassage(PieceCanvas canvas, TemplePalette palette, int fromZ, int toZ) {
		// This leaves a 3-wide opening at y -13..-10 inside a solid x -2..2 shell, with the
		// ceiling row at -9.
		int ceiling = FLOOR + PASSAGE_HEIGHT + 1;

		canvas.fill(-PATH_HALF, FLOOR - 1, fromZ, PATH_HALF, ceiling, toZ, palette.wall());
		canvas.fill(-PATH_HALF + 1, FLOOR, fromZ, PATH_HALF - 1, FLOOR, toZ, palette.floor());
		canvas.fill(-PATH_HALF + 1, FLOOR + 1, fromZ, PATH_HALF - 1, FLOOR + PASSAGE_HEIGHT, toZ, AIR);

		for (int z = fromZ; z <= toZ; z++) {
			// Arch bands fall every ARCH_SPACING blocks and again at toZ, so both ends are framed
			// for any length. Lights sit midway between bands.
			boolean archBand = (z - fromZ) % ARCH_SPACING == 0 || z == toZ;
			if (archBand) {
				canvas.fill(-PATH_HALF, FLOOR + 1, z, -PATH_HALF, FLOOR + PASSAGE_HEIGHT, z, palette.pillar());
				canvas.fill(PATH_HALF, FLOOR + 1, z, PATH_HALF, FLOOR + PASSAGE_HEIGHT, z, palette.pillar());
				canvas.fill(-PATH_HALF, ceiling, z, PATH_HALF, ceiling, z, palette.accent());
				// Upside-down stairs, solid side toward the side walls, round off the opening's
				// top corners.
				canvas.place(-PATH_HALF + 1, FLOOR + PASSAGE_HEIGHT, z, stairs(palette.stairs(), Direction.WEST, Half.TOP));
				canvas.place(PATH_HALF - 1, FLOOR + PASSAGE_HEIGHT, z, stairs(palette.stairs(), Direction.EAST, Half.TOP));
			} else if ((z - fromZ) % ARCH_SPACING == 2) {
				canvas.place(0, ceiling, z, palette.light());
			}
		}
	}

	private static BlockState stairs(Block block, Direction facing, Half half) {
		return block.defaultBlockState()
				.setValue(StairBlock.FACING, facing)
				.setValue(StairBlock.HALF, half);
	}

	private static void hangingLantern(PieceCanvas canvas, int x, int ceilingY, int z) {
		// ceilingY is the top chain block, just under the ceiling. The lantern hangs below
		// CHANDELIER_CHAIN chain blocks.
		canvas.fill(x, ceilingY - CHANDELIER_CHAIN + 1, z, x, ceilingY, z, Blocks.CHAIN.defaultBlockState());
		canvas.place(x, ceilingY - CHANDELIER_CHAIN, z, Blocks.LANTERN.defaultBlockState().setValue(LanternBlock.HANGING, true));
	}

	private static BlockState wall(PieceCanvas canvas, TemplePalette palette, int x, int y, int z) {
		return canvas.noise(x, y, z) % 5 == 0 ? palette.accent() : palette.wall();
	}

	/** Hall: the supplies chest and the first guardian spawner. Trial room: the
	 *  treasure and boss key chests and the second guardian spawner. Arena: the boss. */
	private void buildContent(WorldGenLevel level, BoundingBox chunk, RandomSource random) {
		// (-6, -13, 32): three blocks in from the hall's west and south walls.
		BlockPos supply = HALL.offset(-(HALL_HALF - 3), 1, HALL_HALF - 3);
		chest(level, chunk, random, supply.getX(), supply.getY(), supply.getZ(),
				ModLootTables.templeSupplies(theme));
		chest(level, chunk, random, TREASURE_CHEST_OFFSET.getX(), TREASURE_CHEST_OFFSET.getY(), TREASURE_CHEST_OFFSET.getZ(),
				ModLootTables.templeTreasure(theme));
		chest(level, chunk, random, BOSS_KEY_CHEST_OFFSET.getX(), BOSS_KEY_CHEST_OFFSET.getY(), BOSS_KEY_CHEST_OFFSET.getZ(),
				ModLootTables.TEMPLE_BOSS_KEY);

		// (6, -13, 21): across the hall from the supplies, five blocks in from the entrance wall
		// at z 16.
		BlockPos hallGuard = HALL.offset(HALL_HALF - 3, 1, -(HALL_HALF - 4));
		spawner(level, chunk, random, hallGuard.getX(), hallGuard.getY(), hallGuard.getZ(), theme.firstGuardian());
		// (0, -13, 59): on the centre line, short of the arena passage's opening in the z 62 wall.
		BlockPos trialGuard = TRIAL.offset(0, 1, TRIAL_HALF - 2);
		spawner(level, chunk, random, trialGuard.getX(), trialGuard.getY(), trialGuard.getZ(), theme.secondGuardian());

		BlockPos core = theme.bossOffset();
		spawn(level, chunk, theme.boss(), core.getX(), core.getY(), core.getZ());
	}

	public TempleTheme theme() {
		return theme;
	}
}
