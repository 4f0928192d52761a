// Stand-in for Minecraft's MinMaxBounds: optional lower and upper bounds of a number.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

public interface MinMaxBounds {
    record Ints(Optional<Integer> min, Optional<Integer> max) implements MinMaxBounds {
        /**
         * Reads only the min/max object form; Minecraft's codec also accepts a bare number as an
         * exact bound.
         */
        public static final Codec<Ints> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.optionalFieldOf("min").forGetter(Ints::min),
                Codec.INT.optionalFieldOf("max").forGetter(Ints::max)).apply(i, Ints::new));

        public static Ints atLeast(int min) {
            return new Ints(Optional.of(min), Optional.empty());
        }

        public boolean matches(int value) {
            return min.map(m -> value >= m).orElse(true) && max.map(m -> value <= m).orElse(true);
        }
    }
}
