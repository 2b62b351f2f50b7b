/*
 * Wraps one shared Gson instance so callers can convert objects to JSON text and back without
 * building their own.
 */
package com.galdedex.pianoscene.utils;

import com.google.gson.Gson;

/**
 * Gson转换
 */
public final class WzhGson {

    private static final Gson sGson = new Gson();

    public static String toJson(Object obj) {
        return sGson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return sGson.fromJson(json, cls);
    }
}
