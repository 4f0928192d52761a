package com.briveria.echoesocarina.worldgen;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.event.EventHooks;

/**
 * Shared machinery for a structure piece that places its blocks directly from code instead of from
 * template files.
 *
 * <p>Subclasses author their geometry in local coordinates relative to {@link #anchorOffset()}; this
 * class converts them to world positions, clips them to the chunk being generated and offers drawing
 * primitives, chests, spawners and mob spawns on top of that.
 */
public abstract class CodeBuiltPiece extends StructurePiece {

    /** How many blocks a foundation column may extend downward before it stops. */
    private static final int MAX_FOUNDATION_DEPTH = 24;

    /**
     * For a newly generated piece. The box must already be in world coordinates, because the null
     * orientation makes the base placement helpers use positions as given.
     */
    protected CodeBuiltPiece(StructurePieceType type, BoundingBox boundingBox) {
        // The box is already in world coordinates, so no orientation transform is applied.
        super(type, 0, boundingBox);
        setOrientation(null);
    }

    /**
     * Restores type and box from the saved tag; nothing else is stored for this piece.
     */
    protected CodeBuiltPiece(StructurePieceType type, CompoundTag tag) {
        super(type, tag);
    }

    /** Where local {@code (0, 0, 0)} sits, as an offset from the minimum corner of the bounding box. */
    protected abstract BlockPos anchorOffset();

    /**
     * Writes nothing extra, so anchorOffset must be derivable from the subclass alone, without
     * saved state.
     */
    @Override
    protected void addAdditionalSaveData(
            StructurePieceSerializationContext context, CompoundTag tag) {}

    /** Local coordinates to an absolute position. */
    protected final BlockPos worldPos(int localX, int localY, int localZ) {
        // Example: box minimum (100, 60, 200) with anchor (15, 6, 0) puts local (0, 0, 0) at (115,
        // 66, 200).
        BlockPos anchor = anchorOffset();
        return new BlockPos(
                boundingBox.minX() + anchor.getX() + localX,
                boundingBox.minY() + anchor.getY() + localY,
                boundingBox.minZ() + anchor.getZ() + localZ);
    }

    /** Draw one block at local coordinates, clipped to {@code chunkBox}. */
    protected final void place(WorldGenLevel level, BoundingBox chunkBox, int localX, int localY, int localZ, BlockState state) {
        BlockPos pos = worldPos(localX, localY, localZ);
        // The base placeBlock skips positions outside chunkBox, so each block is written only by
        // the chunk that contains it.
        placeBlock(level, state, pos.getX(), pos.getY(), pos.getZ(), chunkBox);
    }

    /** Fill the local box between two corners with one state, clipped to {@code chunkBox}. */
    protected final void fillBox(WorldGenLevel level, BoundingBox chunkBox, int xa, int ya, int za, int xb, int yb, int zb, BlockState state) {
        // Corners may come in any order; both are inclusive, so equal corners fill exactly one
        // block.
        for (int x = Math.min(xa, xb); x <= Math.max(xa, xb); x++) {
            for (int y = Math.min(ya, yb); y <= Math.max(ya, yb); y++) {
                for (int z = Math.min(za, zb); z <= Math.max(za, zb); z++) {
                    place(level, chunkBox, x, y, z, state);
                }
            }
        }
    }

    /** Place a chest with the given loot table at local coordinates. */
    protected final void chest(WorldGenLevel level, BoundingBox chunkBox, RandomSource random, int localX, int localY, int localZ, ResourceKey<LootTable> loot) {
        BlockPos pos = worldPos(localX, localY, localZ);
        // The base createChest does its own clipping to chunkBox.
        createChest(level, chunkBox, random, pos.getX(), pos.getY(), pos.getZ(), loot);
    }

