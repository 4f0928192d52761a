package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.registry.ModItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.DataMapProvider;
import net.neoforged.neoforge.registries.datamaps.builtin.FurnaceFuel;
import net.neoforged.neoforge.registries.datamaps.builtin.NeoForgeDataMaps;

/** Data maps: which item is fuel, and how long it burns. */
final class ModDataMapProvider extends DataMapProvider {

    /** Burn time of a snapper stick, in ticks. */
    private static final int SNAPPER_STICK_BURN_TICKS = 200;

    ModDataMapProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider);
    }

    @Override
    protected void gather(HolderLookup.Provider provider) {
        // At 20 ticks a second, 200 ticks burn for 10 seconds, which is one vanilla furnace smelt.
        // The false flag merges this entry with other packs' entries instead of replacing them.
        builder(NeoForgeDataMaps.FURNACE_FUELS)
                .add(ModItems.SNAPPER_STICK, new FurnaceFuel(SNAPPER_STICK_BURN_TICKS), false);
    }
}
