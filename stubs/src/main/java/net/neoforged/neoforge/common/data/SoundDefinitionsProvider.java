// Stand-in for NeoForge's SoundDefinitionsProvider: writes assets/<modid>/sounds.json, checking that each sound file exists.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.sounds.SoundEvent;

public abstract class SoundDefinitionsProvider implements DataProvider {
    private final PackOutput output;
    private final String modId;
    private final ExistingFileHelper helper;
    private final Map<String, SoundDefinition> sounds = new LinkedHashMap<>();

    protected SoundDefinitionsProvider(PackOutput output, String modId, ExistingFileHelper helper) {
        this.output = output;
        this.modId = modId;
        this.helper = helper;
    }

    public abstract void registerSounds();

    protected static SoundDefinition definition() {
        return new SoundDefinition();
    }

    protected static SoundDefinition.Sound sound(ResourceLocation name) {
        return new SoundDefinition.Sound(name);
    }

    protected void add(Supplier<SoundEvent> event, SoundDefinition definition) {
        ResourceLocation id = event.get().getLocation();
        if (!id.getNamespace().equals(modId)) {
            throw new IllegalArgumentException("Sound event " + id + " is not in namespace " + modId);
        }
        // A second definition for the same sound path silently replaces the first here, whereas
        // NeoForge's provider throws an IllegalStateException on a duplicate sound event.
        sounds.put(id.getPath(), definition);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        sounds.clear();
        registerSounds();
        JsonObject json = new JsonObject();
        sounds.forEach((name, definition) -> {
            for (SoundDefinition.Sound sound : definition.sounds) {
                if (!helper.exists(sound.name, PackType.CLIENT_RESOURCES, ".ogg", "sounds")) {
                    throw new IllegalStateException("Sound file " + sound.name + " of " + name + " does not exist");
                }
            }
            json.add(name, definition.toJson());
        });
        return DataProvider.saveStable(cache, json, output.getOutputFolder(PackOutput.Target.RESOURCE_PACK).resolve(modId).resolve("sounds.json"));
    }

    @Override
    public String getName() {
        return "Sound Definitions";
    }
}
