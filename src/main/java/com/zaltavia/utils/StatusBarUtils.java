/*
 * Makes the status bar transparent and draws the activity's content beneath it.
 */
package com.zaltavia.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * Keeps the default light status icons, the same as passing darkText false.
     */
    public static void transparencyBar(Activity activity) {
        transparencyBar(activity, false);
    }

    /** Lays the screen under a transparent status bar, with dark status icons when darkText is set. */
    public static void transparencyBar(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and the window draws the bar backgrounds, so the
        // transparent colour set below takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
