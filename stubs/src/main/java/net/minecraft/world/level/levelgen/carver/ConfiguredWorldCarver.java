// Stand-in for Minecraft's ConfiguredWorldCarver: registry element of vanilla cave carvers, referenced by id only.
package net.minecraft.world.level.levelgen.carver;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;

public final class ConfiguredWorldCarver<WC> {
    /**
     * Any inline carver fails to decode or encode in this stub; vanilla decodes inline carvers by
     * their carver type.
     */
    private static final Codec<ConfiguredWorldCarver<?>> DIRECT_CODEC = Codec.STRING.flatXmap(
            s -> DataResult.error(() -> "Inline carvers are not supported"), c -> DataResult.error(() -> "Inline carvers are not supported"));
    public static final Codec<HolderSet<ConfiguredWorldCarver<?>>> LIST_CODEC = RegistryCodecs.homogeneousList(Registries.CONFIGURED_CARVER, DIRECT_CODEC);

    private ConfiguredWorldCarver() {
    }
}
