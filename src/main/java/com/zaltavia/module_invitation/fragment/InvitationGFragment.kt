/*
 * Hosts an invitation web page in an X5WebView whose script can call into the app through a
 * registered bridge. initView sets up and loads the page, onResume asks the loaded page to refresh
 * itself on every resume after the first, and onDestroyView releases the view.
 */
package com.zaltavia.module_invitation.fragment

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.zaltavia.frame.common.mvvm.BaseFragment
import com.zaltavia.module_invitation.R
import com.zaltavia.module_invitation.bridgt.InvitationWebContrl
import com.zaltavia.view.webview.X5WebView

class InvitationGFragment : BaseFragment() {

    private var webView: X5WebView? = null

    private var url: String? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_invitation1
    }

    override fun isSwipeEnabled(): Boolean {
        return false
    }


    override fun initView() {
        showLoading(true)

        // If the root view is null or lacks this id, webView stays null, every later safe call is
        // skipped and the loading indicator is never cleared.
        webView = view?.findViewById(R.id.webView)
        webView?.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                showLoading(false)
            }
        })

        val webSettings = webView?.settings
        webSettings?.setAppCachePath(requireActivity().getDir("appcache", 0).path)
        webSettings?.setDatabasePath(requireActivity().getDir("databases", 0).path)
        webSettings?.setGeolocationDatabasePath(requireActivity().getDir("geolocation", 0).path)
        webView?.addJavascriptInterface(
            InvitationWebContrl(requireActivity(), webView),
            "jrcpsecret"
        )
        webView?.loadUrl("https://web.example/inviteHomePackage")
    }

    override fun onResume() {
        super.onResume()
        // The page is loaded in initView; later resumes only refresh it
        if (resumeCount != 0) {
            webView?.loadUrl("javascript:initInvite()")
        }
        // Counting after the check means the first resume sees 0 and skips the refresh, while the
        // second sees 1 and calls initInvite.
        resumeCount++

    }


    private var resumeCount = 0


    override fun initData() {
    }


    override fun onDestroyView() {
        // Setting the reference to null after destroy turns any later safe call into a no-op.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }


    companion object {
        @JvmStatic
        fun newInstance(): InvitationGFragment {
            return InvitationGFragment()
        }
    }
}
