package com.app.video.provider

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.TabFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_video.fragment.VideoMainFragment

/** The main screen's tab at this path: the video list (a tapped video opens its details, which play it). */
@Route(path = "/moduleCoreVideo/VideoDetailsFragment")
class VideoDetailsFragment2 : TabFragmentProvider {

    override fun getFragment(): Fragment {
        return VideoMainFragment.newInstance(false)
    }

    override fun init(context: Context) {
    }
}
