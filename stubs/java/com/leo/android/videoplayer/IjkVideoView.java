/*
 * Stand-in for the com.leo video player's IjkVideoView, which is not served: an android.widget.VideoView
 * in a frame. Paths go through the network layer's setting (RetrofitManager.serverUrl), so with the
 * setting set no video is fetched from its own host. A controller, when set, hears of each step.
 */
package com.leo.android.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.leo.android.videoplayer.core.BaseVideoController;
import com.zaltavia.frame.api.RetrofitManager;

public class IjkVideoView extends FrameLayout {

    private final VideoView video;
    private BaseVideoController controller;
    private Uri uri;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        video.setOnPreparedListener(mp -> {
            if (controller != null) {
                controller.onPrepared();
            }
        });
        video.setOnCompletionListener(mp -> {
            if (controller != null) {
                controller.onCompletion();
            }
        });
        video.setOnErrorListener((mp, what, extra) -> {
            if (controller != null) {
                controller.onError(what, extra, null);
            }
            return true;
        });
    }

    public void setVideoController(BaseVideoController controller) {
        this.controller = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(String path) {
        uri = Uri.parse(RetrofitManager.serverUrl(path));
        video.setVideoURI(uri);
        if (controller != null) {
            controller.startPrepare(uri);
        }
    }

    /** The address the player reads from, null before setVideoPath. */
    public Uri getVideoUri() {
        return uri;
    }

    public void start() {
        video.start();
    }

    public void pause() {
        video.pause();
        if (controller != null) {
            controller.onPause();
        }
    }

    public void release() {
        video.stopPlayback();
        if (controller != null) {
            controller.stopPlayer(false);
        }
    }

    public boolean isPlaying() {
        return video.isPlaying();
    }
}
