// Stand-in for Minecraft's VanillaRegistries: the built-in registries plus the vanilla data-driven entries the stand-in ships.
package net.minecraft.data.registries;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.enchantment.Enchantments;

public final class VanillaRegistries {
    /**
     * Only enchantments get entries here; Minecraft also fills biomes, features and more.
     */
    private static final RegistrySetBuilder BUILDER = new RegistrySetBuilder().add(Registries.ENCHANTMENT, Enchantments::bootstrap);

    private VanillaRegistries() {
    }

    public static HolderLookup.Provider createLookup() {
        return BUILDER.build(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));
    }
}
