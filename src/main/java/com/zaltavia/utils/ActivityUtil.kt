package com.zaltavia.utils

import android.app.Activity
import android.content.Context

object ActivityUtil {

    /** Whether a context can still show a dialog: an activity neither finishing nor destroyed, or any other context. */
    @JvmStatic
    fun isAvailable(context: Context?): Boolean =
        context != null && (context !is Activity || !(context.isFinishing || context.isDestroyed))
}
