// Stand-in for Minecraft's DataProvider: one generator of pack files, plus stable JSON saving.
package net.minecraft.data;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;

public interface DataProvider {
    CompletableFuture<?> run(CachedOutput output);

    String getName();

    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        try {
            String text = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(sorted(json));
            output.writeIfNeeded(path, (text + "\n").getBytes(StandardCharsets.UTF_8));
            return CompletableFuture.completedFuture(null);
        } catch (IOException e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    static <T> CompletableFuture<?> saveStable(CachedOutput output, HolderLookup.Provider registries, Codec<T> codec, T value, Path path) {
        // The registries argument is ignored and plain JsonOps is used, while Minecraft encodes
        // through registries.createSerializationContext.
        return saveStable(output, codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow(), path);
    }

    private static JsonElement sorted(JsonElement json) {
        if (json.isJsonArray()) {
            json.getAsJsonArray().asList().replaceAll(DataProvider::sorted);
        } else if (json.isJsonObject()) {
            JsonObject copy = new JsonObject();
            // Sorts keys purely alphabetically, while Minecraft's comparator puts some keys, such
            // as type, first.
            new TreeMap<>(json.getAsJsonObject().asMap()).forEach((key, value) -> copy.add(key, sorted(value)));
            return copy;
        }
        return json;
    }
}
