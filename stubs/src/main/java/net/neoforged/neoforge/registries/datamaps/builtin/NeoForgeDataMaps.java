// Stand-in for NeoForge's NeoForgeDataMaps: the built-in data map types.
package net.neoforged.neoforge.registries.datamaps.builtin;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public final class NeoForgeDataMaps {
    /**
     * Only this map is defined here. NeoForge also defines COMPOSTABLES and others.
     */
    public static final DataMapType<Item, FurnaceFuel> FURNACE_FUELS =
            new DataMapType<>(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("neoforge", "furnace_fuels"), FurnaceFuel.CODEC);

    private NeoForgeDataMaps() {
    }
}
