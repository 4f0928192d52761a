// Stand-in for Minecraft's PlacementUtils: builds placed-feature keys.
package net.minecraft.data.worldgen.placement;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Has only createKey, while Minecraft's class also holds registration helpers.
 */
public final class PlacementUtils {
    private PlacementUtils() {
    }

    public static ResourceKey<PlacedFeature> createKey(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.withDefaultNamespace(name));
    }
}
