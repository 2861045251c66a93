/*
 * Loads one URL from the launching intent into a WebView with JavaScript turned on. The default
 * WebViewClient behaviour keeps link navigation inside the view. The overridden callback copies
 * each finished page's title to the activity, and back walks the WebView's history before leaving.
 */
package com.zaltavia.module_mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.core.R

/** Shows the web page at the "url" extra, following its links in place; the page's title is the screen's. */
@Route(path = "/moduleMine/WebViewActivity")
open class WebViewActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val webView = findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                title = view.title
            }
        }
        // A missing extra loads about:blank instead of failing.
        webView.loadUrl(intent.getStringExtra("url") ?: "about:blank")
    }

    override fun onBackPressed() {
        val webView = findViewById<WebView>(R.id.web_view)
        // Back steps through pages visited inside the view, and leaves the screen only when there
        // is no earlier page.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
