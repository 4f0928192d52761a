// Stand-in for Minecraft's ConfiguredFeature: a feature with its configuration, written as {"type", "config"}.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    /**
     * Every type id decodes as an ore feature here because Feature.byId ignores its id; vanilla
     * dispatches through the feature registry.
     */
    public static final Codec<ConfiguredFeature<?, ?>> DIRECT_CODEC = ResourceLocation.CODEC.dispatch("type",
            configured -> configured.feature().id(), id -> configCodec(Feature.byId(id)));
    public static final Codec<Holder<ConfiguredFeature<?, ?>>> CODEC = RegistryFileCodec.create(Registries.CONFIGURED_FEATURE, DIRECT_CODEC);

    private static <C extends FeatureConfiguration> MapCodec<ConfiguredFeature<?, ?>> configCodec(Feature<C> feature) {
        return feature.configCodec().fieldOf("config").xmap(config -> new ConfiguredFeature<>(feature, config), ConfiguredFeature::<C>cast);
    }

    @SuppressWarnings("unchecked")
    private static <C extends FeatureConfiguration> C cast(ConfiguredFeature<?, ?> configured) {
        return (C) configured.config();
    }
}
