// Stand-in for Minecraft's LootTableProvider: runs the loot sub-providers and writes data/<ns>/loot_table/<path>.json.
package net.minecraft.data.loot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final Set<ResourceKey<LootTable>> requiredTables;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders,
            CompletableFuture<HolderLookup.Provider> registries) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_table");
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
        this.registries = registries;
    }

    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(lookup -> {
            Map<ResourceKey<LootTable>, LootTable> tables = new LinkedHashMap<>();
            for (SubProviderEntry entry : subProviders) {
                entry.provider().apply(lookup).generate((key, builder) -> {
                    // No random sequence is set here, while Minecraft's provider sets it to the
                    // table's id before building.
                    if (tables.put(key, builder.setParamSet(entry.paramSet()).build()) != null) {
                        throw new IllegalStateException("Duplicate loot table " + key.location());
                    }
                });
            }
            // Throws on the first missing table and runs no validation pass, while Minecraft's
            // provider checks tables against their parameter sets and reports all problems
            // together.
            requiredTables.stream().filter(key -> !tables.containsKey(key)).findFirst().ifPresent(key -> {
                throw new IllegalStateException("Missing built-in table: " + key.location());
            });
            List<CompletableFuture<?>> writes = new ArrayList<>();
            tables.forEach((key, table) -> writes.add(DataProvider.saveStable(output, lookup, LootTable.DIRECT_CODEC, table, pathProvider.json(key.location()))));
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    public String getName() {
        return "Loot Tables";
    }

    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, LootContextParamSet paramSet) {
    }
}
