// Stand-in for NeoForge's LanguageProvider: collects one locale's translations and writes assets/<modid>/lang/<locale>.json.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public abstract class LanguageProvider implements DataProvider {
    private final Map<String, String> data = new TreeMap<>();
    private final PackOutput output;
    private final String modid;
    private final String locale;

    public LanguageProvider(PackOutput output, String modid, String locale) {
        this.output = output;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        data.clear();
        addTranslations();
        JsonObject json = new JsonObject();
        data.forEach(json::addProperty);
        // Writes the file even when no translations were added, unlike NeoForge, which skips the
        // write and returns a completed future when the map is empty.
        return DataProvider.saveStable(cache, json, output.getOutputFolder(PackOutput.Target.RESOURCE_PACK)
                .resolve(modid).resolve("lang").resolve(locale + ".json"));
    }

    @Override
    public String getName() {
        return "Languages: " + locale;
    }

    public void addItem(Supplier<? extends Item> key, String name) {
        add(key.get().getDescriptionId(), name);
    }

    public void addBlock(Supplier<? extends Block> key, String name) {
        add(key.get().getDescriptionId(), name);
    }

    public void addEntityType(Supplier<? extends EntityType<?>> key, String name) {
        add(key.get().getDescriptionId(), name);
    }

    public void add(String key, String value) {
        if (data.put(key, value) != null) {
            throw new IllegalStateException("Duplicate translation key " + key);
        }
    }
}
