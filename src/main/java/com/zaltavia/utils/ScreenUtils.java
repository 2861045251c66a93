/*
 * The screen width in pixels, from the app's display metrics.
 */
package com.zaltavia.utils;

public class ScreenUtils {

    public static int getScreenWidth() {
        return Utils.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }
}
