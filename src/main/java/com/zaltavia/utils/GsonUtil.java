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

    public static <T> List<T> GsonToList(String json, Class<T> type) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
