/*
 * Stand-in for the com.leo video player's controller base, which is not served: a view laid over the
 * player that IjkVideoView tells of each step of playback.
 */
package com.leo.android.videoplayer.core;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseVideoController extends FrameLayout {

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onBufferingUpdate(int percent) {
    }

    public void onLoadStart() {
    }

    public void onLoadProgress(int progress) {
    }

    public void onLoadEnd() {
    }

    public void onPrepared() {
    }

    public void onCompletion() {
    }

    public void onError(int what, int extra, String msg) {
    }

    public void onFirstFrameStart() {
    }

    public void onFullScreenChange(boolean isFullScreen) {
    }

    public void updatePlayDuration(long currentDuration, long videoDuration) {
    }

    public void startPrepare(Uri uri) {
    }

    public void onPause() {
    }

    public void stopPlayer(boolean isPlayComplete) {
    }

    public void resetView() {
    }

    public void onInfo(int what, int extra) {
    }
}
