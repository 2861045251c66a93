/*
 * Shows SleepPictureFragment in frame_content: initView starts a fragment transaction, then
 * initData adds the fragment under its canonical class name and commits it.
 */
package com.zaltavia.module_sleep.activity

import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_sleep.R
import com.zaltavia.module_sleep.fragment.SleepPictureFragment

/**
 * This ARouter path lets other modules open the screen by path string without referencing the
 * class.
 */
@Route(name = "睡眠图片", path = "/moduleSleep/SleepPictureActivity")
class SleepPictureActivity : BaseActivity(){
    var transaction: FragmentTransaction? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_main_sleep
    }

    override fun initData() {
        transaction?.add(R.id.frame_content, SleepPictureFragment.FACTORY.newInstance(),
                SleepPictureFragment::class.java.canonicalName)?.commit()
    }

    override fun initView() {
        transaction = supportFragmentManager.beginTransaction()
    }

    override fun isImmersive(): Boolean {
        return false
    }
}
