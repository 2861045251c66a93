/* Stand-in for the Pangle ad SDK's ad manager, which is not served; TTAdSdk hands it out once started. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
