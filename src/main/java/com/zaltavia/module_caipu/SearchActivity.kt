/*
 * Runs the recipe search screen: a search box with saved history and hot-search tags, and a
 * two-column list of results with feed ads mixed in. A search from the keyboard, the search button
 * or a tag goes through doSearch, which stores a new request in the view model, starts a refresh
 * and saves the term to the current user's history in the local database. The view model then
 * sends back results and hot terms through two observed events, and showResults fills the list and
 * starts a LoadHelper that puts ads into it. Showing the keyboard clears the results and returns
 * to the history view; onDestroy frees the ads and helpers.
 */
package com.zaltavia.module_caipu

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.HandlerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.mvvm.BaseMvvmRefreshActivity
import com.zaltavia.module_ad.data.AdType
import com.zaltavia.module_caipu.adapter.HomeAdapter
import com.zaltavia.module_caipu.data.SearchHotData
import com.zaltavia.module_caipu.databinding.ActivitySearchBinding
import com.zaltavia.module_pet.decoration.HomeItemDecoration
import com.zaltavia.module_caipu.mvvm.factory.HomeModelFactory
import com.zaltavia.module_caipu.mvvm.viewmodel.SearchViewModel
import com.zaltavia.module_caipu.req.CategoryReq
import com.zaltavia.module_common.data.CategoryData
import com.zaltavia.module_db.GreenDaoManager
import com.zaltavia.module_db.entity.Search
import com.zaltavia.module_db.entity.User
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.SoftInputUtil
import com.zaltavia.utils.SoftKeyBoardListener
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.ToastUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import app.route.ActivityLauncher
import app.build.ad.banner.BannerAdHelper
import app.build.ad.feed.LoadHelper
import app.lib.binding.BR

import kotlinx.android.synthetic.main.activity_search.*
import kotlinx.android.synthetic.main.activity_search_title.*

@Route(path = "/moduleHome/SearchActivity", name = "菜谱搜索页面")
class SearchActivity : BaseMvvmRefreshActivity<ActivitySearchBinding, SearchViewModel>() {

    /**
     * 历史记录
     */
    private val historyList = ArrayList<Search>()

    /**
     * 热搜数据
     */
    private var hotList = arrayListOf<String>()

    /**
     * 搜索历史Adapter
     */
    private var historyAdapter: TagAdapter<Search>? = null

    /**
     * 热搜Adapter
     */
    private var hotAdapter: TagAdapter<String>? = null


    // Both are set in initView; the user row is read by token user id, or a new User is made when
    // none exists, and doSearch and the delete button write history back through it.
    private var greenDaoManager: GreenDaoManager? = null
    private var user: User? = null
    // Set to a new LoadHelper in initView.
    var loadHelper: LoadHelper? = null

    // Released in onDestroy if it has been set.
    private var searchRequester: LoadHelper? = null

    // One LoadHelper per result page handled in showResults; all are released and the list emptied
    // in onDestroy.
    private val feedHelpers = ArrayList<LoadHelper>()

    // The screen's view model, under the name the screen reads it by (the base names it viewModel).
    private val searchViewModel get() = viewModel

    // Binds the view model to the layout variable named viewModel.
    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun getTitleLayoutId(): Int {
        return R.layout.activity_search_title
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun getViewModelClass(): Class<SearchViewModel> {
        return SearchViewModel::class.java

    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return HomeModelFactory.getInstance(application)!!
    }

    // The first load runs only when the screen was opened with extras; a plain open waits for the
    // user to search.
    override fun isLoadOnStart(): Boolean {
        return intent.extras != null
    }

    // In the recommend case the missing term is shown from the request title, or from the category
    // name when the title is empty, and recommendTag is parsed as HTML.
    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        searchViewModel.categoryEvent.observe(this, Observer<CategoryData> {
            if (it.isRecommend) {
                tvNoContent.visibility = View.VISIBLE
                tvRecommend.visibility = View.VISIBLE
                var title = if (TextUtils.isEmpty(searchViewModel.categoryReq.title)) searchViewModel.categoryReq.categoryName else searchViewModel.categoryReq.title
                tvNoContent.text = "未搜索到${title}的内容"
                tvRecommend.text = Html.fromHtml(it.recommendTag)
            } else {
                tvNoContent.visibility = View.GONE
                tvRecommend.visibility = View.GONE
            }
            showResults(it)
        })
        // Refills the same list the hot adapter holds, in place, so notifyDataChanged shows the
        // new terms without a new adapter.
        searchViewModel.hotSearchEvent.observe(this, Observer<SearchHotData> {
            hotList.clear()
            hotList.addAll(it.busData)
            hotAdapter?.notifyDataChanged()
        })
    }

