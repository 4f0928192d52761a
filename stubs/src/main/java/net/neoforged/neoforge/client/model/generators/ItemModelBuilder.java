// Stand-in for NeoForge's ItemModelBuilder: an item model, with predicate overrides.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ItemModelBuilder extends ModelBuilder<ItemModelBuilder> {
    private final List<OverrideBuilder> overrides = new ArrayList<>();

    public ItemModelBuilder(ResourceLocation location, ExistingFileHelper existingFileHelper) {
        super(location, existingFileHelper);
    }

    public OverrideBuilder override() {
        OverrideBuilder override = new OverrideBuilder();
        overrides.add(override);
        return override;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        if (!overrides.isEmpty()) {
            JsonArray array = new JsonArray();
            for (OverrideBuilder override : overrides) {
                JsonObject entry = new JsonObject();
                entry.add("predicate", override.predicates);
                entry.addProperty("model", override.model.getLocation().toString());
                array.add(entry);
            }
            json.add("overrides", array);
        }
        return json;
    }

    public class OverrideBuilder {
        private final JsonObject predicates = new JsonObject();
        private ModelFile model;

        public OverrideBuilder predicate(ResourceLocation key, float value) {
            predicates.addProperty(key.toString(), value);
            return this;
        }

        /**
         * Stores the model without checking that it exists, unlike NeoForge, whose OverrideBuilder
         * asserts that the model file exists when it is set.
         */
        public OverrideBuilder model(ModelFile model) {
            this.model = model;
            return this;
        }

        public ItemModelBuilder end() {
            return ItemModelBuilder.this;
        }
    }
}
