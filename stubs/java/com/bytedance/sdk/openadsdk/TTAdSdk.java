/*
 * Stand-in for the Pangle (CSJ) ad SDK's entry point, which is not served: it keeps the config it is
 * given, answers start() as a started SDK would and hands out an ad manager. It shows no real ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    private static TTAdConfig config;
    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Succeeds once init has been given an app id, as the SDK does; fails otherwise. */
    public static void start(Callback callback) {
        if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
            callback.fail(4000, "init not called with an app id");
            return;
        }
        adManager = new TTAdManager();
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
