// Stand-in for Minecraft's StructureManager: the structure starts generated in one level, saved and loaded with it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

public class StructureManager {
    /**
     * Starts are kept in one map here, not read from the chunks as in Minecraft's
     * StructureManager.
     */
    private final Map<Structure, List<StructureStart>> starts = new HashMap<>();

    public void addStart(StructureStart start) {
        starts.computeIfAbsent(start.getStructure(), s -> new ArrayList<>()).add(start);
    }

    public List<StructureStart> startsForStructure(Structure structure) {
        return starts.getOrDefault(structure, List.of());
    }

    public ListTag save(StructurePieceSerializationContext context) {
        ListTag saved = new ListTag();
        starts.values().forEach(list -> list.forEach(start -> saved.add(start.createTag(context, start.getChunkPos()))));
        return saved;
    }

    public void load(ListTag saved, StructurePieceSerializationContext context) {
        for (int i = 0; i < saved.size(); i++) {
            StructureStart start = StructureStart.loadStaticStart(context, saved.getCompound(i), 0L);
            if (start.isValid()) addStart(start);
        }
    }
}
