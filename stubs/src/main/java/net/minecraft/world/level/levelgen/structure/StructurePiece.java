// Stand-in for Minecraft's StructurePiece: a saved, boxed part of a structure that draws itself chunk by chunk.
package net.minecraft.world.level.levelgen.structure;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class StructurePiece {
    protected final StructurePieceType type;
    protected int genDepth;
    protected BoundingBox boundingBox;
    @Nullable
    private Direction orientation;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
        this.type = type;
        this.genDepth = genDepth;
        this.boundingBox = boundingBox;
    }

    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.getInt("GD"), box(tag.getIntArray("BB")));
        int orientation = tag.getInt("O");
        // Reads "O" as an enum ordinal here, with any negative value meaning no orientation;
        // vanilla stores the horizontal two-dimensional data value and treats only -1 as none.
        setOrientation(orientation < 0 ? null : Direction.values()[orientation]);
    }

    private static BoundingBox box(int[] bb) {
        return new BoundingBox(bb[0], bb[1], bb[2], bb[3], bb[4], bb[5]);
    }

    public final CompoundTag createTag(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.STRUCTURE_PIECE.getKey(type).toString());
        tag.putIntArray("BB", new int[] {boundingBox.minX(), boundingBox.minY(), boundingBox.minZ(),
            boundingBox.maxX(), boundingBox.maxY(), boundingBox.maxZ()});
        tag.putInt("O", orientation == null ? -1 : orientation.ordinal());
        tag.putInt("GD", genDepth);
        addAdditionalSaveData(context, tag);
        return tag;
    }

    protected abstract void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag);

    public abstract void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
            RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot);

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public void setOrientation(@Nullable Direction orientation) {
        this.orientation = orientation;
    }

    protected void placeBlock(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox chunkBox) {
        BlockPos pos = new BlockPos(x, y, z);
        // Coordinates are used as world positions just as given; vanilla first turns them through
        // the piece's orientation, mirror and rotation, and rotates the state as well.
        if (chunkBox.isInside(pos)) {
            level.setBlock(pos, state, 2);
        }
    }

    protected boolean createChest(ServerLevelAccessor level, BoundingBox chunkBox, RandomSource random, int x, int y,
            int z, ResourceKey<LootTable> lootTable) {
        BlockPos pos = new BlockPos(x, y, z);
        if (!chunkBox.isInside(pos) || level.getBlockState(pos).is(Blocks.CHEST)) {
            return false;
        }
        level.setBlock(pos, Blocks.CHEST.defaultBlockState(), 2);
        if (level.getBlockEntity(pos) instanceof RandomizableContainerBlockEntity chest) {
            chest.setLootTable(lootTable, random.nextLong());
        }
        return true;
    }
}
