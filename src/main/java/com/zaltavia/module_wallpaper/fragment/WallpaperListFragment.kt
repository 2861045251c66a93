/*
 * Shows a two-column grid of wallpapers for one channel tab and pages through it from the network,
 * ten items per request. initView reads the channel id from the "param" argument and wires the
 * grid, item clicks and load-more. loadData and the load-more callback both run requestData. Each
 * response replaces the list on the first page or appends to it, sets the load-more state, and
 * moves the shared page offset forward. Tapping an item opens WallpaperDetailActivity with that
 * item's img_1280_1024 value.
 */
package com.zaltavia.module_wallpaper.fragment

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.base.LazyLoadFragment
import com.zaltavia.module_wallpaper.R
import com.zaltavia.module_wallpaper.activity.WallpaperDetailActivity
import com.zaltavia.module_wallpaper.adapter.WallpaperListAdapter
import com.zaltavia.module_wallpaper.data.WallpaperListData
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.decoration.GridItemDecoration

import app.route.ActivityLauncher
import com.zaltavia.frame.api.observer.BaseObserver

import wallpaper.api.WallpaperApi

import kotlinx.android.synthetic.main.fragment_wallpaper_list.*

class WallpaperListFragment : LazyLoadFragment() {

    // Recreated from the Retrofit instance at the start of every requestData call, before it is
    // used.
    var apiService: WallpaperApi? = null

    private var adapter: WallpaperListAdapter = WallpaperListAdapter(arrayListOf())
    var categoryId = "0"//tab参数
    // Start offset sent with each request. requestData reads it and its response callback advances
    // it.
    var page = 0

    companion object {
        @JvmStatic
        fun newInstanceWithParam(param: String): WallpaperListFragment {
            val fragment = WallpaperListFragment()
            val bundle = Bundle()
            bundle.putString("param", param)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance(): WallpaperListFragment {
            return WallpaperListFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper_list
    }


    override fun loadData() {
        requestData()
    }

    override fun initView() {
        // The default is kept when "param" was never put into the arguments.
        categoryId = arguments?.getString("param") ?: categoryId
        mRecyclerView.layoutManager = GridLayoutManager(context, 2)//创建布局管理
        mRecyclerView.addItemDecoration(GridItemDecoration(2, DensityUtils.dp2px(10f)))//添加分割线
        mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            ActivityLauncher.startActivity(requireContext(), WallpaperDetailActivity::class.java, (adapter.data[position] as WallpaperListData.BusData).img_1280_1024)

        }
        // Load-more does not fire while the loaded items do not fill the screen. A first page
        // shorter than the viewport therefore triggers no further request from scrolling.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener {
            requestData()
        }
    }

    private fun requestData() {
        //因为Retrofit是单例的，调用getInstance获取对象，并设置传入的Api
        apiService = RetrofitManager.getInstance().getmRetrofit().create(WallpaperApi::class.java)
        // Sends categoryId and the current offset as text with a page size of 10, which matches
        // the step the callback adds.
        val requestObservable =
            apiService!!.fetchWallpapers("WallPaper", "getAppsByCategory", categoryId, page.toString(), "10", "360chrome")
        requestObservable.compose(RxAdapter.schedulersTransformer()) // 线程调度器
            .compose(RxAdapter.exceptionTransformer()) // 网络错误的异常转换
            .subscribe(object : BaseObserver<WallpaperListData>() {
                override fun onNext(data: WallpaperListData) {
                    if (data.data.isNotEmpty()) {
                        // Offset 0 replaces the adapter contents. Offsets 10, 20 and onward append
                        // to what is already shown.
                        if (page == 0)
                            adapter.setList(data.data)
                        else
                            adapter.addData(data.data)
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        // An empty page puts load-more into its end state.
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                    // page is the start offset; it advances by 10 after every response, empty or
                    // not: 0, 10, 20, ...
                    page += 10
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Marks load-more as failed. page is left unchanged, so the next attempt
                    // repeats the same offset.
                    adapter.loadMoreModule.loadMoreFail()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
