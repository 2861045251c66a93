/*
 * start counts the wallpapers received so far and is sent as the offset of the next request,
 * PAGE_SIZE at a time. The first response gets a banner row in front, built from a drawable id;
 * later pages are appended. A short page ends load-more, a full page allows another, and an error
 * marks load-more as failed.
 */
package com.zaltavia.module_wallpaper.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.route.ActivityLauncher
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.frame.common.base.LazyLoadFragment
import com.zaltavia.module_wallpaper.R
import com.zaltavia.module_wallpaper.activity.WallpaperDetailActivity
import com.zaltavia.module_wallpaper.adapter.WallpaperSelectedListAdapter
import com.zaltavia.module_wallpaper.data.WallpaperListData
import wallpaper.api.WallpaperApi

/**
 * The wallpapers of one channel ("param") as a list of large pictures under a banner row, loaded
 * page by page as the list reaches its end.
 */
class WallpaperSelectedFragment : LazyLoadFragment() {

    private val adapter = WallpaperSelectedListAdapter(arrayListOf())
    /**
     * Example: after two pages of 10, start is 20; the banner row is never counted.
     */
    private var start = 0

    companion object {
        private const val PAGE_SIZE = 10

        @JvmStatic
        fun newInstance(param: String) = WallpaperSelectedFragment().apply {
            arguments = Bundle().apply { putString("param", param) }
        }
    }

    override fun getLayoutId() = R.layout.fragment_wallpaper_list

    override fun initView() {
        val list = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // Rows without an image address, such as the banner, do nothing when tapped.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.data[position].img_1280_1024.isNotEmpty()) {
                ActivityLauncher.startActivity(requireContext(), WallpaperDetailActivity::class.java, adapter.data[position].img_1280_1024)
            }
        }
        // Each load-more request uses the current start as its offset.
        adapter.loadMoreModule.setOnLoadMoreListener { requestData() }
    }

    /**
     * With start still 0, the first load builds the list with the banner.
     */
    override fun loadData() = requestData()

    private fun requestData() {
        RetrofitManager.getInstance().mRetrofit.create(WallpaperApi::class.java)
            .fetchWallpapers("WallPaper", "getAppsByCategory", requireArguments().getString("param")!!,
                start.toString(), PAGE_SIZE.toString(), "360chrome")
            .compose(RxAdapter.schedulersTransformer())
            .subscribe(object : BaseObserver<WallpaperListData>() {
                override fun onNext(data: WallpaperListData) {
                    if (start == 0) {
                        // The mipmap id goes into localUrl as text, and img_1280_1024 stays empty.
                        val banner = WallpaperListData.BusData("", R.mipmap.wallpaper2_selected_banner.toString())
                        adapter.setList(listOf(banner) + data.data)
                    } else {
                        adapter.addData(data.data)
                    }
                    start += data.data.size
                    // Example: a page of 7 under PAGE_SIZE 10 ends loading. A page of exactly 10
                    // allows another request even if nothing more exists.
                    if (data.data.size < PAGE_SIZE) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    adapter.loadMoreModule.loadMoreFail()
                }
            })
    }
}
