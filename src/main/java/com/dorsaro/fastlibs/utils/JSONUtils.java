/*
 * Converts objects to and from JSON with two shared Gson instances, one that writes null fields
 * and one that omits them. Parsing uses the latter; the null setting only affects output.
 */
package com.dorsaro.fastlibs.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * JSON转换（Gson）
 */
public class JSONUtils {
    private static final Gson GSON = new Gson();
    private static final Gson GSON_WITH_NULLS = new GsonBuilder().serializeNulls().create();

    /**
     * 转成JSON，包含值为null的字段
     */
    public static String toJson(Object object) {
        return toJson(object, true);
    }

    /**
     * 转成JSON
     *
     * @param includeNulls 是否包含值为null的字段
     */
    public static String toJson(Object object, boolean includeNulls) {
        return includeNulls ? GSON_WITH_NULLS.toJson(object) : GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * TypeToken carries generic arguments, such as List<Foo>, that a Class cannot.
     */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }
}
