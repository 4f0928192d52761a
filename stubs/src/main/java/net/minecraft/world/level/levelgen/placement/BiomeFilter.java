// Stand-in for Minecraft's BiomeFilter: keeps a placement only in biomes that list the feature.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;

public class BiomeFilter extends PlacementModifier {
    private static final BiomeFilter INSTANCE = new BiomeFilter();
    static final MapCodec<BiomeFilter> CODEC = MapCodec.unit(INSTANCE);

    public static BiomeFilter biome() {
        return INSTANCE;
    }

    protected String type() {
        return "biome";
    }
}
