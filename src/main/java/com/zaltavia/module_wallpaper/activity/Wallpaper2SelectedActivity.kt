/*
 * Shows one fragment, built from the "obj" string extra, inside frame_content. initView opens the
 * transaction that initData fills and commits; if initData ran first, transaction would be null
 * and the safe calls would add nothing.
 */
package com.zaltavia.module_wallpaper.activity

import androidx.fragment.app.FragmentTransaction

import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_wallpaper.R
import com.zaltavia.module_wallpaper.fragment.Wallpaper2SelectedFragment
import com.zaltavia.utils.StatusBarUtils

class Wallpaper2SelectedActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_wallpaper_main
    }

    override fun initData() {
        var obj = intent.getStringExtra("obj")
        // Skips the add when a fragment with this tag is already attached, so a restored activity
        // does not get a second copy stacked on top.
        if (supportFragmentManager.findFragmentByTag(Wallpaper2SelectedFragment::class.java.canonicalName) != null) return
        transaction?.add(
            R.id.frame_content,
            Wallpaper2SelectedFragment.newInstanceWithParam(obj.toString()),
            Wallpaper2SelectedFragment::class.java.canonicalName
        )?.commit()
    }

    var transaction:FragmentTransaction ?= null
    override fun initView() {
        StatusBarUtils.transparencyBar(this, false)
        transaction = supportFragmentManager.beginTransaction()
    }

    override fun isFullScreen(): Boolean {
        return false
    }

}
