package com.fenritor.pdairport.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * One shared Gson for reading and writing JSON text.
 */
public class GsonHelper {

    private static final Gson gson = new Gson();

    /**
     * Null, empty or malformed JSON gives null.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
