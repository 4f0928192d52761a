// Stand-in for Minecraft's StructureManager: where each structure has started in one level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;

public class StructureManager {
    private final Map<Structure, List<BlockPos>> starts = new HashMap<>();

    public void addStart(Structure structure, BlockPos pos) {
        starts.computeIfAbsent(structure, s -> new ArrayList<>()).add(pos);
    }

    public List<BlockPos> startsOf(Structure structure) {
        return starts.getOrDefault(structure, List.of());
    }
}
