// Stand-in for NeoForge's GatherDataEvent: posted on the mod bus by the data run so the mod adds its data providers.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * Keeps the mod container but, unlike NeoForge's GatherDataEvent, has no getModContainer getter
 * and no includeDev or includeReports flags.
 */
public class GatherDataEvent extends Event implements IModBusEvent {
    private final ModContainer modContainer;
    private final DataGenerator generator;
    private final ExistingFileHelper existingFileHelper;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final boolean client;
    private final boolean server;

    public GatherDataEvent(ModContainer modContainer, DataGenerator generator, ExistingFileHelper existingFileHelper,
                           CompletableFuture<HolderLookup.Provider> lookupProvider, boolean client, boolean server) {
        this.modContainer = modContainer;
        this.generator = generator;
        this.existingFileHelper = existingFileHelper;
        this.lookupProvider = lookupProvider;
        this.client = client;
        this.server = server;
    }

    public DataGenerator getGenerator() {
        return generator;
    }

    public ExistingFileHelper getExistingFileHelper() {
        return existingFileHelper;
    }

    public CompletableFuture<HolderLookup.Provider> getLookupProvider() {
        return lookupProvider;
    }

    public boolean includeClient() {
        return client;
    }

    public boolean includeServer() {
        return server;
    }
}
