/*
 * Stand-in for the Umeng social SDK, which is not served and whose WeChat sign-in cannot run here: a
 * sign-in answers, on the main thread, with a local test profile as WeChat would. No profile means
 * the user cancelled.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private static Map<String, String> profile = defaultProfile();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** The profile that the next sign-ins answer with; null makes them cancel. */
    public static void setProfile(Map<String, String> testProfile) {
        profile = testProfile;
    }

    private static Map<String, String> defaultProfile() {
        Map<String, String> map = new HashMap<>();
        map.put("openid", "local-openid");
        map.put("unionid", "local-unionid");
        map.put("name", "本地测试用户");
        map.put("gender", "男");
        map.put("profile_image_url", "http://img.example/avatar.png");
        return map;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> answer = profile == null ? null : new HashMap<>(profile);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer == null) {
                listener.onCancel(platform, ACTION_GET_PROFILE);
            } else {
                listener.onComplete(platform, ACTION_GET_PROFILE, answer);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
