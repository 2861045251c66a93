package com.zaltavia.game_card.bridgt

import android.app.Activity
import android.webkit.JavascriptInterface
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.utils.AppOpenUtils
import com.zaltavia.view.webview.X5WebView

/**
 * The check-in page's bridge ("jrcpsecret"): the signed-in user's token, user id and app id, closing the
 * screen, and opening WeChat, as the debris page's bridge offers them.
 */
class CardWebContrl(private val activity: Activity, val webView: X5WebView?) {

    @JavascriptInterface
    fun getToken(): String = TokenManager.getToken()

    @JavascriptInterface
    fun getUserId(): String = TokenManager.getUseID().toString()

    @JavascriptInterface
    fun getAppId(): String = TokenManager.getAppId()

    @JavascriptInterface
    fun finish() {
        activity.finish()
    }

    @JavascriptInterface
    fun gotoWechat() {
        AppOpenUtils.openWechat(activity)
    }
}
