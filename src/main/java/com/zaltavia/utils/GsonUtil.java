package com.zaltavia.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String GsonString(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T GsonToBean(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** A copy of an object, through its JSON. */
    public static <T> T GsonToBean(Object object, Class<T> type) {
        return GSON.fromJson(GSON.toJson(object), type);
    }

    public static <T> List<T> GsonToList(String json, Class<T> type) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    /** GsonToBean under the name the ad config readers call it by. */
    public static <T> T parse(String json, Class<T> type) {
        return GsonToBean(json, type);
    }

    /** GsonToBean under the name the ad config readers call it by. */
    public static <T> T fromJson(String json, Class<T> type) {
        return GsonToBean(json, type);
    }

    /** GsonToList under the name the ad config readers call it by. */
    public static <T> List<T> parseList(String json, Class<T> type) {
        return GsonToList(json, type);
    }
}
