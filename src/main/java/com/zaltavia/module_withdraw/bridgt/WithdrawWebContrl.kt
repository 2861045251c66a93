package com.zaltavia.module_withdraw.bridgt

import android.app.Activity
import android.webkit.JavascriptInterface
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.view.webview.X5WebView

/**
 * The withdraw and reward pages' bridge, registered as "jrcpsecret": the page's `init()` reads the
 * signed-in user's token and ids from it, and closes the screen through it. The answer-task page
 * (WithdrawAnswerActivity, under the name WithdrawAnswerWebContrl) uses the same bridge.
 */
class WithdrawWebContrl constructor(
        private val activity: Activity,
        val webView: X5WebView?
) {

    @JavascriptInterface
    fun getToken(): String {
        return TokenManager.getToken()
    }

    @JavascriptInterface
    fun getUserId(): String {
        return TokenManager.getUseID().toString()
    }

    @JavascriptInterface
    fun getAppId(): String {
        return TokenManager.getAppId()
    }

    @JavascriptInterface
    fun finish() {
        activity.finish()
    }
}
