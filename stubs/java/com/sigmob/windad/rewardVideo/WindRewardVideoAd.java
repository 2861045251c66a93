/*
 * Stand-in for the Sigmob ad SDK's reward video, which is not served. It shows no real video: once the
 * SDK is started, a load with a placement id succeeds on the main thread and show reports a video
 * played to the end and rewarded; otherwise the load fails.
 */
package com.sigmob.windad.rewardVideo;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.Map;

public class WindRewardVideoAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.placementId;
        MAIN.post(() -> {
            if (!WindAds.sharedAds().isStarted() || id == null || id.isEmpty()) {
                listener.onRewardAdLoadError(new WindAdError(600100, "not started or no placement id"), id);
            } else {
                listener.onRewardAdLoadSuccess(id);
            }
        });
    }

    public void show(Map<String, String> options) {
        String id = request.placementId;
        MAIN.post(() -> {
            listener.onRewardAdPlayStart(id);
            listener.onRewardAdPlayEnd(id);
            listener.onRewardAdRewarded(new WindRewardInfo(true), id);
            listener.onRewardAdClosed(id);
        });
    }
}
