// Stand-in for Minecraft's ReloadableServerRegistries: the server's loot tables, read from data/<namespace>/loot_table/ on the classpath.
package net.minecraft.server;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public final class ReloadableServerRegistries {
    private ReloadableServerRegistries() {
    }

    public static class Holder {
        private final Map<ResourceKey<LootTable>, LootTable> lootTables = new HashMap<>();

        public LootTable getLootTable(ResourceKey<LootTable> key) {
            return lootTables.computeIfAbsent(key, Holder::load);
        }

        private static LootTable load(ResourceKey<LootTable> key) {
            String path = "data/" + key.location().getNamespace() + "/loot_table/" + key.location().getPath() + ".json";
            try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
                if (in == null) return LootTable.EMPTY;
                return LootTable.DIRECT_CODEC.parse(JsonOps.INSTANCE, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
                        .getOrThrow();
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read loot table " + path, e);
            }
        }
    }
}
