// Stand-in for NeoForge's ConfiguredModel: one model choice of a block state variant.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

public final class ConfiguredModel {
    public final ModelFile model;

    public ConfiguredModel(ModelFile model) {
        this.model = model;
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.getLocation().toString());
        return json;
    }
}
