/* Stand-in for Tencent's GDT ad SDK entry point, which is not served: it keeps the app id it is started with. */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}
