/*
 * Renders an HTML article passed in the "obj" extra inside a com.tencent.smtt WebView. initView
 * sets up the WebView and loads the content. When the page finishes loading, scaleImages injects
 * script that caps every image at the screen width.
 */
package com.zaltavia.module_sleep.activity

import android.os.Build
import android.text.Html
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_sleep.R
import kotlinx.android.synthetic.main.activity_article_detail.*

class SleepArticleDetailActivity : BaseActivity() {

    // 限制图片宽度，使其适应屏幕
    private fun scaleImages() {
        // The javascript: URL runs the function in the loaded page without replacing it, keeping
        // each image's aspect ratio through height auto.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img');" +
                "for(var i = 0; i< objs.length; i++){" +
                "var img = objs[i];" +
                "img.style.maxWidth = '100%';" +
                "img.style.height = 'auto';" +
                "}" +
                "})()")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_article_detail
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun initView() {
        // A missing extra becomes an empty string, so an empty page loads.
        val content = intent.getStringExtra("obj") ?: ""
        val webViewSettings = webView.settings //获取配置
        webViewSettings.javaScriptEnabled = true
        // Wide viewport plus overview mode makes the page honor its viewport width and open zoomed
        // out to fit the screen.
        webViewSettings.useWideViewPort = true
        webViewSettings.loadWithOverviewMode = true
        // Text renders at 300 percent of its normal size.
        webViewSettings.textZoom = 300
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                scaleImages()
            }

            // Returning true marks the URL as handled, so tapped links never load and the article
            // stays on screen.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return true
            }
        }
        // 判断版本,如果是7.0及以上的版本Html.FROM_HTML_MODE_COMPACT ,否则就使用这个方法进行显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // toString() keeps only the parsed text, so entity-escaped tags such as &lt;p&gt;
            // reach the WebView as real markup.
            webView.loadDataWithBaseURL(null, Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT).toString(), "text/html", "UTF-8", null)
        } else {
            // Before API 24 the one-argument fromHtml is used, since the flag-taking overload does
            // not exist there.
            webView.loadDataWithBaseURL(null, Html.fromHtml(content).toString(), "text/html", "UTF-8", null)
        }
    }

    override fun initData() {

    }
}
