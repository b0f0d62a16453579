package com.android.base.network.convert;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Reads a Float that the server may send as null, "" or a number in a string: null and "" read as 0.
 */
public class FloatJsonSerializer implements JsonDeserializer<Float> {

    @Override
    public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || json.isJsonNull()) {
            return 0f;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isString() && primitive.getAsString().trim().isEmpty()) {
            return 0f;
        }
        return primitive.getAsFloat();
    }
}
