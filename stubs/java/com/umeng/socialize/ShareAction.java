/*
 * Stand-in for the Umeng social SDK's share, which is not served and cannot reach WeChat or QQ here: a
 * share is reported, kept as the last share (platform and web page or picture), and answered on the
 * main thread as done.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static volatile ShareAction last;

    public SHARE_MEDIA platform;
    public UMWeb web;
    public UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    /** The last share sent, or null. */
    public static ShareAction last() {
        return last;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        last = this;
        Log.i("UMShare", "share to " + platform + ": " + (web != null ? web.title + " " + web.url : "picture"));
        if (listener != null) {
            listener.onStart(platform);
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(platform));
        }
    }
}
