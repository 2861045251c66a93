/*
 * Shows one news article in a web view, then reloads a cleaned copy of it, alongside a
 * reading-time reward, two ad slots and a paged list of further news. When the first page
 * finishes, injected JavaScript passes its source to JsBridge, loadCleanedHtml edits it with Jsoup
 * and loads the result, and webLoaded makes the next page-finished event only hide the loading
 * state. News pages from the view model are padded with advert placeholders in observeData before
 * being appended to newsAdapter.
 */
package com.zaltavia.module_news

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.JavascriptInterface
import android.widget.FrameLayout

import androidx.core.os.HandlerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_news.adapter.NewsHomeListAdapter
import com.zaltavia.module_news.data.NewsData
import com.zaltavia.module_news.databinding.ActivityNewsDetailsBinding
import com.zaltavia.module_news.mvvm.factory.HomeModelFactory
import com.zaltavia.module_news.mvvm.viewmodel.NewsDetailsViewModel
import com.zaltavia.module_news.view.timeReward.IRewardControl
import com.zaltavia.module_news.view.timeReward.ITimerFloat
import com.zaltavia.module_news.view.timeReward.NewsRewardNewControl
import com.zaltavia.module_news.view.timeReward.Timer
import com.zaltavia.module_news.view.timeReward.TimerRewardFloatNewWindow
import com.zaltavia.utils.LogUtils
import com.zaltavia.view.webview.X5WebView

import app.build.ad.AdLoader
import app.route.ActivityLauncher
import com.zaltavia.frame.common.manager.ActivityManager
import app.build.res.ThemeIds

import org.jsoup.Jsoup

class NewsDetailsActivity : BaseMvvmActivity<ActivityNewsDetailsBinding, NewsDetailsViewModel>() {

    /**
     * Set just before the cleaned HTML is loaded. While it is false, onPageFinished extracts the
     * page source; once it is true, onPageFinished only hides the loading state, so the cleaned
     * page is not extracted again.
     */
    var webLoaded = false
    private var rewardControl: IRewardControl? = null
    var topAdHelper: AdLoader? = null
    var bottomAdHelper: AdLoader? = null

    val newsAdapter = NewsHomeListAdapter(mutableListOf())

    val countBadgeHtml =
        "<img class='count-region-beta getBeansTop' src='http://img.what21.com/2016/8de6ef1c4c611072.png' \n" +
        "        style='vertical-align: middle;'/>"

    fun getViewModel(activity: NewsDetailsActivity): NewsDetailsViewModel {
        return activity.viewModel
    }

    fun setViewModel(activity: NewsDetailsActivity, viewModel: NewsDetailsViewModel) {
        activity.viewModel = viewModel
    }

    /**
     * Forwards to the private loadCleanedHtml so JsBridge can hand over the page source it
     * receives from JavaScript.
     */
    fun showSourceHtml(activity: NewsDetailsActivity, html: String) {
        activity.loadCleanedHtml(html)
    }


    /**
     * 清理网页源码后重新加载到 WebView
     */
    private fun loadCleanedHtml(html: String) {
        // Runs the cleanup on the main looper 500 ms after the bridge call, so findViewById and
        // the web view load happen on the main thread.
        HandlerCompat.postDelayed(Handler(Looper.getMainLooper()), {
            val doc = Jsoup.parse(html)
            doc.getElementById("share_btns_new")?.remove() // 移除分享按钮
            doc.getElementById("box")?.attr("style", "height: auto;") // 将正文高度自适应
            val countRegion = doc.getElementsByClass("count-region-beta")
            countRegion.forEach {
                it.remove()
            }
            doc.getElementsByClass("unfold-field-new").firstOrNull()
                ?.attr("style", "display: none;") // 隐藏展开区域

            // 用 data-tt 属性作为图片的 src
            val elements = doc.getElementsByTag("img")
            // For each img, a non-empty data-tt value becomes its src. For example,
            // data-tt="a.jpg" with src="p.gif" ends as src="a.jpg". data-tt is then cleared on
            // every img, whether or not it held a value.
            for (e in elements) {
                val imgUrl = e.attr("data-tt")
                if (!TextUtils.isEmpty(imgUrl)) {
                    e.attr("src", imgUrl)
                }
                e.attr("data-tt", "")
            }

            val cleanedHtml = doc.toString()
            // Must be set before the load below. That load triggers onPageFinished again, and with
            // the flag still false it would inject the extraction script and clean the page a
            // second time.
            webLoaded = true
            // With a null base URL, relative links and image paths in the cleaned HTML are not
            // resolved against the article's original address.
            findViewById<X5WebView>(R.id.x5WebView).loadDataWithBaseURL(
                null, cleanedHtml, "text/html", "utf-8", null
            )
        }, 0, 500L)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_news_details;
    }

