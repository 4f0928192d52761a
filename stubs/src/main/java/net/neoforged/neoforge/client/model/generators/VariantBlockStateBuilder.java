// Stand-in for NeoForge's VariantBlockStateBuilder: a block state file of "variants", one per property combination.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import net.minecraft.world.level.block.state.properties.Property;

public class VariantBlockStateBuilder {
    private final Map<String, List<ConfiguredModel>> variants = new TreeMap<>();

    public PartialBlockstate partialState() {
        return new PartialBlockstate();
    }

    /**
     * A repeated variant silently replaces its earlier models here; NeoForge rejects a state that
     * already has models.
     */
    VariantBlockStateBuilder setModels(String variant, ConfiguredModel... models) {
        variants.put(variant, List.of(models));
        return this;
    }

    JsonObject toJson() {
        JsonObject map = new JsonObject();
        variants.forEach((variant, models) -> {
            JsonElement value;
            if (models.size() == 1) {
                value = models.get(0).toJson();
            } else {
                JsonArray array = new JsonArray();
                models.forEach(model -> array.add(model.toJson()));
                value = array;
            }
            map.add(variant, value);
        });
        JsonObject json = new JsonObject();
        json.add("variants", map);
        return json;
    }

    public class PartialBlockstate {
        private final Map<String, String> values = new TreeMap<>();

        public <T extends Comparable<T>> PartialBlockstate with(Property<T> property, T value) {
            values.put(property.getName(), property.getName(value));
            return this;
        }

        public VariantBlockStateBuilder setModels(ConfiguredModel... models) {
            String variant = values.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining(","));
            return VariantBlockStateBuilder.this.setModels(variant, models);
        }
    }
}
