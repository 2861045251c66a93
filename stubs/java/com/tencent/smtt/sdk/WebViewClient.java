/* Stand-in for the Tencent X5 browser's WebViewClient, which is not served: the X5 WebView stand-in calls it. */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    /** Loads the link in the same view unless a subclass takes it. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
