/*
 * Shows Pet_WallpaperFragment inside frame_content with the toolbar turned off. The transaction
 * field links initView, which opens it, to initData, which adds and commits.
 */
package com.zaltavia.module_pet

import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_pet.fragment.Pet_WallpaperFragment

@Route(path = "/moduleCore_Pet/Pet_WallpaperActivity", name = "宠物商店 壁纸")
class Pet_WallpaperActivity : BaseActivity() {

    var transaction: FragmentTransaction?=null

    override fun getLayoutId(): Int {
        return R.layout.pet_activity_home_main
    }

    override fun initData() {
        // Returning early when the tagged fragment already exists keeps a restored instance from
        // getting a second copy. In that case the opened transaction is never committed.
        if (supportFragmentManager.findFragmentByTag(Pet_WallpaperFragment::class.java.canonicalName) != null) return
        transaction?.add(R.id.frame_content, Pet_WallpaperFragment.newInstance(), Pet_WallpaperFragment::class.java.canonicalName)?.commit()
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    override fun initView() {
        transaction = supportFragmentManager.beginTransaction()
    }
}
