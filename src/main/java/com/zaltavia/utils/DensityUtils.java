package com.zaltavia.utils;

public class DensityUtils {

    public static int dp2px(float dp) {
        return Math.round(dp * Utils.getAppContext().getResources().getDisplayMetrics().density);
    }
}
