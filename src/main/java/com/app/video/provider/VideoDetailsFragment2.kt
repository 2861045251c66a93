package com.app.video.provider

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.module.fragment.TabFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_video.fragment.VideoDetailsFragment

/** The main screen's tab at this path: the video details page, with no video given. */
@Route(path = "/moduleCoreVideo/VideoDetailsFragment")
class VideoDetailsFragment2 : TabFragmentProvider {

    override fun getFragment(): Fragment {
        return VideoDetailsFragment.newInstance(Bundle())
    }

    override fun init(context: Context) {
    }
}
