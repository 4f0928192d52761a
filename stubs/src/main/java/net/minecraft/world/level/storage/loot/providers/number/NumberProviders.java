// Stand-in for Minecraft's NumberProviders: the number provider types and their codec (constants inline as numbers).
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public final class NumberProviders {
    /**
     * Only constant and uniform are registered; Minecraft also has binomial, score and other
     * types, which cannot be read or written here.
     */
    private static final Map<ResourceLocation, MapCodec<? extends NumberProvider>> TYPES = Map.of(
            ResourceLocation.withDefaultNamespace("constant"), ConstantValue.CODEC,
            ResourceLocation.withDefaultNamespace("uniform"), UniformGenerator.CODEC);
    private static final Codec<NumberProvider> TYPED = ResourceLocation.CODEC.dispatch("type", p -> typeOf(TYPES, p.codec()), TYPES::get);
    public static final Codec<NumberProvider> CODEC = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, NumberProvider input) {
            return input instanceof ConstantValue c ? DataResult.success(ops.createNumeric(c.value())) : TYPED.encodeStart(ops, input);
        }

        public <T> DataResult<NumberProvider> parse(DynamicOps<T> ops, T input) {
            DataResult<Number> number = ops.getNumberValue(input);
            return number.isSuccess() ? number.map(n -> new ConstantValue(n.floatValue())) : TYPED.parse(ops, input);
        }
    };

    private NumberProviders() {
    }

    public static <K, V> K typeOf(Map<K, V> types, V codec) {
        return types.entrySet().stream().filter(e -> e.getValue() == codec).findFirst().orElseThrow().getKey();
    }
}
