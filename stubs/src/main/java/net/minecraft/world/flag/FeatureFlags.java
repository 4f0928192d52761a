// Stand-in for Minecraft's FeatureFlags: the feature flag registry (vanilla only).
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlags {
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry(Set.of("minecraft:vanilla"));

    private FeatureFlags() {
    }
}
