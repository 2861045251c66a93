package com.zaltavia.module_bells

import android.net.Uri

import com.media.audio.PlayStateListener

import com.zaltavia.utils.LogUtils

/**
 * Logs each playback state change of a question's ring under the tag "startPlay".
 */
class PlayLogger : PlayStateListener {
    override fun onStart(uri: Uri?) {
        LogUtils.e("startPlay", "onStart")
    }

    override fun onStop(uri: Uri?) {
        LogUtils.e("startPlay", "onStop")
    }

    override fun onComplete(uri: Uri?) {
        LogUtils.e("startPlay", "onComplete")
    }
}
