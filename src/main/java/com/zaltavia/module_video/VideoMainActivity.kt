/*
 * Routed screen hosting one VideoDetailsFragment built from the launching intent's extras.
 * initView opens the fragment transaction that initData fills and commits, so initView must run
 * first or nothing is added.
 */
package com.zaltavia.module_video

import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_video.fragment.VideoDetailsFragment
import com.zaltavia.utils.StatusBarUtils

@Route(path = "/moduleCoreVideo/VideoDetailsActivity", name = "视频模块首页")
class VideoMainActivity : BaseActivity() {

    var fragmentTransaction: FragmentTransaction? = null

    override fun isImmersive(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.video_activity_main
    }

    override fun initData() {
        StatusBarUtils.transparencyBar(this)
        val extras = intent
        // No extras means no arguments for the fragment, so the screen stays empty.
        if (extras.extras == null) {
            return
        }
        // Skips adding when a fragment with this tag already exists, such as after recreation.
        if (supportFragmentManager.findFragmentByTag(VideoDetailsFragment::class.java.canonicalName) != null) return
        fragmentTransaction?.let {
            it.add(R.id.frame_content, VideoDetailsFragment.newInstance(intent.extras!!), VideoDetailsFragment::class.java.canonicalName)?.commit()
        }

    }

    override fun initView() {
        fragmentTransaction = supportFragmentManager
                .beginTransaction()
    }
}
