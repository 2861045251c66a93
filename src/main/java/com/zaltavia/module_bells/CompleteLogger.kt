/*
 * Rx completion action that only writes a fixed error-level log line.
 */
package com.zaltavia.module_bells

import android.util.Log

import io.reactivex.functions.Action

object CompleteLogger:Action {
    override fun run() {
        Log.e("XXXXXX", "complete")
    }
}
