/*
 * Hosts one fixed web page in the withdraw layout's X5WebView and lets its scripts reach native
 * code. initView captures the view and sets the status bar with false. initData configures storage
 * folders, registers the WithdrawWebContrl bridge and loads the page. Each onResume re-invokes the
 * page's init().
 */
package com.zaltavia.module_withdraw.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseWebActivity
import com.zaltavia.module_withdraw.R
import com.zaltavia.module_withdraw.bridgt.WithdrawWebContrl
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.view.webview.X5WebView
import kotlinx.android.synthetic.main.activity_withdraw.*

@Route(path = "/moduleWithdraw/MdrFudaiActivity", name = "喵达人fd页面")
class MdrFuDaiActivity :BaseWebActivity(){
    private var mWebView: X5WebView? = null
    private var url: String? = null

    override fun getLayoutId(): Int {
       return R.layout.activity_withdraw
    }

    override fun initData() {
        val settings = mWebView?.settings
        // The folder was named "appcache " with a trailing space, beside the answer page's "appcache".
        settings?.setAppCachePath(getDir("appcache", 0).path)
        settings?.setDatabasePath(getDir("databases", 0).path)
        settings?.setGeolocationDatabasePath(getDir("geolocation", 0).path)
        // The bridge receives this activity and the same view instance. Page scripts can reach it
        // only under the name "jrcpsecret", so the loaded page has to use that exact name.
        mWebView?.addJavascriptInterface(
            WithdrawWebContrl(this, mWebView),
            "jrcpsecret"
        )
        mWebView?.loadUrl("https://user.webapp.example/miaoFuDai")
    }

    override fun initView() {
        StatusBarUtils.transparencyBar(this,false)
        mWebView = webView
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false;
    }

    override fun onResume() {
        super.onResume()
        // Because this repeats on each resume, the page's init() must cope with being called more
        // than once.
        mWebView?.loadUrl("javascript:init()")


    }
}
