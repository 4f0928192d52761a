/*
 * Six temple themes, each pairing a block palette, a hazard, two guardian suppliers and a boss
 * supplier with two decoration hooks that draw onto a PieceCanvas. The hooks use piece-local
 * coordinates anchored on TemplePiece constants such as FACADE_Z, BACK_Z and ARENA. Repeated
 * shapes go through the private static helpers ring, acroteria, flanks and ribs, and the shared
 * constants fix their sizes and distances. Mob types are held as suppliers, so an entity type is
 * only looked up when its accessor is called. A theme is stored under its lowercase name through
 * CODEC, and byName maps a name back to a theme.
 */
package com.briveria.echoesocarina.worldgen;

import com.briveria.echoesocarina.registry.ModEntities;
import com.mojang.serialization.Codec;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The visual identity of a temple: its block palette, the decoration of its
 * facade and arena, its hazard, its guardians and its boss. Themes are
 * serialized as their lowercase names.
 */
public enum TempleTheme implements StringRepresentable {
    /**
     * Water hazard and buildsOnWater true; the two guardians are vanilla types and the boss comes
     * from ModEntities.
     */
    SACRED_FISH(
            new TemplePalette(
                    Blocks.PINK_TERRACOTTA.defaultBlockState(),
                    Blocks.MAGENTA_TERRACOTTA.defaultBlockState(),
                    Blocks.RED_TERRACOTTA.defaultBlockState(),
                    Blocks.BONE_BLOCK.defaultBlockState(),
                    Blocks.SHROOMLIGHT.defaultBlockState(),
                    Blocks.GRANITE_STAIRS,
                    Blocks.GRANITE_STAIRS,
                    Blocks.GRANITE_SLAB,
                    Blocks.PINK_STAINED_GLASS_PANE),
            new TempleHazard(Blocks.WATER.defaultBlockState(), 2, Blocks.PINK_TERRACOTTA.defaultBlockState()),
            () -> EntityType.CAVE_SPIDER,
            () -> EntityType.ZOMBIE,
            ModEntities.VOLTAIC_MEDUSA
    ) {
        @Override
        void decorateFacade(PieceCanvas canvas) {
            // Two eyes of white and black concrete look out over the door.
            for (int side = -1; side <= 1; side += 2) {
                // side takes only -1 and 1, so each eye is mirrored: with EYE_X 4 and EYE_Y 14,
                // white goes at x = ±4 and black at x = ±3, so each black block sits on the inner
                // side of its white one.
                canvas.place(side * EYE_X, EYE_Y, TemplePiece.FACADE_Z, Blocks.WHITE_CONCRETE.defaultBlockState());
                canvas.place(side * (EYE_X - 1), EYE_Y, TemplePiece.FACADE_Z, Blocks.BLACK_CONCRETE.defaultBlockState());
            }

            // A bone fin along the crest.
            for (int z = TemplePiece.FACADE_Z; z <= TemplePiece.BACK_Z; z += FIN_SPACING) {
                // One bone block every FIN_SPACING (4) blocks from FACADE_Z; if the depth to
                // BACK_Z is not a multiple of 4, the last block falls short of BACK_Z.
                canvas.place(0, 19, z, Blocks.BONE_BLOCK.defaultBlockState());
            }

            // acroteria also writes (0, 19, FACADE_Z), the spot the fin loop filled first, with
            // the same bone state.
            acroteria(canvas, Blocks.BONE_BLOCK.defaultBlockState());
            flanks(canvas, Blocks.BRAIN_CORAL_BLOCK.defaultBlockState(), Blocks.SHROOMLIGHT.defaultBlockState());
        }

        @Override
        void decorateArena(PieceCanvas canvas) {
            BlockPos arena = TemplePiece.ARENA;
            // Scattered puddles of water on the floor, kept away from the centre.
            for (int dx = -10; dx <= 10; dx++) {
                for (int dz = -10; dz <= 10; dz++) {
                    // The squared-distance test keeps the 3-block disc around the centre dry: (3,
                    // 0) gives 9 and is skipped, while (3, 1) gives 10 and may get water if its
                    // noise value is a multiple of 11.
                    if (canvas.noise(dx, 0, dz) % 11 == 0 && dx * dx + dz * dz > 9) {
                        canvas.place(arena.getX() + dx, arena.getY(), arena.getZ() + dz, Blocks.WATER.defaultBlockState());
                    }
                }
            }
            // The rib columns start one block above the floor, so they stand over the puddles
            // rather than replacing them.
            ribs(canvas, Blocks.BONE_BLOCK.defaultBlockState());
        }

        @Override
        public boolean buildsOnWater() {
            return true;
        }
    },
    FOREST_TEMPLE(
            new TemplePalette(
                    Blocks.MOSSY_STONE_BRICKS.defaultBlockState(),
                    Blocks.MOSSY_COBBLESTONE.defaultBlockState(),
                    Blocks.DARK_OAK_PLANKS.defaultBlockState(),
                    Blocks.DARK_OAK_LOG.defaultBlockState(),
                    Blocks.SHROOMLIGHT.defaultBlockState(),
                    Blocks.MOSSY_STONE_BRICK_STAIRS,
                    Blocks.DARK_OAK_STAIRS,
                    Blocks.DARK_OAK_SLAB,
                    Blocks.GREEN_STAINED_GLASS_PANE),
            new TempleHazard(Blocks.AIR.defaultBlockState(), 6, Blocks.MOSS_BLOCK.defaultBlockState()),
            ModEntities.SNAPPER_PLANT,
            () -> EntityType.SPIDER,
            ModEntities.PHANTOM_RIDER
    ) {
        @Override
        void decorateFacade(PieceCanvas canvas) {
            // PERSISTENT is set so these leaves do not decay away from logs the way naturally
            // grown leaves do.
            BlockState leaves = Blocks.DARK_OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, true);

            // Leaves overgrow the ridge and the eaves.
            for (int z = TemplePiece.FACADE_Z; z <= TemplePiece.BACK_Z; z++) {
                // The noise is sampled at y 18 but the leaf goes at y 19. The eaves sample (side,
                // 13, z) and place at x = ±11, y 12, so each use passes the canvas different
                // arguments.
                if (canvas.noise(0, 18, z) % 3 != 0) {
                    canvas.place(0, 19, z, leaves);
                }
                for (int side = -1; side <= 1; side += 2) {
                    if (canvas.noise(side, 13, z) % 3 == 0) {
                        canvas.place(side * 11, 12, z, leaves);
                    }
                }
            }

            // Because acroteria places leaves at (0, 19, FACADE_Z), the front end of the ridge
            // gets leaves even where the noise test skipped it.
            acroteria(canvas, leaves);
            flanks(canvas, Blocks.DARK_OAK_LOG.defaultBlockState(), leaves);
        }

