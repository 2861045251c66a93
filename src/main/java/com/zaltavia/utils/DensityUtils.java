/*
 * Converts between px, dp and sp with the app's display metrics; dp2px and sp2px round to the
 * nearest pixel, e.g. 10 dp at density 2.75 gives 28.
 */
package com.zaltavia.utils;

public class DensityUtils {

    public static float px2dp(int px) {
        return px / Utils.getAppContext().getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        return Math.round(dp * Utils.getAppContext().getResources().getDisplayMetrics().density);
    }

    public static int sp2px(float sp) {
        return Math.round(sp * Utils.getAppContext().getResources().getDisplayMetrics().scaledDensity);
    }
}
