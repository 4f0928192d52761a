// Stand-in for NeoForge's SoundDefinition: one sounds.json entry (its sound files and subtitle).
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public final class SoundDefinition {
    final List<Sound> sounds = new ArrayList<>();
    private String subtitle;

    SoundDefinition() {
    }

    public SoundDefinition with(Sound... sounds) {
        this.sounds.addAll(List.of(sounds));
        return this;
    }

    public SoundDefinition subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        JsonArray files = new JsonArray();
        sounds.forEach(sound -> files.add(sound.name.toString()));
        json.add("sounds", files);
        if (subtitle != null) {
            json.addProperty("subtitle", subtitle);
        }
        return json;
    }

    public static final class Sound {
        final ResourceLocation name;

        Sound(ResourceLocation name) {
            this.name = name;
        }
    }
}
