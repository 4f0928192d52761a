// Stand-in for NeoForge's DataMapProvider: writes data/<ns>/data_maps/<registry>/<name>.json for each data map built.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public abstract class DataMapProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<DataMapType<?, ?>, Builder<?, ?>> builders = new LinkedHashMap<>();

    protected DataMapProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void gather(HolderLookup.Provider provider);

    @SuppressWarnings("unchecked")
    public <T, R> Builder<T, R> builder(DataMapType<R, T> type) {
        return (Builder<T, R>) builders.computeIfAbsent(type, t -> new Builder<>(type));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            gather(provider);
            return CompletableFuture.allOf(builders.values().stream().map(builder -> {
                // Only the registry's path names the folder in this stub, so a registry outside
                // the minecraft namespace writes to data_maps/<path>. NeoForge puts that
                // registry's maps under data_maps/<namespace>/<path>.
                String registry = builder.type.registryKey().location().getPath();
                PackOutput.PathProvider path = output.createPathProvider(PackOutput.Target.DATA_PACK, "data_maps/" + registry);
                return DataProvider.saveStable(cache, builder.toJson(), path.json(builder.type.id()));
            }).toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Data Maps";
    }

    public static class Builder<T, R> {
        private final DataMapType<R, T> type;
        private final JsonObject values = new JsonObject();

        Builder(DataMapType<R, T> type) {
            this.type = type;
        }

        public Builder<T, R> add(Holder<R> holder, T value, boolean replace) {
            JsonObject encoded = type.codec().encodeStart(JsonOps.INSTANCE, value).getOrThrow().getAsJsonObject();
            String id = holder.unwrapKey().orElseThrow().location().toString();
            if (replace) {
                JsonObject entry = new JsonObject();
                entry.addProperty("replace", true);
                entry.add("value", encoded);
                values.add(id, entry);
            } else {
                values.add(id, encoded);
            }
            return this;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.add("values", values);
            return json;
        }
    }
}
