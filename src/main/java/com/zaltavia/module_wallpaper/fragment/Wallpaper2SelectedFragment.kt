/*
 * Shows a three-column grid of wallpapers for one category and pages through it from the network,
 * fifteen items per request. initView reads the category from the "param" argument, picks a banner
 * image, and wires the grid, item clicks and load-more. loadData and the load-more callback both
 * call requestData. Each response replaces the list on the first page or appends to it, then moves
 * the shared page offset forward. Tapping an item opens WallpaperDetailActivity with that item's
 * img_1280_1024 value.
 */
package com.zaltavia.module_wallpaper.fragment

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.base.LazyLoadFragment
import com.zaltavia.module_wallpaper.R
import com.zaltavia.module_wallpaper.activity.WallpaperDetailActivity
import com.zaltavia.module_wallpaper.adapter.Wallpaper2SelectedListAdapter
import com.zaltavia.module_wallpaper.data.WallpaperListData
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.decoration.GridItemDecoration

import app.route.ActivityLauncher
import com.zaltavia.frame.api.observer.BaseObserver

import wallpaper.api.WallpaperApi

import kotlinx.android.synthetic.main.fragment_wallpaper2_selected.*

class Wallpaper2SelectedFragment : LazyLoadFragment() {

    // Rebuilt from the Retrofit instance at the start of every requestData call, so it is set
    // whenever the request line runs.
    var apiService: WallpaperApi? = null

    private var adapter: Wallpaper2SelectedListAdapter = Wallpaper2SelectedListAdapter(arrayListOf())
    // initView overwrites this initial value with the "param" argument.
    var categoryId = "30"
    // Start offset sent with each request. requestData reads it and its response callback advances
    // it.
    var page = 0

    companion object {
        @JvmStatic
        fun newInstanceWithParam(param: String): Wallpaper2SelectedFragment {
            val fragment = Wallpaper2SelectedFragment()
            val bundle = Bundle()
            bundle.putString("param", param)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance(): Wallpaper2SelectedFragment {
            return Wallpaper2SelectedFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper2_selected
    }


    override fun loadData() {
        requestData()
    }

    override fun initView() {
        // Requires a "param" argument. The !! throws when it is absent, so this fragment is meant
        // to be built with newInstanceWithParam.
        categoryId = arguments?.getString("param")!!
        // Only categories "15" and "10" get a banner. Any other id leaves iv_banner without a
        // loaded image.
        if (categoryId == "15") {
            Glide.with(requireContext()).load(R.mipmap.wallpaper2_selected_banner).into(iv_banner)
        }
        else if (categoryId == "10") {
            Glide.with(requireContext()).load(R.mipmap.wallpaper2_classify_banner).into(iv_banner)
        }
        recycler.layoutManager = GridLayoutManager(context, 3)//创建布局管理
        recycler.addItemDecoration(GridItemDecoration(3, DensityUtils.dp2px(5f)))//添加分割线
        recycler.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            ActivityLauncher.startActivity(requireContext(), WallpaperDetailActivity::class.java, (adapter.data[position] as WallpaperListData.BusData).img_1280_1024)
        }
        // Lets load-more fire even when the first page does not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        adapter.loadMoreModule.setOnLoadMoreListener {
            requestData()
        }
    }

    private fun requestData() {
        //因为Retrofit是单例的，调用getInstance获取对象，并设置传入的Api
        apiService = RetrofitManager.getInstance().getmRetrofit().create(WallpaperApi::class.java)
        // Sends categoryId and the current offset as text with a page size of 15, which matches
        // the step the callback adds.
        val requestObservable =
            apiService!!.fetchWallpapers("WallPaper", "getAppsByCategory", categoryId, page.toString(), "15", "360chrome")
        requestObservable.compose(RxAdapter.schedulersTransformer()) // 线程调度器
            .compose(RxAdapter.exceptionTransformer()) // 网络错误的异常转换
            .subscribe(object : BaseObserver<WallpaperListData>() {
                override fun onNext(data: WallpaperListData) {
                    if (data.data.isNotEmpty()) {
                        // Offset 0 replaces the list, so the first request shows only its own
                        // items. Later offsets such as 15 or 30 append.
                        if (page == 0)
                            adapter.setList(data.data)
                        else
                            adapter.addData(data.data)
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        // An empty page puts load-more into its end state.
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                    // page is the start offset; it advances by 15 after every response, empty or
                    // not: 0, 15, 30, ...
                    page += 15
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Puts load-more into its failed state. page is not advanced on this path, so
                    // a retry asks for the same offset.
                    adapter.loadMoreModule.loadMoreFail()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
