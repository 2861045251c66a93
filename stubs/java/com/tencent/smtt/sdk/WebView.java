/*
 * Stand-in for the Tencent X5 browser's WebView, which is not served: like X5's, a FrameLayout around
 * the page view, here android.webkit.WebView, to which every call is handed on.
 */
package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {

    private final android.webkit.WebView view;
    private final WebSettings settings;
    private WebViewClient client;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = new android.webkit.WebView(context);
        settings = new WebSettings(view.getSettings());
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The page view inside. */
    public View getView() {
        return view;
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void loadUrl(String url) {
        view.loadUrl(url);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        view.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        view.addJavascriptInterface(object, name);
    }

    public WebViewClient getWebViewClient() {
        return client;
    }

    /** Hands the page view's loading events to the client with this view. */
    public void setWebViewClient(WebViewClient client) {
        this.client = client;
        WebView self = this;
        // Only link loading, page start and page finish reach the client in this stub, while X5
        // passes on more events such as load errors; only the request overload is overridden,
        // which Android calls only from API 24 on.
        view.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView page, WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(self, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(android.webkit.WebView page, String url, Bitmap favicon) {
                client.onPageStarted(self, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView page, String url) {
                client.onPageFinished(self, url);
            }
        });
    }

    public void clearHistory() {
        view.clearHistory();
    }

    public void destroy() {
        removeView(view);
        view.destroy();
    }
}
