/*
 * Forwards each call to android.util.Log at the matching level (info, debug, warning or error)
 * with the same tag and message.
 */
package com.zaltavia.utils;

import android.util.Log;

public class LogUtils {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