    /** Place a mob spawner for {@code type} at local coordinates, if inside {@code chunkBox}. */
    protected final void spawner(WorldGenLevel level, BoundingBox chunkBox, RandomSource random, int localX, int localY, int localZ, EntityType<?> type) {
        BlockPos pos = worldPos(localX, localY, localZ);
        // postProcess runs once per chunk, so this check makes the spawner appear exactly once.
        if (!chunkBox.isInside(pos)) return;
        // Flag 2 sends the change to clients without neighbour block updates.
        level.setBlock(pos, Blocks.SPAWNER.defaultBlockState(), 2);
        // The entity type can only be set on the block entity that the spawner block provides.
        if (level.getBlockEntity(pos) instanceof SpawnerBlockEntity spawner) {
            spawner.setEntityId(type, random);
        }
    }

    /**
     * Create a persistent mob at local coordinates, if inside {@code chunkBox}, finalize it as a
     * structure spawn and add it to the level with its passengers.
     */
    protected final void spawn(WorldGenLevel level, BoundingBox chunkBox, EntityType<? extends Mob> type, int localX, int localY, int localZ) {
        BlockPos pos = worldPos(localX, localY, localZ);
        // Clipping to the chunk that contains the position keeps the mob from being spawned once
        // per chunk.
        if (!chunkBox.isInside(pos)) return;
        Mob mob = type.create(level.getLevel());
        // create may return null; nothing is spawned then.
        if (mob == null) return;
        // Centred on the block's top face, with yaw and pitch 0.
        mob.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0f, 0f);
        // Finalizes through NeoForge's event hook, with STRUCTURE as the spawn reason and no group
        // data.
        EventHooks.finalizeMobSpawn(mob, level, level.getCurrentDifficultyAt(pos), MobSpawnType.STRUCTURE, null);
        // Keeps the structure mob from despawning when no player is near.
        mob.setPersistenceRequired();
        // Also adds any passengers created during finalization.
        level.addFreshEntityWithPassengers(mob);
    }

    /** A drawing view in local coordinates, bound to one level and clip box. */
    protected final PieceCanvas canvas(WorldGenLevel level, BoundingBox chunkBox) {
        return new PieceCanvas() {
            @Override
            public void place(int localX, int localY, int localZ, BlockState state) {
                CodeBuiltPiece.this.place(level, chunkBox, localX, localY, localZ, state);
            }

            @Override
            public void fill(int xa, int ya, int za, int xb, int yb, int zb, BlockState state) {
                fillBox(level, chunkBox, xa, ya, za, xb, yb, zb, state);
            }

            @Override
            public void foundation(int xa, int za, int xb, int zb, int topY, BlockState state) {
                // Each column grows downward from topY until it leaves the clip box, hits a
                // non-replaceable block or reaches the depth limit.
                for (int x = Math.min(xa, xb); x <= Math.max(xa, xb); x++) {
                    for (int z = Math.min(za, zb); z <= Math.max(za, zb); z++) {
                        // At most MAX_FOUNDATION_DEPTH blocks including topY; for topY -6 the
                        // column ends at -29.
                        for (int y = topY; y > topY - MAX_FOUNDATION_DEPTH; y--) {
                            BlockPos pos = worldPos(x, y, z);
                            // Stopping at the first solid block keeps existing terrain and only
                            // fills air or other replaceable space below the piece.
                            if (!chunkBox.isInside(pos) || !level.getBlockState(pos).canBeReplaced()) {
                                break;
                            }
                            // Written directly rather than through place, so the clip check above
                            // is the only clipping.
                            level.setBlock(pos, state, 2);
                        }
                    }
                }
            }

            @Override
            public int noise(int x, int y, int z) {
                // Hashes the local coordinates, so the pattern moves with the piece and is
                // identical in every chunk.
                return hash(x, y, z);
            }
        };
    }

    /** Horizontal distance from the origin. */
    protected static double dist(int dx, int dz) {
        // Example: (3, 4) gives 5.0.
        return Math.sqrt(dx * dx + dz * dz);
    }

    /** Deterministic per-position hash, so the geometry is the same in every chunk that draws it. */
    protected static int hash(int x, int y, int z) {
        // The products may overflow and wrap; the result still depends only on the three
        // coordinates.
        int h = x * 73856093 ^ y * 19349663 ^ z * 83492791;
        return Math.abs(h);
    }
}
