// Stand-in for Minecraft's StructureManager: the structure starts generated in one level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final Map<Structure, List<StructureStart>> starts = new HashMap<>();

    public void addStart(StructureStart start) {
        starts.computeIfAbsent(start.getStructure(), s -> new ArrayList<>()).add(start);
    }

    public List<StructureStart> startsForStructure(Structure structure) {
        return starts.getOrDefault(structure, List.of());
    }
}
