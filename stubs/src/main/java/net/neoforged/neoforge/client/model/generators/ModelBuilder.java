// Stand-in for NeoForge's ModelBuilder: a model JSON (parent, textures, render type, elements, display) under construction.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModelBuilder<T extends ModelBuilder<T>> extends ModelFile {
    protected final ExistingFileHelper existingFileHelper;
    protected ModelFile parent;
    protected final Map<String, String> textures = new LinkedHashMap<>();
    protected String renderType;
    protected final List<ElementBuilder> elements = new ArrayList<>();
    protected final TransformsBuilder transforms = new TransformsBuilder();

    protected ModelBuilder(ResourceLocation location, ExistingFileHelper existingFileHelper) {
        super(location);
        this.existingFileHelper = existingFileHelper;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /**
     * Unlike NeoForge, which rejects a null parent and asserts the parent exists, this stub stores
     * any parent unchecked.
     */
    public T parent(ModelFile parent) {
        this.parent = parent;
        return self();
    }

    /**
     * A texture string with no namespace parses to minecraft here, while NeoForge uses the model's
     * own namespace.
     */
    public T texture(String key, String texture) {
        return texture.startsWith("#") ? put(key, texture) : texture(key, ResourceLocation.parse(texture));
    }

    public T texture(String key, ResourceLocation texture) {
        if (!existingFileHelper.exists(texture, ModelProvider.TEXTURE)) {
            throw new IllegalArgumentException("Texture " + texture + " does not exist in any known resource pack");
        }
        return put(key, texture.toString());
    }

    private T put(String key, String texture) {
        textures.put(key, texture);
        return self();
    }

    public T renderType(String renderType) {
        this.renderType = ResourceLocation.parse(renderType).toString();
        return self();
    }

    public ElementBuilder element() {
        ElementBuilder element = new ElementBuilder();
        elements.add(element);
        return element;
    }

    public TransformsBuilder transforms() {
        return transforms;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (parent != null) {
            json.addProperty("parent", parent.getLocation().toString());
        }
        if (renderType != null) {
            json.addProperty("render_type", renderType);
        }
        if (!textures.isEmpty()) {
            JsonObject map = new JsonObject();
            textures.forEach(map::addProperty);
            json.add("textures", map);
        }
        if (!elements.isEmpty()) {
            JsonArray array = new JsonArray();
            elements.forEach(element -> array.add(element.toJson()));
            json.add("elements", array);
        }
        if (!transforms.transforms.isEmpty()) {
            JsonObject display = new JsonObject();
            transforms.transforms.forEach((context, transform) -> display.add(context.getSerializedName(), transform.toJson()));
            json.add("display", display);
        }
        return json;
    }

    private static JsonArray array(float... values) {
        JsonArray array = new JsonArray();
        for (float value : values) {
            array.add(value);
        }
        return array;
    }

    public class TransformsBuilder {
        private final Map<ItemDisplayContext, TransformVecBuilder> transforms = new EnumMap<>(ItemDisplayContext.class);

        public TransformVecBuilder transform(ItemDisplayContext context) {
            return transforms.computeIfAbsent(context, c -> new TransformVecBuilder());
        }

        public T end() {
            return self();
        }

        public class TransformVecBuilder {
            private float[] rotation = {0, 0, 0};
            private float[] translation = {0, 0, 0};
            private float[] scale = {1, 1, 1};

            public TransformVecBuilder rotation(float x, float y, float z) {
                rotation = new float[] {x, y, z};
                return this;
            }

            public TransformVecBuilder translation(float x, float y, float z) {
                translation = new float[] {x, y, z};
                return this;
            }

            public TransformVecBuilder scale(float scale) {
                this.scale = new float[] {scale, scale, scale};
                return this;
            }

            public TransformsBuilder end() {
                return TransformsBuilder.this;
            }

            JsonObject toJson() {
                JsonObject json = new JsonObject();
                json.add("rotation", array(rotation));
                json.add("translation", array(translation));
                json.add("scale", array(scale));
                return json;
            }
        }
    }

    public class ElementBuilder {
        private float[] from = {0, 0, 0};
        private float[] to = {16, 16, 16};
        private final Map<Direction, FaceBuilder> faces = new EnumMap<>(Direction.class);

        /**
         * Coordinates are stored without a range check here; NeoForge rejects any from or to value
         * outside -16 to 32.
         */
        public ElementBuilder from(float x, float y, float z) {
            from = new float[] {x, y, z};
            return this;
        }

        public ElementBuilder to(float x, float y, float z) {
            to = new float[] {x, y, z};
            return this;
        }

        public ElementBuilder allFaces(BiConsumer<Direction, FaceBuilder> action) {
            for (Direction direction : Direction.values()) {
                action.accept(direction, faces.computeIfAbsent(direction, d -> new FaceBuilder()));
            }
            return this;
        }

        public T end() {
            return self();
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.add("from", array(from));
            json.add("to", array(to));
            JsonObject map = new JsonObject();
            faces.forEach((direction, face) -> map.add(direction.getSerializedName(), face.toJson()));
            json.add("faces", map);
            return json;
        }

        public class FaceBuilder {
            private String texture;
            private Direction cullface;
            private float[] uvs;

            public FaceBuilder texture(String texture) {
                this.texture = texture;
                return this;
            }

            public FaceBuilder cullface(Direction cullface) {
                this.cullface = cullface;
                return this;
            }

            public FaceBuilder uvs(float u1, float v1, float u2, float v2) {
                uvs = new float[] {u1, v1, u2, v2};
                return this;
            }

            /**
             * A face with no texture is written with a null texture here, while NeoForge throws
             * when it builds such a face.
             */
            JsonObject toJson() {
                JsonObject json = new JsonObject();
                json.addProperty("texture", texture);
                if (cullface != null) {
                    json.addProperty("cullface", cullface.getSerializedName());
                }
                if (uvs != null) {
                    json.add("uv", array(uvs));
                }
                return json;
            }
        }
    }
}