    override fun getThemeId(): Int {
        return ThemeIds.newsDetails
    }

    override fun getViewModelClass(): Class<NewsDetailsViewModel> {
        return NewsDetailsViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return HomeModelFactory.getInstance(application)!!
    }


    override fun initData() {
        // Exposes JsBridge to page scripts as window.local_obj, the name the script injected in
        // onPageFinished calls.
        findViewById<X5WebView>(R.id.x5WebView).addJavascriptInterface(JsBridge(), "local_obj");
        findViewById<X5WebView>(R.id.x5WebView).setWebViewClient(object : WebViewClient() {
            // Always returns true, so the view never navigates on its own. http and https links
            // are reloaded here by hand and other schemes are ignored; since webLoaded stays true,
            // such pages are never cleaned.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                LogUtils.e("UrlLoading----->", url)
                if (url.startsWith("http")) {
                    view.loadUrl(url)
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                LogUtils.e("refreshHtmlContent", "6666666666666666666666666666666666666")
                if (!webLoaded) {
                    // Wraps the html element's inner markup in head tags and passes it to
                    // JsBridge.showSource, which starts the cleanup.
                    view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
                            "document.getElementsByTagName('html')[0].innerHTML+'</head>');")
                } else {
                    showLoading(false)
                }
            }
        });

        var intent = intent
        // The array holds the article URL at index 0 and the news id at index 1. A missing extra,
        // or one of another type, makes the cast throw.
        val obj: Array<*>? = intent.extras?.getSerializable("obj") as Array<*>
        TimerRewardFloatNewWindow.attach(this@NewsDetailsActivity,obj!![1].toString())
        // The reading-time award: the control times the reading and drives the float.
        val rewardCallback = object : ITimerFloat.Callback {}
        // The control and its Timer share the same news id and callback. The control is started at
        // once and destroyed in onDestroy.
        rewardControl = NewsRewardNewControl(this, obj[1].toString(), rewardCallback, TimerRewardFloatNewWindow,
            Timer(this, rewardCallback, obj[1].toString())).also { it.start() }
        //加载详情
        findViewById<X5WebView>(R.id.x5WebView).loadUrl(obj!![0].toString());
        viewModel.newsId = obj!![1].toString()
        viewModel.loadNewsOnce()
        //广告1
        var fl_container_1 = findViewById<FrameLayout>(R.id.fl_container_1)
        // Each ad slot gets its own loader bound to its FrameLayout, and both loaders are
        // destroyed in onDestroy.
        topAdHelper = AdLoader(this, fl_container_1)
        topAdHelper?.load()

        var fl_container_2 = findViewById<FrameLayout>(R.id.fl_container_2)
        //广告2
        bottomAdHelper = AdLoader(this, fl_container_2)
        bottomAdHelper?.load()

        // Load and result listeners for both loaders have empty bodies, so ad outcomes change
        // nothing on this screen.
        topAdHelper?.setOnLoadListener(object : AdLoader.OnLoadListener {
            override fun onLoad(adId: String?) {

            }

        })
        topAdHelper?.setOnResultListener(object : AdLoader.OnResultListener{
            override fun fail() {

            }

            override fun onCsjSuccess() {

            }

            override fun onGdtSuccess() {

            }

        })

