// Stand-in for Minecraft's StructureStart: one generated structure, its start chunk and pieces, drawn chunk by chunk, saved as a tag.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

public class StructureStart {
    public static final StructureStart INVALID_START = new StructureStart(null, new ChunkPos(0, 0), 0, new PiecesContainer(List.of()));
    private final Structure structure;
    private final ChunkPos chunkPos;
    private final int references;
    private final PiecesContainer pieceContainer;

    public StructureStart(Structure structure, ChunkPos chunkPos, int references, PiecesContainer pieceContainer) {
        this.structure = structure;
        this.chunkPos = chunkPos;
        this.references = references;
        this.pieceContainer = pieceContainer;
    }

    public boolean isValid() {
        return !pieceContainer.isEmpty();
    }

    public Structure getStructure() {
        return structure;
    }

    public ChunkPos getChunkPos() {
        return chunkPos;
    }

    public List<StructurePiece> getPieces() {
        return pieceContainer.pieces();
    }

    public BoundingBox getBoundingBox() {
        return pieceContainer.calculateBoundingBox();
    }

    public CompoundTag createTag(StructurePieceSerializationContext context, ChunkPos chunk) {
        CompoundTag tag = new CompoundTag();
        // Always writes the structure's registry key; vanilla writes only the id INVALID for an
        // invalid start.
        tag.putString("id", context.registryAccess().registryOrThrow(Registries.STRUCTURE).getKey(structure).toString());
        tag.putInt("ChunkX", chunk.x);
        tag.putInt("ChunkZ", chunk.z);
        tag.putInt("references", references);
        tag.put("Children", pieceContainer.save(context));
        return tag;
    }

    public static StructureStart loadStaticStart(StructurePieceSerializationContext context, CompoundTag tag, long seed) {
        Structure structure = context.registryAccess().registryOrThrow(Registries.STRUCTURE).get(ResourceLocation.parse(tag.getString("id")));
        // An unknown id gives INVALID_START here; vanilla logs an error and returns null.
        if (structure == null) return INVALID_START;
        return new StructureStart(structure, new ChunkPos(tag.getInt("ChunkX"), tag.getInt("ChunkZ")), tag.getInt("references"),
                PiecesContainer.load(tag.getList("Children", Tag.TAG_COMPOUND), context));
    }

    public void placeInChunk(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
            RandomSource random, BoundingBox chunkBox, ChunkPos chunk) {
        if (!isValid()) return;
        BoundingBox first = getPieces().get(0).getBoundingBox();
        BlockPos pivot = new BlockPos((first.minX() + first.maxX()) / 2, first.minY(), (first.minZ() + first.maxZ()) / 2);
        // Only the pieces are drawn; vanilla then also calls the structure's afterPlace hook.
        for (StructurePiece piece : getPieces()) {
            if (piece.getBoundingBox().intersects(chunkBox)) {
                piece.postProcess(level, structureManager, generator, random, chunkBox, chunk, pivot);
            }
        }
    }
}
