/*
 * An open BaseVideoController in which every override has an empty body, so this controller reacts
 * to no playback, loading, error, fullscreen or reset event itself; subclasses can override just
 * the callbacks they need.
 */
package com.zaltavia.module_mine.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet

import com.leo.android.videoplayer.core.BaseVideoController

open class VideoControlView3 : BaseVideoController {

    /**
     * Passes null attributes to the two-argument constructor, which goes straight to the base
     * class.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onBufferingUpdate(percent: Int) {
    }

    override fun onLoadStart() {
    }

    override fun onLoadProgress(progress: Int) {
    }

    override fun onLoadEnd() {
    }

    override fun onPrepared() {
    }

    override fun onCompletion() {
    }

    override fun onError(what: Int, extra: Int, msg: String?) {
    }

    override fun onFirstFrameStart() {
    }

    override fun onFullScreenChange(isFullScreen: Boolean) {
    }

    override fun updatePlayDuration(currentDuration: Long, videoDuration: Long) {
    }


    override fun startPrepare(uri: Uri?) {
    }

    override fun onPause() {
    }

    override fun stopPlayer(isPlayComplete: Boolean) {
    }

    override fun resetView() {
    }

    override fun onInfo(what: Int, extra: Int) {
    }
}
