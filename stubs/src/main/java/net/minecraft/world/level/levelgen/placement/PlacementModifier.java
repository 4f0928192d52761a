// Stand-in for Minecraft's PlacementModifier: one step of a placed feature's placement, written with its "type".
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;

public abstract class PlacementModifier {
    public static final Codec<PlacementModifier> CODEC = Codec.lazyInitialized(() -> ResourceLocation.CODEC.dispatch("type",
            modifier -> ResourceLocation.withDefaultNamespace(modifier.type()), id -> switch (id.getPath()) {
                case "count" -> CountPlacement.CODEC;
                case "in_square" -> InSquarePlacement.CODEC;
                case "height_range" -> HeightRangePlacement.CODEC;
                default -> BiomeFilter.CODEC;
            }));

    protected abstract String type();
}
