// Stand-in for NeoForge's LootModifierManager: the global loot modifiers listed by data/neoforge/loot_modifiers/global_loot_modifiers.json, decoded through their codecs.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class LootModifierManager {
    private static final ResourceLocation INDEX = ResourceLocation.fromNamespaceAndPath("neoforge", "global_loot_modifiers");
    private final List<IGlobalLootModifier> modifiers = new ArrayList<>();

    public LootModifierManager() {
        Map<ResourceLocation, List<JsonElement>> files = ResourceManager.listJson("loot_modifiers");
        Set<ResourceLocation> entries = new LinkedHashSet<>();
        for (JsonElement index : files.getOrDefault(INDEX, List.of())) {
            JsonObject object = index.getAsJsonObject();
            if (object.has("replace") && object.get("replace").getAsBoolean()) entries.clear();
            object.getAsJsonArray("entries").forEach(entry -> entries.add(ResourceLocation.parse(entry.getAsString())));
        }
        for (ResourceLocation entry : entries) {
            List<JsonElement> file = files.get(entry);
            // A modifier that fails to decode throws in this stub. NeoForge's manager logs a
            // warning and leaves that modifier out.
            modifiers.add(IGlobalLootModifier.DIRECT_CODEC.parse(JsonOps.INSTANCE, file.get(file.size() - 1))
                    .getOrThrow(e -> new IllegalStateException("Global loot modifier " + entry + ": " + e)));
        }
    }

    public List<IGlobalLootModifier> getAllLootMods() {
        return modifiers;
    }
}
