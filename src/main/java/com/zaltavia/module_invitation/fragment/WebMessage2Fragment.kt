/*
 * Hosts one web page in an X5WebView, with a CommonWebContrl bridge named "jrcpsecret" that the
 * page's scripts can call. The view comes from the layout in initView; initData, which needs it,
 * points the page's caches at app directories, adds the bridge and loads the page.
 */
package com.zaltavia.module_invitation.fragment

import com.zaltavia.frame.common.mvvm.BaseFragment
import com.zaltavia.module_invitation.R
import com.zaltavia.module_invitation.bridgt.CommonWebContrl
import com.zaltavia.view.webview.X5WebView

/**
 * The H5 message tab, written like WebArticleFragment; the sources name no page for it, so its address
 * (web.example/message2) is ours.
 */
class WebMessage2Fragment : BaseFragment() {

   private var webView: X5WebView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_invitation1
    }


    override fun initData() {
        val webSettings = webView?.settings
        // getDir with mode 0 (private) gives a directory under the app's data, creating it when
        // missing; the app cache, web databases and geolocation data each get their own.
        webSettings?.setAppCachePath(requireActivity().getDir("appcache", 0).path)
        webSettings?.setDatabasePath(requireActivity().getDir("databases", 0).path)
        webSettings?.setGeolocationDatabasePath(requireActivity().getDir("geolocation", 0).path)

        webView?.addJavascriptInterface(
            CommonWebContrl(
                requireContext(),
                webView
            ),
            "jrcpsecret"
        )
        webView?.loadUrl("https://web.example/message2")
    }



    override fun initView() {


        webView = view?.findViewById(R.id.webView)

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {

        @JvmStatic
        fun newInstance(): WebMessage2Fragment {
            return WebMessage2Fragment()
        }
    }
}
