// Stand-in for Minecraft's TagLoader: reads data/<ns>/tags/<registry>/**.json from the classpath, resolves #tag entries, binds the tags.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public final class TagLoader {
    private TagLoader() {
    }

    public static <T> void loadAndBind(MappedRegistry<T> registry) {
        ResourceLocation key = registry.key().location();
        String folder = "tags/" + (key.getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE) ? "" : key.getNamespace() + "/") + key.getPath();
        Map<ResourceLocation, List<String>> entries = new LinkedHashMap<>();
        ResourceManager.listJson(folder).forEach((id, files) -> {
            List<String> values = new ArrayList<>();
            for (JsonElement json : files) {
                TagFile file = TagFile.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow(e -> new IllegalStateException("Tag " + id + " of " + key + ": " + e));
                if (file.replace()) values.clear();
                values.addAll(file.entries());
            }
            entries.put(id, values);
        });
        Map<ResourceLocation, Set<Holder<T>>> resolved = new LinkedHashMap<>();
        entries.keySet().forEach(id -> resolve(registry, entries, resolved, new HashSet<>(), id));
        resolved.forEach((id, holders) -> registry.getOrCreateTag(TagKey.create(registry.key(), id)).bind(List.copyOf(holders)));
    }

    private static <T> Set<Holder<T>> resolve(MappedRegistry<T> registry, Map<ResourceLocation, List<String>> entries,
            Map<ResourceLocation, Set<Holder<T>>> resolved, Set<ResourceLocation> visiting, ResourceLocation id) {
        Set<Holder<T>> done = resolved.get(id);
        if (done != null) return done;
        // A missing referenced tag or a cycle throws here, while vanilla logs a tag with missing
        // references and leaves it out.
        List<String> values = entries.get(id);
        if (values == null) throw new IllegalStateException("Missing tag #" + id + " of " + registry.key().location());
        if (!visiting.add(id)) throw new IllegalStateException("Tag cycle through #" + id + " of " + registry.key().location());
        Set<Holder<T>> holders = new LinkedHashSet<>();
        for (String value : values) {
            if (value.startsWith("#")) {
                holders.addAll(resolve(registry, entries, resolved, visiting, ResourceLocation.parse(value.substring(1))));
                continue;
            }
            ResourceLocation element = ResourceLocation.parse(value);
            var holder = registry.getHolder(element);
            if (holder.isPresent()) {
                holders.add(holder.get());
            } else if (!element.getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE)) {
                throw new IllegalStateException("Unknown " + element + " in tag #" + id + " of " + registry.key().location());
            }
        }
        resolved.put(id, holders);
        return holders;
    }
}