    // On the first page, ads already in the list are freed and the ad cache emptied before
    // setListData replaces the items. Ad type "1" has its csj object destroyed, "3" and "4" only
    // show a toast, and other types are left alone.
    fun showResults(rto: CategoryData) {
        if (searchViewModel.page == 1) {
            for (i in (resultAdapter as HomeAdapter).data) {
                if (i.isAd) {
                    when (i.adData?.type) {
                        "1" -> {
                            i.adData?.csj?.destroy()
                        }
                        "2" -> {

                        }
                        "3" -> {
                            ToastUtil.showToast("加载快手信息流")
                        }
                        "4" -> {
                            ToastUtil.showToast("加载搜狗信息流")
                        }
                    }
                }
            }
            (resultAdapter as HomeAdapter).getAdCache().clear()
        }
        // A page with results leaves load-more on (both branches passed false, so paging stopped at
        // page 1); an empty page ends the list.
        if (rto.busData.isNullOrEmpty()) {
            setListData(rto.busData, false)
        } else {
            setListData(rto.busData, true)
        }

        // A new LoadHelper is made for each page and gets the list size after the page is added
        // plus the page's own size, so it can place ads among the new items.
        val data = (resultAdapter as HomeAdapter).data
        LoadHelper(this).also { feedHelpers.add(it) }.run {
            setDataSize(data.size)
            setNewDataSize(rto.busData.size)
            setAdInsertListener(object : LoadHelper.AdInsertListener {
                override fun onAdInsert(ad: AdType) {
                    val data = CategoryData.BusData(ad = ad, isAd = true)
                    // An ad is inserted only when the list already has more items than its
                    // position; with 6 items an ad at 6 or later is dropped.
                    if (resultAdapter.data.size > ad.position)
                        resultAdapter.addData(ad.position, data)
                }
            })
            setItemChangedListener(object : LoadHelper.ItemChangedListener {
                override fun onItemChanged(index: Int) {
                    resultAdapter?.notifyItemChanged(index)
                }
            })
            start()
        }
    }

