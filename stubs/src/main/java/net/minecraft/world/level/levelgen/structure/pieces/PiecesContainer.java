// Stand-in for Minecraft's PiecesContainer: the pieces of one structure start, saved as tags and reloaded by their piece type.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public record PiecesContainer(List<StructurePiece> pieces) {
    public boolean isEmpty() {
        return pieces.isEmpty();
    }

    public BoundingBox calculateBoundingBox() {
        BoundingBox box = pieces.get(0).getBoundingBox();
        for (StructurePiece piece : pieces) {
            BoundingBox b = piece.getBoundingBox();
            box = new BoundingBox(Math.min(box.minX(), b.minX()), Math.min(box.minY(), b.minY()), Math.min(box.minZ(), b.minZ()),
                    Math.max(box.maxX(), b.maxX()), Math.max(box.maxY(), b.maxY()), Math.max(box.maxZ(), b.maxZ()));
        }
        return box;
    }

    public ListTag save(StructurePieceSerializationContext context) {
        ListTag list = new ListTag();
        pieces.forEach(piece -> list.add(piece.createTag(context)));
        return list;
    }

    public static PiecesContainer load(ListTag list, StructurePieceSerializationContext context) {
        List<StructurePiece> pieces = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.getCompound(i);
            // Ids are parsed as stored; vanilla lowercases them and maps renamed legacy piece ids
            // before the lookup.
            StructurePieceType type = BuiltInRegistries.STRUCTURE_PIECE.get(ResourceLocation.parse(tag.getString("id")));
            // An unknown type is dropped silently; vanilla logs it before skipping.
            if (type != null) pieces.add(type.load(context, tag));
        }
        return new PiecesContainer(pieces);
    }
}
