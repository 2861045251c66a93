/*
 * Shows a web page in an X5WebView, with the address taken from the launching intent's "obj"
 * string extra. initView finds the view, points its app cache, database and geolocation storage at
 * app-private directories, and then loads the URL. The listener, data and observer hooks are
 * empty, so the ClothesViewModel is created but not used by this screen.
 */
package com.zaltavia.module_man_clothes.activity

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.mvvm.factory.HomeModelFactory
import com.zaltavia.module_man_clothes.mvvm.viewmodel.ClothesViewModel
import com.zaltavia.view.webview.X5WebView

class ClothesArticleDetailActivity : BaseMvvmActivity<ViewDataBinding, ClothesViewModel>() {

    override fun getPageTitle(): String {
        return " "
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_clothes_article_detail
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getViewModelClass(): Class<ClothesViewModel> {
        return ClothesViewModel::class.java
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        return HomeModelFactory.getInstance(application)!!
    }

    override fun initListener() {

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        var webView: X5WebView = findViewById(R.id.webView)
        val webSetting = webView.settings
        // The settings object may be null, and each setter below is skipped when it is.
        if (webSetting != null) {
            // getDir with mode 0 (private) creates the named directory if needed and returns it,
            // so each store gets its own folder under the app's data.
            webSetting.setAppCachePath(getDir("appcache", 0).path)
        }
        if (webSetting != null) {
            webSetting.setDatabasePath(getDir("databases", 0).path)
        }
        if (webSetting != null) {
            webSetting.setGeolocationDatabasePath(getDir("geolocation", 0).path)
        }
        // The URL is read only once, when the view is set up, and is not reloaded at later
        // lifecycle steps.
        val url = intent.getStringExtra("obj")
        webView.loadUrl(url)
    }

    override fun loadData() {

    }

    override fun observeViewModel() {

    }

}
