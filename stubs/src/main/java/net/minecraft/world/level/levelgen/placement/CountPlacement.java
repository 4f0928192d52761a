// Stand-in for Minecraft's CountPlacement: repeats a placement a fixed number of times.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public class CountPlacement extends PlacementModifier {
    /**
     * Unchecked int here; vanilla takes an int provider within 0 to 256.
     */
    static final MapCodec<CountPlacement> CODEC = Codec.INT.fieldOf("count").xmap(CountPlacement::new, placement -> placement.count);
    private final int count;

    private CountPlacement(int count) {
        this.count = count;
    }

    public static CountPlacement of(int count) {
        return new CountPlacement(count);
    }

    protected String type() {
        return "count";
    }
}
