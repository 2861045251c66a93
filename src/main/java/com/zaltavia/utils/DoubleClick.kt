package com.zaltavia.utils

import android.os.SystemClock

/** Guards against repeated taps: isFastClick() is true (the click is allowed) unless the last allowed one was under 500 ms ago. */
object DoubleClick {

    private const val INTERVAL = 500L
    private var last = -INTERVAL

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - last in 0 until INTERVAL) return false
        last = now
        return true
    }
}
