// Stand-in for NeoForge's DatapackBuiltinEntriesProvider: builds worldgen registry entries and writes the mod's as JSON.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.RegistryOps;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder builder,
            Set<String> modIds) {
        this.output = output;
        this.registries = registries.thenApply(builder::build);
        this.modIds = modIds;
    }

    public CompletableFuture<HolderLookup.Provider> getRegistryProvider() {
        return registries;
    }

    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(provider -> {
            RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, provider);
            List<CompletableFuture<?>> writes = new ArrayList<>();
            Stream.concat(RegistryDataLoader.WORLDGEN_REGISTRIES.stream(), RegistryDataLoader.DIMENSION_REGISTRIES.stream())
                    .forEach(data -> writes.addAll(write(cache, provider, ops, data)));
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    private <T> List<CompletableFuture<?>> write(CachedOutput cache, HolderLookup.Provider provider, RegistryOps<JsonElement> ops,
            RegistryDataLoader.RegistryData<T> data) {
        PackOutput.PathProvider paths = output.createRegistryElementsPathProvider(data.key());
        return provider.<T>lookup(data.key()).stream().flatMap(HolderLookup::listElements)
                .filter(holder -> modIds.contains(holder.key().location().getNamespace()))
                .<CompletableFuture<?>>map(holder -> DataProvider.saveStable(cache, encode(ops, data, holder), paths.json(holder.key().location())))
                .toList();
    }

    private static <T> JsonElement encode(RegistryOps<JsonElement> ops, RegistryDataLoader.RegistryData<T> data, Holder.Reference<T> holder) {
        return data.elementCodec().encodeStart(ops, holder.value())
                .getOrThrow(error -> new IllegalStateException("Couldn't encode " + holder.key().location() + ": " + error));
    }

    public String getName() {
        return "Registries";
    }
}
