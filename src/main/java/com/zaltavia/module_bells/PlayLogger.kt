package com.zaltavia.module_bells

import android.net.Uri

import lib.media.player.PlayerListener

import com.zaltavia.utils.LogUtils

/**
 * Logs each playback state change of a question's ring under the tag "startPlay".
 */
class PlayLogger : PlayerListener {
    // The app's one player (lib.media.player) tells no start, but it tells a failure.
    override fun onError(uri: Uri?) {
        LogUtils.e("startPlay", "onError")
    }

    override fun onStopped(uri: Uri?) {
        LogUtils.e("startPlay", "onStop")
    }

    override fun onCompletion(uri: Uri?) {
        LogUtils.e("startPlay", "onComplete")
    }
}
