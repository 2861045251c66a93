/*
 * Hosts SleepMainFragment in frame_content: initView opens a fragment transaction that initData
 * fills and commits, so initView has to run before initData.
 */
package com.zaltavia.module_sleep.activity

import androidx.fragment.app.FragmentTransaction
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_sleep.R
import com.zaltavia.module_sleep.fragment.SleepMainFragment

class SleepMainActivity : BaseActivity(){
    var transaction: FragmentTransaction? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_main_sleep
    }

    /**
     * With a null transaction the safe calls skip the add and commit.
     */
    override fun initData() {
        transaction?.add(R.id.frame_content, SleepMainFragment.FACTORY.newInstance(),
                SleepMainFragment::class.java.canonicalName)?.commit()
    }

    override fun initView() {
        transaction = supportFragmentManager.beginTransaction()
    }

    override fun isImmersive(): Boolean {
        return false
    }
}
