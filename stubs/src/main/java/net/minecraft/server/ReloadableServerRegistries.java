// Stand-in for Minecraft's ReloadableServerRegistries: the server's loot tables, read from data/<namespace>/loot_table/ on the classpath, and its global loot modifiers.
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.common.loot.LootModifierManager;

public final class ReloadableServerRegistries {
    private ReloadableServerRegistries() {
    }

    public static class Holder {
        private final Map<ResourceKey<LootTable>, LootTable> lootTables = new HashMap<>();
        private final LootModifierManager lootModifierManager = new LootModifierManager();

        public LootTable getLootTable(ResourceKey<LootTable> key) {
            // Each table is read from the classpath on first request and then cached. Minecraft
            // loads all tables on data reload and gives LootTable.EMPTY for an unknown id.
            return lootTables.computeIfAbsent(key, Holder::load);
        }

        public LootModifierManager getLootModifierManager() {
            return lootModifierManager;
        }

        private static LootTable load(ResourceKey<LootTable> key) {
            String path = "data/" + key.location().getNamespace() + "/loot_table/" + key.location().getPath() + ".json";
            try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
                // Vanilla's own tables are not shipped: each stands in as a table with no pools, so that the
                // global loot modifiers still see its id.
                boolean vanilla = key.location().getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE) && !key.equals(BuiltInLootTables.EMPTY);
                if (in == null && !vanilla) return LootTable.EMPTY;
                LootTable table = in == null ? LootTable.lootTable().build()
                        : LootTable.DIRECT_CODEC.parse(JsonOps.INSTANCE, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))).getOrThrow();
                table.setLootTableId(key.location());
                return table;
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read loot table " + path, e);
            }
        }
    }
}
