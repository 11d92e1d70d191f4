/*
 * Wraps one shared Gson instance and a JsonParser and turns every parse or conversion failure into
 * a null result instead of an exception. Callers therefore must treat null as "could not read" as
 * well as "no value".
 */
package com.sdk.tysdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * JSON through Gson.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * The bean read from json, or null where the text does not parse into it.
     */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        // Any exception from Gson, such as malformed text or a type mismatch, is swallowed, so a
        // null result cannot be told apart from a failure.
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The value of a top-level field of a JSON object: a string or number as its text, an object or
     * array as its JSON; null where json is no object or the field is missing or null.
     */
    public static String getFieldValue(String json, String key) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            JsonElement value = object.get(key);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            // For example, with {"n":5,"o":{"a":1}}, key n gives "5" and key o gives {"a":1}; a
            // JSON null or a missing key goes through the null return above instead.
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
