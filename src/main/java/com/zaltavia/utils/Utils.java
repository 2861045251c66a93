package com.zaltavia.utils;

import android.content.Context;

/** Holds the application context; the Application sets it first thing in onCreate. */
public class Utils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
