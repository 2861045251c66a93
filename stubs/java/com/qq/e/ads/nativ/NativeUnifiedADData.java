/*
 * Stand-in for the GDT ad SDK's self-rendered ad, which is not served. Binding exposes it; a click on a
 * bound view reports the click, and for an app ad not yet installed downloads and installs the app,
 * reporting each status change (4 downloading, 8 downloaded, 1 installed).
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class NativeUnifiedADData {

    private final boolean appAd;
    private int appStatus;
    private int progress;
    private NativeADEventListener listener;

    NativeUnifiedADData(boolean appAd) {
        this.appAd = appAd;
    }

    public boolean isAppAd() {
        return appAd;
    }

    /** The advertised app's filing record; an ad that is no app ad has none. */
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return appAd ? new NativeUnifiedADAppMiitInfo(getTitle()) : null;
    }

    public String getTitle() {
        return appAd ? "试玩应用" : "推荐内容";
    }

    /** The ad's picture; the stand-in serves none. */
    public String getImgUrl() {
        return "";
    }

    /** Releases the ad: its events reach no listener any more. */
    public void destroy() {
        listener = null;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews) {
        Handler main = new Handler(Looper.getMainLooper());
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                listener.onADClicked();
                if (appAd && appStatus == 0) {
                    status(4, 50);
                    main.post(() -> {
                        status(8, 100);
                        status(1, 100);
                    });
                }
            });
        }
        main.post(() -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
    }

    private void status(int status, int percent) {
        appStatus = status;
        progress = percent;
        listener.onADStatusChanged();
    }
}
