// Stand-in for Minecraft's StructurePlacement: where the starts of a structure set may lie, written with its "type".
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;

public abstract class StructurePlacement {
    public static final Codec<StructurePlacement> CODEC = Codec.lazyInitialized(() -> ResourceLocation.CODEC.dispatch("type",
            placement -> ResourceLocation.withDefaultNamespace("random_spread"), id -> RandomSpreadStructurePlacement.CODEC));
}
