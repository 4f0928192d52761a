// Stand-in for Minecraft's InSquarePlacement: spreads a placement randomly inside its chunk.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;

public class InSquarePlacement extends PlacementModifier {
    private static final InSquarePlacement INSTANCE = new InSquarePlacement();
    static final MapCodec<InSquarePlacement> CODEC = MapCodec.unit(INSTANCE);

    public static InSquarePlacement spread() {
        return INSTANCE;
    }

    protected String type() {
        return "in_square";
    }
}
