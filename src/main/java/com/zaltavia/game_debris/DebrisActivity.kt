/*
 * Hosts a page in an X5 web view. initView finds the view. onInitData then moves cache, database
 * and geolocation storage into app-private directories, exposes a DebrisWebContrl bridge, and
 * loads the gp page. Loading gp rather than gp2 is the only difference from Debris2Activity.
 */
package com.zaltavia.game_debris

import com.tencent.smtt.sdk.WebSettings
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.game_debris.bridgt.DebrisWebContrl
import com.zaltavia.view.webview.X5WebView
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/gameDebris/DebrisActivity", name = "集碎片页面")
class DebrisActivity : BaseActivity() {

    private var webView: X5WebView?=null

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_debris
    }

    override fun initView() {

        webView=findViewById(R.id.webView)

    }

    override fun onInitData() {
        val mWebSettings: WebSettings? = webView?.getSettings()

        //缓存机制
        mWebSettings?.setAppCachePath(this.getDir("appcache", 0).path)
        mWebSettings?.setDatabasePath(this.getDir("databases", 0).path)
        mWebSettings?.setGeolocationDatabasePath(this.getDir("geolocation", 0).path)
        // Registered before loadUrl so scripts on the page can reach the bridge from its first
        // load.
        webView?.addJavascriptInterface(DebrisWebContrl(this,webView),"jrcpsecret")
        webView?.loadUrl("https://user.debris.example/gp")
    }
}
