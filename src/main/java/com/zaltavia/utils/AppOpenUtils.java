/*
 * Starts another app by intent from a caller's context: WeChat by its launch intent, and QQ
 * through mqq URIs. Every intent carries FLAG_ACTIVITY_NEW_TASK, so a non-activity context can
 * start it. When the context is null or no app answers, a toast asks the user to install the app
 * and nothing starts.
 */
package com.zaltavia.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens WeChat or a QQ chat or group; without the app a toast says so. */
public class AppOpenUtils {

    public static void openWechat(Context context) {
        Intent intent = context == null ? null : context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastUtil.showToast("请先安装微信");
            return;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openQQChat(Context context, String qq) {
        open(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
    }

    public static void openQQGroup2(Context context, String qq) {
        open(context, "mqqapi://card/show_pslcard?src_type=internal&version=1&card_type=group&uin=" + qq);
    }

    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no installed app handles the URI.
        if (context == null || intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.showToast("请先安装QQ");
            return;
        }
        context.startActivity(intent);
    }
}
