package com.zaltavia.utils;

import android.util.Log;

public class LogUtils {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
