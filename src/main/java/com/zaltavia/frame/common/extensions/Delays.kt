package com.zaltavia.frame.common.extensions

import android.os.Handler
import android.os.Looper

/** Runs [action] on the main thread after [delayMillis]. */
fun postDelayed(delayMillis: Long, action: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(action, delayMillis)
}

/** Delays tied to a lifecycle owner: the block runs unless the owner is destroyed by then. */
object LifecycleOwner {
    fun postDelayed(owner: androidx.lifecycle.LifecycleOwner, delayMillis: Long, action: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (owner.lifecycle.currentState != androidx.lifecycle.Lifecycle.State.DESTROYED) {
                action()
            }
        }, delayMillis)
    }
}
