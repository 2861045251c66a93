/*
 * Opens one of several withdrawal web pages. The choice comes from the "obj" intent extra and a
 * stored withdrawal type. initView keeps the layout's webView. initData sets private storage
 * paths, attaches the WithdrawWebContrl bridge as "jrcpsecret" and then loads exactly one URL.
 * onResume calls that page's init() on each return.
 */
package com.zaltavia.module_withdraw.activity

import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseWebActivity
import com.zaltavia.module_withdraw.R
import com.zaltavia.module_withdraw.bridgt.WithdrawWebContrl
import com.zaltavia.utils.sp.SPUtils
import com.zaltavia.view.webview.X5WebView
import kotlinx.android.synthetic.main.activity_withdraw.*

@Route(path = "/moduleWithdraw/WithdrawActivity", name = "tx页面")
class WithdrawActivity : BaseWebActivity() {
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
        mWebView?.addJavascriptInterface(
            WithdrawWebContrl(this, mWebView),
            "jrcpsecret"
        )

        // filePath is the raw "obj" extra. A null or empty value skips the when below and goes to
        // the final else branch, which loads pages without a query.
        val filePath = intent.getStringExtra("obj")
        if (!TextUtils.isEmpty(filePath)){
            // Matches are exact strings. "-1" opens withdraw3, and the plain-http withdrawLogs
            // address is reloaded over https. Any other value, e.g. "42", falls through to the
            // type check.
            when(filePath){
                "-1"->{
                    mWebView?.loadUrl("https://user.webapp.example/withdraw3")
                }
                "http://user.webapp.example/withdrawLogs"->{
                    mWebView?.loadUrl("https://user.webapp.example/withdrawLogs")
                }else->{

                // The type is read from SPUtils under "key_withdrawal_type", with 1 when unset.
                // For example, type 1 with filePath "42" loads WithdrawNew8?i=42, while type 2
                // loads withdrawBigger.
                var withdrawalType: Int? = SPUtils.getInstance().get("key_withdrawal_type", 1)
                if (withdrawalType != null) {
                    when (withdrawalType) {
                        1 -> {
                            mWebView?.loadUrl("https://user.webapp.example/WithdrawNew8?i=" + filePath)
                        }
                        else -> {
                            mWebView?.loadUrl("https://user.webapp.example/withdrawBigger")
                        }
                    }
                } else {
                    // A null type is treated like any type other than 1.
                    mWebView?.loadUrl("https://user.webapp.example/withdrawBigger")
                }
            }
            }
        }else{
            // This is the same type switch as above, but there is no extra to append, so type 1
            // opens WithdrawNew8 bare.
            var withdrawalType: Int? = SPUtils.getInstance().get("key_withdrawal_type", 1)
            if (withdrawalType != null) {
                when (withdrawalType) {
                    1 -> {
                        // No id came with the screen here (its callers pass none), so "?i=" + filePath
                        // asked the page for the withdrawal "null": the page opens without one.
                        mWebView?.loadUrl("https://user.webapp.example/WithdrawNew8")
                    }
                    else -> {
                        mWebView?.loadUrl("https://user.webapp.example/withdrawBigger")
                    }
                }
            } else {
                mWebView?.loadUrl("https://user.webapp.example/withdrawBigger")
            }
        }
    }

    override fun initView() {
        mWebView = webView
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false;
    }

    override fun onResume() {
        super.onResume()
        mWebView?.loadUrl("javascript:init()")


    }
}
