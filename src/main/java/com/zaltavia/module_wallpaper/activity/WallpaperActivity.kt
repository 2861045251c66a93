/*
 * Shows the wallpaper home fragment in frame_content, using the same order of steps: the
 * transaction is opened in initView and committed in initData, and a null transaction means
 * nothing is added.
 */
package com.zaltavia.module_wallpaper.activity

import androidx.fragment.app.FragmentTransaction

import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_wallpaper.R
import com.zaltavia.module_wallpaper.fragment.Wallpaper2HomeFragment
import com.zaltavia.module_wallpaper.fragment.WallpaperFragment

class WallpaperActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_wallpaper_main
    }

    override fun initData() {
        // The added fragment is tagged with WallpaperFragment's canonical name, and this lookup
        // uses that same tag, so the add happens only once.
        if (supportFragmentManager.findFragmentByTag(WallpaperFragment::class.java.canonicalName) != null) return
        transaction?.add(
            R.id.frame_content,
            Wallpaper2HomeFragment.newInstance(),
            WallpaperFragment::class.java.canonicalName
        )?.commit()
    }

    var transaction:FragmentTransaction ?= null
    override fun initView() {
        transaction = supportFragmentManager.beginTransaction()
    }

    override fun isFullScreen(): Boolean {
        return false
    }

}
