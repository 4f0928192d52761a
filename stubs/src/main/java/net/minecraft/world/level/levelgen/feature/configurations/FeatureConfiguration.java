// Stand-in for Minecraft's FeatureConfiguration: marker of a feature's configuration.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
