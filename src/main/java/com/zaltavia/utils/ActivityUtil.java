package com.zaltavia.utils;

import android.app.Activity;
import android.content.Context;

/** Whether a screen can still take UI work. */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    /** A context is available when it is not an activity that is finishing or destroyed (null is not). */
    public static boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
