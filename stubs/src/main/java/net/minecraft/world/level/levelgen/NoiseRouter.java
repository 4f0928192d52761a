// Stand-in for Minecraft's NoiseRouter: the named density functions of a noise generator (data only).
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import java.util.Map;

public record NoiseRouter(Map<String, DensityFunction> functions) {
    public static final Codec<NoiseRouter> CODEC = Codec.unboundedMap(Codec.STRING, DensityFunction.CODEC).xmap(NoiseRouter::new, NoiseRouter::functions);
}
