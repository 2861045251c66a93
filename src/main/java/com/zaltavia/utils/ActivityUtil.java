package com.zaltavia.utils;

import android.app.Activity;
import android.content.Context;

/** Whether a screen can still show things. */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    /** False for no context and for an activity that is finishing or destroyed. */
    public static boolean isAvailable(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