        bottomAdHelper?.setOnLoadListener(object : AdLoader.OnLoadListener {
            override fun onLoad(adId: String?) {

            }

        })
        bottomAdHelper?.setOnResultListener(object : AdLoader.OnResultListener{
            override fun fail() {

            }

            override fun onCsjSuccess() {

            }

            override fun onGdtSuccess() {

            }

        })
    }

    override fun initView() {
        findViewById<X5WebView>(R.id.x5WebView).view.let {
            it.overScrollMode = View.OVER_SCROLL_NEVER
            it.isVerticalScrollBarEnabled = false
            it.isHorizontalScrollBarEnabled = false
        }

        findViewById<RecyclerView>(R.id.mRecyclerView)!!.let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = newsAdapter

            //新闻列表初始化
            // hasMoreData is a function of the view model; it was read as a property.
            newsAdapter.loadMoreModule.isEnableLoadMore = viewModel.hasMoreData()
            newsAdapter.loadMoreModule.setOnLoadMoreListener {
                getViewModel(activity = this@NewsDetailsActivity).loadNewsOnce()
            }
        }
    }

    override fun finish() {
        super.finish()
        ActivityManager.getInstance().removeActivity(NewsDetailsActivity::class.java)
    }
    override fun observeData() {
        // Adverts are inserted into each incoming page before it is appended, so their positions
        // are relative to that page. Each check uses the size left by earlier inserts, and
        // taskRecordCode is the index plus one. Example: a page of 10 gets adverts at 1, 3, 7 and
        // 11 and fails the 14 check, ending at 14 rows. A page of 3 gets adverts at 1 and 3,
        // ending at 5.
        viewModel.newsList.observe(this, Observer { newsList ->
            if (newsList.size > 1){
                newsList.add(1,NewsData(taskRecordCode = 2, isAdvert = true))
            }
            if (newsList.size > 3){
                newsList.add(3,NewsData(taskRecordCode = 4, isAdvert = true))
            }
            if (newsList.size > 7){
                newsList.add(7,NewsData(taskRecordCode = 8, isAdvert = true))
            }

            if (newsList.size > 11){
                newsList.add(11,NewsData(taskRecordCode = 12, isAdvert = true))
            }

            if (newsList.size > 14){
                newsList.add(14,NewsData(taskRecordCode = 15, isAdvert = true))
            }

            newsAdapter.addData(newsList)
            // A non-empty page keeps paging open, while an empty one marks loading as ended.
            if (newsList.isNotEmpty()) newsAdapter.loadMoreModule.loadMoreComplete()
            else newsAdapter.loadMoreModule.loadMoreEnd()
        })

    }

    override fun initListener() {
        // Opens another instance of this activity for the tapped row, passing its contentUrl and
        // then the current newsId, the order initData reads from obj.
        newsAdapter.setOnItemClickListener { adapter, view, position ->
            ActivityLauncher.startActivity(
                this@NewsDetailsActivity,
                NewsDetailsActivity::class.java,
                (newsAdapter.data[position] as NewsData).contentUrl,
                getViewModel(activity = this).newsId
            )
        }
    }

    inner class JsBridge {

        @JavascriptInterface
        fun showSource(html: String) {
            showSourceHtml(this@NewsDetailsActivity, html)
        }

    }

    /**
     * Releases the reward control and both ad loaders, then clears, destroys and detaches the web
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        rewardControl?.destroy()
        topAdHelper?.destroy()
        bottomAdHelper?.destroy()
        var webView = findViewById<X5WebView>(R.id.x5WebView)
        webView.clearHistory()
        webView.destroy()
        val parent: ViewParent = webView.parent
        (parent as ViewGroup).removeView(webView)
    }

    override fun enableToolbar(): Boolean {
        return true
    }
}
