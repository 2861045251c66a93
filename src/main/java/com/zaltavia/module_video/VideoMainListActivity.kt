/*
 * Routed screen that hosts a single VideoMainFragment, created with true and tagged by its class
 * name. initView opens the transaction that initData fills, so initView must run first, and no
 * intent extras are needed.
 */
package com.zaltavia.module_video

import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_video.fragment.VideoMainFragment
import com.zaltavia.utils.StatusBarUtils

@Route(path = "/moduleCoreVideo/VideoMainListActivity", name = "视频列表模块首页")
class VideoMainListActivity : BaseActivity() {

    var fragmentTransaction: FragmentTransaction? = null

    override fun isImmersive(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_main_list
    }

    override fun initData() {
        StatusBarUtils.transparencyBar(this, true)
        if (supportFragmentManager.findFragmentByTag(VideoMainFragment::class.java.canonicalName) != null) return
        fragmentTransaction?.let {
            // commitAllowingStateLoss lets the commit go through even after state was saved, at
            // the cost of losing it if the activity is then restored.
            it.add(R.id.frame_content, VideoMainFragment.newInstance(true), VideoMainFragment::class.java.canonicalName)?.commitAllowingStateLoss()
        }

    }

    override fun initView() {
        fragmentTransaction = supportFragmentManager
                .beginTransaction()
    }
}
