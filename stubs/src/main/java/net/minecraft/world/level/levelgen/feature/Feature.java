// Stand-in for Minecraft's Feature: a kind of world feature, named by id, with its configuration codec.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class Feature<FC extends FeatureConfiguration> {
    public static final Feature<OreConfiguration> ORE = new Feature<>(ResourceLocation.withDefaultNamespace("ore"), OreConfiguration.CODEC);
    private final ResourceLocation id;
    private final Codec<FC> configCodec;

    private Feature(ResourceLocation id, Codec<FC> configCodec) {
        this.id = id;
        this.configCodec = configCodec;
    }

    public ResourceLocation id() {
        return id;
    }

    public Codec<FC> configCodec() {
        return configCodec;
    }

    /**
     * Any id, known or not, gives ORE in this stub; vanilla looks features up in its registry.
     */
    static Feature<?> byId(ResourceLocation id) {
        return ORE;
    }
}
