// Stand-in for NeoForge's GlobalLootModifierProvider: writes data/<modid>/loot_modifiers/<name>.json and the neoforge index.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;

public abstract class GlobalLootModifierProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final String modid;
    private final Map<String, IGlobalLootModifier> toSerialize = new LinkedHashMap<>();

    public GlobalLootModifierProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String modid) {
        this.output = output;
        this.registries = registries;
        this.modid = modid;
    }

    protected abstract void start();

    protected void add(String name, IGlobalLootModifier modifier) {
        if (toSerialize.put(name, modifier) != null) {
            throw new IllegalStateException("Duplicate global loot modifier " + name);
        }
    }

    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(lookup -> {
            start();
            Path data = output.getOutputFolder(PackOutput.Target.DATA_PACK);
            List<CompletableFuture<?>> writes = new ArrayList<>();
            JsonArray entries = new JsonArray();
            toSerialize.forEach((name, modifier) -> {
                entries.add(modid + ":" + name);
                writes.add(DataProvider.saveStable(cache, lookup, IGlobalLootModifier.DIRECT_CODEC, modifier,
                        data.resolve(modid).resolve("loot_modifiers").resolve(name + ".json")));
            });
            JsonObject index = new JsonObject();
            index.addProperty("replace", false);
            index.add("entries", entries);
            writes.add(DataProvider.saveStable(cache, index, data.resolve("neoforge").resolve("loot_modifiers").resolve("global_loot_modifiers.json")));
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    public String getName() {
        return "Global Loot Modifiers : " + modid;
    }
}
