// Stand-in for Minecraft's StructureType: the registered codec of one kind of structure.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.MapCodec;

public interface StructureType<S extends Structure> {
    MapCodec<S> codec();
}
