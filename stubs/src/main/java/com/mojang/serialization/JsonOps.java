// Stand-in for DataFixerUpper's JsonOps: codec trees as Gson JsonElements.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}

    public JsonElement createNumeric(Number value) {
        return new JsonPrimitive(value);
    }

    public JsonElement createBoolean(boolean value) {
        return new JsonPrimitive(value);
    }

    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    public JsonElement createList(List<JsonElement> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    public JsonElement createMap(Map<String, JsonElement> values) {
        JsonObject object = new JsonObject();
        values.forEach(object::add);
        return object;
    }

    public DataResult<Number> getNumberValue(JsonElement input) {
        return input instanceof JsonPrimitive p && p.isNumber()
                ? DataResult.success(p.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
    }

    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        return input instanceof JsonPrimitive p && p.isBoolean()
                ? DataResult.success(p.getAsBoolean()) : getNumberValue(input).map(n -> n.intValue() != 0);
    }

    /**
     * A number primitive fails here as not a string, unlike DataFixerUpper's JsonOps, which
     * returns the number's text.
     */
    public DataResult<String> getStringValue(JsonElement input) {
        return input instanceof JsonPrimitive p && p.isString()
                ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + input);
    }

    public DataResult<List<JsonElement>> getList(JsonElement input) {
        return input instanceof JsonArray array
                ? DataResult.success(new ArrayList<>(array.asList())) : DataResult.error(() -> "Not a list: " + input);
    }

    public DataResult<Map<String, JsonElement>> getMap(JsonElement input) {
        return input instanceof JsonObject object
                ? DataResult.success(new LinkedHashMap<>(object.asMap())) : DataResult.error(() -> "Not a map: " + input);
    }
}
