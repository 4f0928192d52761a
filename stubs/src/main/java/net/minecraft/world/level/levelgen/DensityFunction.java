// Stand-in for Minecraft's DensityFunction: a noise-router input, either a constant or a named density function.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.resources.ResourceLocation;

public interface DensityFunction {
    Codec<DensityFunction> CODEC = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, DensityFunction input) {
            return input instanceof Reference reference ? ResourceLocation.CODEC.encodeStart(ops, reference.id())
                    : DataResult.success(ops.createNumeric(((Constant) input).value()));
        }

        // Only a number or an id parses here, while Minecraft also accepts inline density function
        // objects.
        public <T> DataResult<DensityFunction> parse(DynamicOps<T> ops, T input) {
            DataResult<Float> constant = FLOAT.parse(ops, input);
            return constant.isSuccess() ? constant.map(Constant::new) : ResourceLocation.CODEC.parse(ops, input).map(Reference::new);
        }
    };

    record Constant(float value) implements DensityFunction {
    }

    record Reference(ResourceLocation id) implements DensityFunction {
    }
}
