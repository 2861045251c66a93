/*
 * Routed page that hosts an X5 WebView, sets its storage paths, adds a JavaScript bridge and loads
 * a fixed URL.
 */
package com.zaltavia.game_card

import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.game_card.bridgt.CardWebContrl
import com.zaltavia.view.webview.X5WebView

@Route(name = "打卡页面", path = "/gameCard/CardActivity")
class CardActivity : BaseActivity() {

    private var webView: X5WebView? = null

    override fun isImmersive()=false

    override fun getLayoutId(): Int {
        return R.layout.activity_card
    }

    override fun initView() {
        webView = findViewById<X5WebView>(R.id.webView)
    }

    override fun initWebSettings() {
        // Every step uses safe calls, so if initView has not set webView, all configuration and
        // loading are skipped without error.
        val settings: WebSettings? = (webView as WebView?)?.settings
        // getDir with mode 0 (MODE_PRIVATE) creates each directory inside app-private storage if
        // it does not exist.
        settings?.setAppCachePath(this.getDir("appcache", 0).getPath())
        settings?.setDatabasePath(this.getDir("databases", 0).getPath())
        settings?.setGeolocationDatabasePath(
            this.getDir("geolocation", 0)
                .getPath()
        )
        // The bridge is registered before loadUrl, so page scripts can reach it as "jrcpsecret"
        // from the first load.
        webView?.addJavascriptInterface(CardWebContrl(this, webView), "jrcpsecret")

        webView?.loadUrl("https://user.cardapp.example/ci")
    }
}
