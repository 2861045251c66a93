package com.zaltavia.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String GsonString(Object value) {
        return GSON.toJson(value);
    }
}