    // Results are refreshed only while the results view is shown; hot terms are requested on every
    // load.
    override fun loadData() {
        if (refview.visibility == View.VISIBLE)
            searchViewModel.refreshData()
        searchViewModel.loadHotSearch()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        SoftKeyBoardListener(this).setListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            // A keyboard opening means a new search: the old results are emptied and hidden, which
            // brings the history and hot tags back into view.
            override fun keyBoardShow(height: Int) {
                etSearch.isFocusable = true
                etSearch.isFocusableInTouchMode = true
                etSearch.requestFocus()
                resultAdapter?.setNewInstance(null)
                refview.visibility = View.GONE
            }

            // Focus is removed when the keyboard closes so the box does not reopen it; the touch
            // listener below makes it focusable again.
            override fun keyBoardHide(height: Int) {
                etSearch.clearFocus()
                etSearch.isFocusable = false
            }
        })
        etSearch.setOnTouchListener(object : View.OnTouchListener {
            // Returns false so the text field still gets the touch and places the cursor.
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                etSearch.isFocusable = true
                etSearch.isFocusableInTouchMode = true
                etSearch.requestFocus()
                return false
            }
        })
        etSearch.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Acts only on the key release, so one Enter press runs one search; the press-down
                // event is passed on.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {

                    doSearch(view, etSearch.text.toString())
                    return true
                }
                return false
            }
        })
        flowHistory.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // The tag position indexes historyList directly, since the history adapter was
                // built on that same list.
                val name = historyList[position].name
                doSearch(view, name)
                return true
            }
        })
        flowHot.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                doSearch(view, hotList.get(position))
                return true
            }
        })
        resultAdapter.setOnItemClickListener { _, _, _ ->

        }
    }

    // Empty input only shows a toast. Otherwise the term replaces the request, paging is reset and
    // a refresh started, and the term goes to the front of the history if not already there.
    private fun doSearch(v: View?, search: String) {
        if (TextUtils.isEmpty(search)) {
            ToastUtil.showToast("搜索内容不能为空!")
        } else {
            etSearch.setText(search)
            // A fresh request carries only the title, so category fields from an earlier request
            // are dropped.
            searchViewModel.categoryReq = CategoryReq(title = search)
            resetRefresh(true)
            refview.autoRefresh()
            SoftInputUtil.hideSoftInput(v)
            refview.visibility = View.VISIBLE
            historyGroup.visibility = View.VISIBLE
            // A duplicate term is neither added again nor moved to the front.
            val isNew = historyList.none { it.name == etSearch.text.toString() }
            if (isNew) {
                // Keeps at most 15 entries: with 15 saved, the oldest at the end is removed before
                // the new term goes in at index 0, so the size stays 15.
                if (historyList.size == 15) {
                    historyList.removeAt(historyList.size - 1)
                }
                historyList.add(0, Search(etSearch.text.toString()))
                historyAdapter!!.notifyDataChanged()
                // Saves the whole list on the user row under the current token user id, so the
                // history is there on the next open.
                user!!.user_id = TokenManager.getUseID().toString()
                user!!.searchList = historyList
                greenDaoManager!!.updateUser(user!!)
            }
        }
    }


    override fun getRefreshLayout(): SmartRefreshLayout {
        return refview
    }

    // Back first hides the results and only closes the screen when they are already hidden.
    override fun onClick(v: View) {
        if (v == btnBack) {
            if (refview.visibility == View.VISIBLE) {
                refview.visibility = View.GONE
            } else {
                closePage()
            }
        } else if (v == tvGoClassfy) {
            ActivityLauncher.start(this, ClassifyActivity::class.java)
            closePage()
        } else if (v == btnSearch) {
            doSearch(v, etSearch.text.toString())
        } else if (v == btnDel) {
            //清除历史记录
            historyList.clear()
            // Clears the history both in memory and in the stored user, then hides the history
            // group.
            historyAdapter?.notifyDataChanged()
            user!!.searchList = ArrayList()
            greenDaoManager!!.updateUser(user!!)
            historyGroup.visibility = View.GONE
        }
    }

    override fun initView() {
        // The banner is the screen width less 30dp, at a 300:45 ratio; on a 1080 px screen at
        // density 3 that is 1080 − 90 = 990 px wide and 990 × 45 / 300 = 148 px high.
        var screenWidth: Int = resources.displayMetrics.widthPixels
        screenWidth -= DensityUtils.dp2px(30f)
        fl_banner.layoutParams.width = screenWidth
        fl_banner.layoutParams.height = screenWidth * 45 / 300
        // Setting the params back on the view makes it apply the changed width and height.
        fl_banner.layoutParams = fl_banner.layoutParams


        // The banner loader is given its size in dp, and the frame is shown only when an ad loads.
        BannerAdHelper.loadBanner(this, fl_banner, DensityUtils.px2dp(screenWidth), DensityUtils.px2dp(screenWidth * 45 / 300), object : BannerAdHelper.BannerListener {
            override fun onSuccess(ad: TTNativeExpressAd?) {
                fl_banner.visibility = View.VISIBLE
            }

            override fun onError() {
                fl_banner.visibility = View.GONE
            }
        })

        loadHelper = LoadHelper(this)
        // ARouter always attaches extras, so a plain open reached the cast below with no "obj"
        // (NullPointerException): the request itself decides.
        if (intent.extras?.getSerializable("obj") != null) {
            searchViewModel.categoryReq =
                    intent.extras?.getSerializable("obj") as CategoryReq
            refview.visibility = View.VISIBLE
        } else {
            // Posting the focus request runs it after layout; the keyboard opens 200 ms later,
            // when the field can take input.
            etSearch.post(object : Runnable {
                override fun run() {
                    etSearch.requestFocus()
                    etSearch.isFocusable = true
                    etSearch.isFocusableInTouchMode = true
                }
            })
            HandlerCompat.postDelayed(Handler(Looper.getMainLooper()), object : Runnable {
                override fun run() {
                    SoftInputUtil.showSoftInput(etSearch)
                }
            }, 0, 200)
        }
        StatusBarUtils.transparencyBar(this, true)
        greenDaoManager = GreenDaoManager.getInstance(this)
        val searchUser = greenDaoManager!!.queryUser(TokenManager.getUseID().toString())
        // History is shown only when the stored list is non-empty and its first entry is non-null;
        // any other case hides the group.
        if (searchUser.isNotEmpty()) {
            this.user = searchUser[0]
            if (user!!.searchList!=null){
                if (user!!.searchList!!.size>0){
                    if (user!!.searchList!![0]!=null){
                        historyList.addAll(user!!.searchList!!)
                        historyGroup.visibility = View.VISIBLE
                    }else{
                        historyGroup.visibility = View.GONE
                    }
                }else{
                    historyGroup.visibility = View.GONE
                }
            }else{
                historyGroup.visibility = View.GONE
            }
        } else {
            user = User()
            historyGroup.visibility = View.GONE
        }
        historyAdapter = object : TagAdapter<Search>(historyList) {
            override fun getView(parent: FlowLayout, position: Int, t: Search?): View? {
                val tv = layoutInflater.inflate(
                    R.layout.flowlayout_search,
                    flowHistory, false
                ) as TextView
                tv.text = t?.name
                return tv
            }
        }
        flowHistory.adapter = historyAdapter
        // Builds one TextView tag per hot term from the shared flow tag layout.
        hotAdapter = object : TagAdapter<String>(hotList) {
            override fun getView(parent: FlowLayout, position: Int, t: String): View? {
                val tv = layoutInflater.inflate(
                    R.layout.flowlayout_search,
                    flowHistory, false
                ) as TextView
                tv.text = t
                return tv
            }
        }
        flowHot.adapter = hotAdapter

        //创建2列的StaggeredGridLayoutManager列表样式布局管理器，不需要传上下文对象
        val manager = StaggeredGridLayoutManager(/*spanCount*/2, /*orientation*/ StaggeredGridLayoutManager.VERTICAL)
        // Span assignments are redone at every scroll state change so the two staggered columns
        // realign after items move or change size.
        recview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                manager.invalidateSpanAssignments()
            }
        })

        //取消itemAnimator
        recview.itemAnimator = null
        // The list keeps its own size when items change; item animations are turned off above.
        recview.setHasFixedSize(true)
        recview.layoutManager = manager
        recview.addItemDecoration(HomeItemDecoration(2, DensityUtils.dp2px(8f)))
        recview.adapter = resultAdapter
        // The header is added after the adapter is set, and sits above the results.
        resultAdapter.addHeaderView(
            layoutInflater.inflate(
                R.layout.header_search_result,
                recview.parent as ViewGroup,
                false
            )
        )
    }

    // The list starts empty and is filled page by page in showResults.
    override fun createAdapter(): BaseQuickAdapter<*, *>? {
        return HomeAdapter(ArrayList())
    }

    // Frees each page's ad helper, then destroys type "1" ads still in the list and empties the ad
    // cache, as showResults does on page 1.
    override fun onDestroy() {
        super.onDestroy()
        searchRequester?.release()
        feedHelpers.forEach { it.release() }
        feedHelpers.clear()

            for (i in (resultAdapter as HomeAdapter).data) {
                if ( i.isAd) {
                    when (i.adData?.type) {
                        "1" -> {
                            i.adData?.csj?.destroy()
                        }
                        "2" -> {

                        }
                        "3" -> {
                            ToastUtil.showToast("加载快手信息流")
                        }
                        "4" -> {
                            ToastUtil.showToast("加载搜狗信息流")
                        }
                    }
                }
            }

            (resultAdapter as HomeAdapter).getAdCache().clear()

    }

}
