/*
 * The adapter is bound to mRecyclerView in onViewCreated. Its rows come from one POST of the
 * earn-course config, whose busData.videos list fills the list. Each row is a plain address
 * string, passed unchanged to the details route. There is no paging or retry, and each view
 * creation loads the list again.
 */
package com.zaltavia.module_video.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.EarnCourseConfigData
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.module_video.R
import com.zaltavia.module_video.adapter.VideoListAdapter
import com.zaltavia.utils.coder.MD5Coder
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 视频列表: the app's videos (the user host's course videos, the one video list the sources name); a tap
 * opens the video's details at /moduleCoreVideo/VideoDetailsActivity with its address under "url".
 */
class VideoMainFragment : Fragment() {

    /**
     * Created with the fragment, so it outlives a destroyed view and is rebound when a new one is
     * made.
     */
    private val adapter = VideoListAdapter(ArrayList())

    companion object {
        /** isActivity: whether the list fills a screen of its own (VideoMainListActivity) rather than a tab. */
        @JvmStatic
        fun newInstance(isActivity: Boolean): VideoMainFragment {
            val fragment = VideoMainFragment()
            fragment.arguments = Bundle().apply { putBoolean("isActivity", isActivity) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_video_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@VideoMainFragment.adapter
        }
        // position indexes the adapter's current data, so the route gets the tapped row's address.
        adapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/moduleCoreVideo/VideoDetailsActivity")
                .withString("url", adapter.data[position]).navigation(requireContext())
        }
        // The body is the params text sent as JSON. The first argument is the MD5 of the same text
        // with its length appended: params of 10 characters are hashed as params + "10".
        val params = RetrofitManager.getInstance().getParams(null)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
            .getEarnCourseConfig(MD5Coder.encode(params + params.length), body)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : BaseObserver<RespDTO<BusDataDTO<EarnCourseConfigData>>>() {
                override fun onNext(dto: RespDTO<BusDataDTO<EarnCourseConfigData>>) {
                    // setList replaces rows from an earlier load rather than appending to them.
                    adapter.setList(dto.data.busData.videos)
                }
            })
    }
}
