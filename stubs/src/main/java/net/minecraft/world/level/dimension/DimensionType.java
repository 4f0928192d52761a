// Stand-in for Minecraft's DimensionType: registry element for a dimension's type, referenced by id only.
package net.minecraft.world.level.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;

public final class DimensionType {
    /**
     * Inline types always fail here, while Minecraft's direct codec decodes the full type.
     */
    private static final Codec<DimensionType> DIRECT_CODEC = Codec.STRING.flatXmap(
            s -> DataResult.error(() -> "Inline dimension types are not supported"), t -> DataResult.error(() -> "Inline dimension types are not supported"));
    public static final Codec<Holder<DimensionType>> CODEC = RegistryFileCodec.create(Registries.DIMENSION_TYPE, DIRECT_CODEC);

    private DimensionType() {
    }
}
