// Stand-in for Minecraft's ComponentSerialization: Component <-> JSON text codecs.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public final class ComponentSerialization {
    public static final Codec<Component> FLAT_CODEC = Codec.STRING.xmap(ComponentSerialization::fromJson, ComponentSerialization::toJson);
    /**
     * CODEC is the string codec here, encoding a component as one JSON string; Minecraft's CODEC
     * gives a nested map.
     */
    public static final Codec<Component> CODEC = FLAT_CODEC;
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC = StreamCodec.of(
            (buffer, component) -> ByteBufCodecs.STRING_UTF8.encode(buffer, toJson(component)), buffer -> fromJson(ByteBufCodecs.STRING_UTF8.decode(buffer)));

    private ComponentSerialization() {
    }

    public static String toJson(Component component) {
        return write(component).toString();
    }

    public static Component fromJson(String json) {
        return read(JsonParser.parseString(json));
    }

    private static JsonElement write(Component c) {
        JsonObject o = new JsonObject();
        MutableComponent m = (MutableComponent) c;
        if (m.isTranslatable()) {
            o.addProperty("translate", m.getKey());
            if (m.getArgs().length > 0) {
                JsonArray with = new JsonArray();
                for (Object arg : m.getArgs()) with.add(arg instanceof Component a ? write(a) : new com.google.gson.JsonPrimitive(String.valueOf(arg)));
                o.add("with", with);
            }
        } else {
            o.addProperty("text", m.getContentsString());
        }
        Style s = c.getStyle();
        // This stub always writes hex, so a named color like red reads back as hex; Minecraft
        // writes the name.
        if (s.color() != null) o.addProperty("color", String.format("#%06X", s.color()));
        if (s.bold()) o.addProperty("bold", true);
        if (s.italic()) o.addProperty("italic", true);
        if (s.underlined()) o.addProperty("underlined", true);
        if (s.strikethrough()) o.addProperty("strikethrough", true);
        if (s.obfuscated()) o.addProperty("obfuscated", true);
        if (!c.getSiblings().isEmpty()) {
            JsonArray extra = new JsonArray();
            c.getSiblings().forEach(sibling -> extra.add(write(sibling)));
            o.add("extra", extra);
        }
        return o;
    }

    private static Component read(JsonElement json) {
        if (json.isJsonPrimitive()) return Component.literal(json.getAsString());
        if (json.isJsonArray()) {
            // An array becomes an empty parent holding every element; Minecraft takes the first
            // element as parent and appends the rest.
            MutableComponent all = Component.empty();
            json.getAsJsonArray().forEach(e -> all.append(read(e)));
            return all;
        }
        JsonObject o = json.getAsJsonObject();
        MutableComponent c;
        if (o.has("translate")) {
            JsonArray with = o.has("with") ? o.getAsJsonArray("with") : new JsonArray();
            Object[] args = new Object[with.size()];
            for (int i = 0; i < args.length; i++) args[i] = with.get(i).isJsonPrimitive() ? with.get(i).getAsString() : read(with.get(i));
            c = Component.translatable(o.get("translate").getAsString(), args);
        } else {
            c = Component.literal(o.has("text") ? o.get("text").getAsString() : "");
        }
        Style s = Style.EMPTY;
        if (o.has("color")) {
            String color = o.get("color").getAsString();
            ChatFormatting named = ChatFormatting.getByName(color);
            s = named != null ? s.withColor(named) : s.withColor(Integer.parseInt(color.substring(1), 16));
        }
        s = new Style(s.color(), flag(o, "bold"), flag(o, "italic"), flag(o, "underlined"), flag(o, "strikethrough"), flag(o, "obfuscated"));
        c.setStyle(s);
        if (o.has("extra")) o.getAsJsonArray("extra").forEach(e -> c.append(read(e)));
        return c;
    }

    private static boolean flag(JsonObject o, String name) {
        return o.has(name) && o.get(name).getAsBoolean();
    }
}
