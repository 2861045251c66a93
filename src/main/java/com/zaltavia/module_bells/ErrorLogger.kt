/*
 * Rx error consumer that logs the given throwable, null included, at error level.
 */
package com.zaltavia.module_bells

import android.util.Log

import io.reactivex.functions.Consumer

object ErrorLogger:Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        Log.e("XXXXXX", "throw:$throwable")
    }
}
