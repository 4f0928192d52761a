// Stand-in for Minecraft's Climate: multi-noise parameter points (ranges per noise axis) mapped to values.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

public final class Climate {
    private Climate() {
    }

    public static ParameterPoint parameters(float temperature, float humidity, float continentalness, float erosion, float depth,
            float weirdness, float offset) {
        return new ParameterPoint(Parameter.point(temperature), Parameter.point(humidity), Parameter.point(continentalness),
                Parameter.point(erosion), Parameter.point(depth), Parameter.point(weirdness), offset);
    }

    /**
     * Bounds stay floats here; Minecraft quantizes them to longs.
     */
    public record Parameter(float min, float max) {
        public static final Codec<Parameter> CODEC = new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Parameter input) {
                return DataResult.success(input.min == input.max ? ops.createNumeric(input.min)
                        : ops.createList(List.of(ops.createNumeric(input.min), ops.createNumeric(input.max))));
            }

            public <T> DataResult<Parameter> parse(DynamicOps<T> ops, T input) {
                DataResult<Float> single = FLOAT.parse(ops, input);
                // Nothing checks that values lie within -2 to 2 or that min is not above max;
                // Minecraft's codec rejects both.
                return single.isSuccess() ? single.map(Parameter::point) : FLOAT.listOf().parse(ops, input).flatMap(values -> values.size() == 2
                        ? DataResult.success(new Parameter(values.get(0), values.get(1))) : DataResult.error(() -> "Expected [min, max]"));
            }
        };

        public static Parameter point(float value) {
            return new Parameter(value, value);
        }
    }

    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion, Parameter depth,
            Parameter weirdness, float offset) {
        public static final Codec<ParameterPoint> CODEC = RecordCodecBuilder.create(i -> i.group(
                Parameter.CODEC.fieldOf("temperature").forGetter(ParameterPoint::temperature),
                Parameter.CODEC.fieldOf("humidity").forGetter(ParameterPoint::humidity),
                Parameter.CODEC.fieldOf("continentalness").forGetter(ParameterPoint::continentalness),
                Parameter.CODEC.fieldOf("erosion").forGetter(ParameterPoint::erosion),
                Parameter.CODEC.fieldOf("depth").forGetter(ParameterPoint::depth),
                Parameter.CODEC.fieldOf("weirdness").forGetter(ParameterPoint::weirdness),
                Codec.FLOAT.fieldOf("offset").forGetter(ParameterPoint::offset)).apply(i, ParameterPoint::new));
    }

    public static class ParameterList<T> {
        private final List<Pair<ParameterPoint, T>> values;

        public ParameterList(List<Pair<ParameterPoint, T>> values) {
            this.values = values;
        }

        public List<Pair<ParameterPoint, T>> values() {
            return values;
        }
    }
}