        @Override
        void decorateArena(PieceCanvas canvas) {
            BlockPos arena = TemplePiece.ARENA;

            // Moss patches the chamber floor.
            BlockState leaves = Blocks.DARK_OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, true);
            // dx and dz run from -11 to 11, a 23 by 23 square of the arena floor.
            for (int dx = -11; dx < 12; dx++) {
                for (int dz = -11; dz < 12; dz++) {
                    if (canvas.noise(dx, 1, dz) % 3 == 0) {
                        canvas.place(arena.getX() + dx, arena.getY(), arena.getZ() + dz, Blocks.MOSS_BLOCK.defaultBlockState());
                    }
                }
            }

            // A small tree stands at each diagonal.
            for (int[] corner : DIAGONALS) {
                // DIAGONALS gives the signs, so the four trees stand at (±7, ±7) from the arena
                // anchor.
                int x = arena.getX() + corner[0] * TREE_DISTANCE;
                int z = arena.getZ() + corner[1] * TREE_DISTANCE;
                // The crown is a 3x3x3 cube from arena y + 5 to y + 7 and is filled first. The
                // trunk, from y + 1 to y + 6, then runs through the centre of the crown's two
                // lower layers, so only the top centre stays leaves.
                canvas.fill(x - 1, arena.getY() + STATUE_HEIGHT - 2, z - 1,
                        x + 1, arena.getY() + STATUE_HEIGHT, z + 1, leaves);
                canvas.fill(x, arena.getY() + 1, z,
                        x, arena.getY() + STATUE_HEIGHT - 1, z, Blocks.DARK_OAK_LOG.defaultBlockState());
            }
        }
    },
    FIRE_TEMPLE(
            new TemplePalette(
                    Blocks.RED_NETHER_BRICKS.defaultBlockState(),
                    Blocks.NETHER_BRICKS.defaultBlockState(),
                    Blocks.POLISHED_BLACKSTONE.defaultBlockState(),
                    Blocks.BASALT.defaultBlockState(),
                    Blocks.GLOWSTONE.defaultBlockState(),
                    Blocks.RED_NETHER_BRICK_STAIRS,
                    Blocks.POLISHED_BLACKSTONE_BRICK_STAIRS,
                    Blocks.POLISHED_BLACKSTONE_BRICK_SLAB,
                    Blocks.ORANGE_STAINED_GLASS_PANE),
            new TempleHazard(Blocks.LAVA.defaultBlockState(), 2, Blocks.MAGMA_BLOCK.defaultBlockState()),
            () -> EntityType.MAGMA_CUBE,
            () -> EntityType.BLAZE,
            ModEntities.EMBER_WYRM
    ) {
        @Override
        void decorateFacade(PieceCanvas canvas) {
            // Campfires burn in the acroteria, and a magma block sits over the door.
            acroteria(canvas, Blocks.CAMPFIRE.defaultBlockState());
            // Blackstone pedestals at y 3 and lava cauldrons at y 4, at x = ±8 on the facade
            // plane.
            flanks(canvas, Blocks.POLISHED_BLACKSTONE.defaultBlockState(), Blocks.LAVA_CAULDRON.defaultBlockState());
            // PEDIMENT_EMBLEM_Y is 15, so the magma block sits at (0, 15) on the facade.
            canvas.place(0, PEDIMENT_EMBLEM_Y, TemplePiece.FACADE_Z, Blocks.MAGMA_BLOCK.defaultBlockState());
        }

        // The moat fills floor cells with 9 <= distance < 10.5: (10, 0) and (7, 7) (distance about
        // 9.9) get lava, (8, 0) does not. Because the inner radius is above zero, cells with |dx|
        // <= 1 and dz < 0 stay clear, so (0, -10) remains floor as an entrance.
        @Override
        void decorateArena(PieceCanvas canvas) {
            // A lava moat rings the central floor.
            ring(canvas, MOAT_INNER, MOAT_OUTER, Blocks.LAVA.defaultBlockState());
        }
    },
    WATER_TEMPLE(
            new TemplePalette(
                    Blocks.PRISMARINE_BRICKS.defaultBlockState(),
                    Blocks.PRISMARINE.defaultBlockState(),
                    Blocks.DARK_PRISMARINE.defaultBlockState(),
                    Blocks.PRISMARINE.defaultBlockState(),
                    Blocks.SEA_LANTERN.defaultBlockState(),
                    Blocks.PRISMARINE_BRICK_STAIRS,
                    Blocks.DARK_PRISMARINE_STAIRS,
                    Blocks.DARK_PRISMARINE_SLAB,
                    Blocks.LIGHT_BLUE_STAINED_GLASS_PANE),
            new TempleHazard(Blocks.WATER.defaultBlockState(), 4, Blocks.DARK_PRISMARINE.defaultBlockState()),
            () -> EntityType.SKELETON,
            () -> EntityType.CAVE_SPIDER,
            ModEntities.AQUA_NUCLEUS
    ) {
        // The spire is placed at the fixed z -13 rather than at FACADE_Z: bricks at y 19 and 20, a
        // sea lantern at y 21.
        @Override
        void decorateFacade(PieceCanvas canvas) {
            // A prismarine spire topped with a sea lantern crowns the
            // facade.
            canvas.fill(0, 19, -13, 0, 20, -13, Blocks.PRISMARINE_BRICKS.defaultBlockState());
            canvas.place(0, 21, -13, Blocks.SEA_LANTERN.defaultBlockState());
            acroteria(canvas, Blocks.SEA_LANTERN.defaultBlockState());
            flanks(canvas, Blocks.PRISMARINE_BRICKS.defaultBlockState(), Blocks.SEA_LANTERN.defaultBlockState());
        }

        @Override
        void decorateArena(PieceCanvas canvas) {
            BlockPos arena = TemplePiece.ARENA;

            // A round pool two blocks deep in the middle of the floor,
            // rimmed with prismarine bricks and sea lanterns.
            for (int dx = -5; dx <= 5; dx++) {
                for (int dz = -5; dz <= 5; dz++) {
                    // Euclidean distance from the arena anchor picks the case: (4, 0) at 4.0 is
                    // pool, (3, 3) at about 4.24 and (4, 3) at 5.0 are rim, and (5, 1) at about
                    // 5.1 is left alone.
                    double dist = Math.sqrt(dx * dx + dz * dz);
                    int x = arena.getX() + dx;
                    int z = arena.getZ() + dz;
                    if (dist <= POOL_RADIUS) {
                        // With POOL_DEPTH 1, the pool floor is at arena y - 2 and water fills y -
                        // 1 and y, which gives the two-block depth.
                        canvas.place(x, arena.getY() - POOL_DEPTH - 1, z, Blocks.DARK_PRISMARINE.defaultBlockState());
                        canvas.fill(x, arena.getY() - POOL_DEPTH, z, x, arena.getY(), z, Blocks.WATER.defaultBlockState());
                    } else if (dist <= POOL_RADIUS + 1) {
                        // The rim fills bricks at y - 2 and y - 1, matching the pool's floor and
                        // lower water level, and puts a lantern at floor level.
                        canvas.fill(x, arena.getY() - POOL_DEPTH - 1, z, x, arena.getY() - POOL_DEPTH, z, Blocks.PRISMARINE_BRICKS.defaultBlockState());
                        canvas.place(x, arena.getY(), z, Blocks.SEA_LANTERN.defaultBlockState());
                    }
                }
            }
        }

        @Override
        public BlockPos bossOffset() {
            // Overrides the default spawn one above the arena: the boss appears at ARENA.below(1),
            // the lower water layer at the pool's centre.
            return TemplePiece.ARENA.below(POOL_DEPTH);
        }

        @Override
        public boolean buildsOnWater() {
            return true;
        }
    },
    SHADOW_TEMPLE(
            new TemplePalette(
                    Blocks.DEEPSLATE_BRICKS.defaultBlockState(),
                    Blocks.CRACKED_DEEPSLATE_BRICKS.defaultBlockState(),
                    Blocks.DEEPSLATE_TILES.defaultBlockState(),
                    Blocks.CHISELED_DEEPSLATE.defaultBlockState(),
                    Blocks.CRYING_OBSIDIAN.defaultBlockState(),
                    Blocks.DEEPSLATE_BRICK_STAIRS,
                    Blocks.DEEPSLATE_TILE_STAIRS,
                    Blocks.DEEPSLATE_TILE_SLAB,
                    Blocks.IRON_BARS),
            new TempleHazard(Blocks.AIR.defaultBlockState(), 8, Blocks.SOUL_SOIL.defaultBlockState()),
            () -> EntityType.ZOMBIE,
            () -> EntityType.SKELETON,
            ModEntities.SHADOW_DRUMMER
    ) {
        @Override
        void decorateFacade(PieceCanvas canvas) {
            // Skulls watch from the acroteria; soul light marks the doorway.
            acroteria(canvas, Blocks.SKELETON_SKULL.defaultBlockState());
            flanks(canvas, Blocks.CHISELED_DEEPSLATE.defaultBlockState(), Blocks.SOUL_CAMPFIRE.defaultBlockState());
            canvas.place(0, PEDIMENT_EMBLEM_Y, TemplePiece.FACADE_Z, Blocks.CRYING_OBSIDIAN.defaultBlockState());
        }

        @Override
        void decorateArena(PieceCanvas canvas) {
            BlockPos arena = TemplePiece.ARENA;

            // A round wooden drum floor at the centre, soul fires at the
            // diagonals.
            ring(canvas, 0, DRUM_RADIUS, Blocks.DARK_OAK_PLANKS.defaultBlockState());
            for (int[] corner : DIAGONALS) {
                // The soul campfires reuse TREE_DISTANCE, standing one block above the floor at
                // (±7, ±7).
                canvas.place(arena.getX() + corner[0] * TREE_DISTANCE, arena.getY() + 1, arena.getZ() + corner[1] * TREE_DISTANCE, Blocks.SOUL_CAMPFIRE.defaultBlockState());
            }
        }
    },
    SPIRIT_TEMPLE(
            new TemplePalette(
                    Blocks.SMOOTH_SANDSTONE.defaultBlockState(),
                    Blocks.CUT_SANDSTONE.defaultBlockState(),
                    Blocks.SMOOTH_RED_SANDSTONE.defaultBlockState(),
                    Blocks.CHISELED_SANDSTONE.defaultBlockState(),
                    Blocks.OCHRE_FROGLIGHT.defaultBlockState(),
                    Blocks.SANDSTONE_STAIRS,
                    Blocks.SMOOTH_RED_SANDSTONE_STAIRS,
                    Blocks.SMOOTH_RED_SANDSTONE_SLAB,
                    Blocks.YELLOW_STAINED_GLASS_PANE),
            new TempleHazard(Blocks.SOUL_SAND.defaultBlockState(), 1, Blocks.SANDSTONE.defaultBlockState()),
            () -> EntityType.SKELETON,
            () -> EntityType.SPIDER,
            ModEntities.TWIN_WITCH
    ) {
        // Spirit does not call flanks; its pillars cover x = ±8 from y 3 to 9 with a red cap at y
        // 10, which includes the positions flanks would use.
        @Override
        void decorateFacade(PieceCanvas canvas) {
            // Sandstone pillars capped with red sandstone flank the door,
            // and gold marks the pediment.
            for (int side = -1; side <= 1; side += 2) {
                int x = side * FLANK_X;
                canvas.fill(x, 3, TemplePiece.FACADE_Z, x, 9, TemplePiece.FACADE_Z, Blocks.CHISELED_SANDSTONE.defaultBlockState());
                canvas.place(x, 10, TemplePiece.FACADE_Z, Blocks.CHISELED_RED_SANDSTONE.defaultBlockState());
            }
            canvas.place(0, PEDIMENT_EMBLEM_Y, TemplePiece.FACADE_Z, Blocks.GOLD_BLOCK.defaultBlockState());
            acroteria(canvas, Blocks.GOLD_BLOCK.defaultBlockState());
        }

        @Override
        void decorateArena(PieceCanvas canvas) {
            BlockPos arena = TemplePiece.ARENA;

            // Sand drifts across roughly half the floor, and a statue
            // stands at each diagonal.
            for (int dx = -11; dx < 12; dx++) {
                for (int dz = -11; dz < 12; dz++) {
                    // Sand goes wherever the noise at (dx, 2, dz) is even, over the same 23 by 23
                    // square used for the forest moss.
                    if (canvas.noise(dx, 2, dz) % 2 == 0) {
                        canvas.place(arena.getX() + dx, arena.getY(), arena.getZ() + dz, Blocks.SAND.defaultBlockState());
                    }
                }
            }
            for (int[] corner : DIAGONALS) {
                int x = arena.getX() + corner[0] * TREE_DISTANCE;
                int z = arena.getZ() + corner[1] * TREE_DISTANCE;
                // Each statue is a column from arena y + 1 to y + 7, capped at y + 8, at (±7, ±7).
                canvas.fill(x, arena.getY() + 1, z, x, arena.getY() + STATUE_HEIGHT, z, Blocks.CHISELED_SANDSTONE.defaultBlockState());
                canvas.place(x, arena.getY() + STATUE_HEIGHT + 1, z, Blocks.CHISELED_RED_SANDSTONE.defaultBlockState());
            }
        }
    };

    /**
     * CODEC reads and writes getSerializedName, so renaming a constant changes the stored name of
     * that theme.
     */
    public static final Codec<TempleTheme> CODEC = StringRepresentable.fromEnum(TempleTheme::values);

    /**
     * Unit sign pairs for the four diagonals; callers multiply them by TREE_DISTANCE.
     */
    private static final int[][] DIAGONALS = {{1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
    private static final int TREE_DISTANCE = 7;
    private static final int STATUE_HEIGHT = 7;
    private static final int POOL_RADIUS = 4;
    private static final int POOL_DEPTH = 1;
    /**
     * DRUM_RADIUS and the moat radii are doubles because ring compares them with a Euclidean
     * distance; 10.5 lets the outer edge fall between whole blocks.
     */
    private static final double DRUM_RADIUS = 5;
    private static final double MOAT_INNER = 9;
    private static final double MOAT_OUTER = 10.5;
    /**
     * The number of bone columns ribs spaces evenly around the arena.
     */
    private static final int RIB_COUNT = 8;
    private static final int EYE_X = 4;
    private static final int EYE_Y = 14;
    private static final int FIN_SPACING = 4;
    private static final int PEDIMENT_EMBLEM_Y = 15;
    private static final int FLANK_X = 8;

    private final TemplePalette palette;
    private final TempleHazard hazard;
    /**
     * Suppliers let entity types from ModEntities be looked up when an accessor is called; each
     * getter calls get() anew.
     */
    private final Supplier<? extends EntityType<?>> firstGuardian;
    private final Supplier<? extends EntityType<?>> secondGuardian;
    /**
     * The boss type is bounded to Mob, while the guardian types may be any entity.
     */
    private final Supplier<? extends EntityType<? extends Mob>> boss;

    TempleTheme(TemplePalette palette, TempleHazard hazard,
                Supplier<? extends EntityType<?>> firstGuardian,
                Supplier<? extends EntityType<?>> secondGuardian,
                Supplier<? extends EntityType<? extends Mob>> boss) {
        this.palette = palette;
        this.hazard = hazard;
        this.firstGuardian = firstGuardian;
        this.secondGuardian = secondGuardian;
        this.boss = boss;
    }

    /**
     * Every constant overrides both hooks. Facade hooks take x relative to the centreline and z
     * relative to FACADE_Z or BACK_Z; arena hooks offset from TemplePiece.ARENA.
     */
    abstract void decorateFacade(PieceCanvas canvas);

    abstract void decorateArena(PieceCanvas canvas);

    /**
     * Where the boss spawns within the piece; by default one block above
     * the arena anchor.
     */
    public BlockPos bossOffset() {
        // Water overrides this so its boss starts in the pool.
        return TemplePiece.ARENA.above();
    }

    /**
     * Whether this theme's temple is built on water.
     */
    public boolean buildsOnWater() {
        // Only the Sacred Fish and Water themes override this to return true.
        return false;
    }

    public TemplePalette palette() {
        return this.palette;
    }

    public TempleHazard hazard() {
        return this.hazard;
    }

    public EntityType<?> firstGuardian() {
        return this.firstGuardian.get();
    }

    public EntityType<?> secondGuardian() {
        return this.secondGuardian.get();
    }

    public EntityType<? extends Mob> boss() {
        return this.boss.get();
    }

    @Override
    public String getSerializedName() {
        // Locale.ROOT keeps the lowercasing independent of the default locale, so SACRED_FISH
        // always becomes "sacred_fish".
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * A linear scan over the six themes that compares names case-sensitively.
     */
    public static TempleTheme byName(String name) {
        for (TempleTheme theme : values()) {
            if (theme.getSerializedName().equals(name)) {
                return theme;
            }
        }
        // Any unmatched name falls back to FOREST_TEMPLE, including "FIRE_TEMPLE" in upper case
        // and null, since equals(null) is false.
        return FOREST_TEMPLE;
    }

    // --- shared decoration helpers ---

    /**
     * Fills the arena floor between the inner and outer radius around the
     * chamber center. A ring with an inner opening leaves the entrance side
     * clear.
     */
    private static void ring(PieceCanvas canvas, double inner, double outer, BlockState state) {
        BlockPos arena = TemplePiece.ARENA;
        // reach rounds the outer radius up so the scanned square covers the whole ring: for 10.5,
        // dx and dz run from -11 to 11.
        int reach = (int) Math.ceil(outer);
        for (int dx = -reach; dx <= reach; dx++) {
            for (int dz = -reach; dz <= reach; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                // The gap is three cells wide (dx -1..1) on the negative-z half. It only applies
                // when inner is above zero, so a filled disc keeps no gap.
                boolean entrance = Math.abs(dx) <= 1 && dz < 0 && inner > 0;
                // inner is inclusive and outer is exclusive, so a cell at exactly the outer radius
                // is never filled.
                if (dist >= inner && dist < outer && !entrance) {
                    canvas.place(arena.getX() + dx, arena.getY(), arena.getZ() + dz, state);
                }
            }
        }
    }

    /**
     * Marks the apex at (0, 19) on the front, and the corners at x = ±10, y 14 on both the front
     * and back faces.
     */
    private static void acroteria(PieceCanvas canvas, BlockState state) {
        canvas.place(0, 19, TemplePiece.FACADE_Z, state);
        for (int side = -1; side <= 1; side += 2) {
            canvas.place(side * 10, 14, TemplePiece.FACADE_Z, state);
            canvas.place(side * 10, 14, TemplePiece.BACK_Z, state);
        }
    }

    /**
     * Two-block stacks at x = ±FLANK_X (8): the pedestal at y 3 and the ornament directly above it
     * at y 4.
     */
    private static void flanks(PieceCanvas canvas, BlockState pedestal, BlockState ornament) {
        for (int side = -1; side <= 1; side += 2) {
            canvas.place(side * FLANK_X, 3, TemplePiece.FACADE_Z, pedestal);
            canvas.place(side * FLANK_X, 4, TemplePiece.FACADE_Z, ornament);
        }
    }

    private static void ribs(PieceCanvas canvas, BlockState state) {
        BlockPos arena = TemplePiece.ARENA;
        for (int i = 0; i < RIB_COUNT; i++) {
            // The half-step offset starts the ribs at 22.5 degrees, so none lies on an axis. For i
            // = 0, cos and sin times 11 round to (10, 4). No rib falls in the dx -1..1 entrance
            // lane: the nearest ones, at 247.5 and 292.5 degrees, land at (-4, -10) and (4, -10).
            double angle = 2 * Math.PI * (i + 0.5) / RIB_COUNT;
            int x = arena.getX() + (int) Math.round(Math.cos(angle) * 11);
            int z = arena.getZ() + (int) Math.round(Math.sin(angle) * 11);
            // Each rib runs from one block above the floor to ARENA_HEIGHT - 1 above it.
            canvas.fill(x, arena.getY() + 1, z, x, arena.getY() + TemplePiece.ARENA_HEIGHT - 1, z, state);
        }
    }
}
