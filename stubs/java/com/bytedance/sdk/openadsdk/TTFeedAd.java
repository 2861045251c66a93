/* Stand-in for the Pangle ad SDK's feed ad, which is not served. */
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
