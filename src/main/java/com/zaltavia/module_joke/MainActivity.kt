/*
 * Hosts the joke module's routed main screen, which shows one HomeFragment inside frame_content.
 * initView opens a transaction, and addHomeFragment later fills and commits it.
 */
package com.zaltavia.module_joke

import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_joke.fragment.HomeFragment

@Route(path = "/moduleCoreJOKE/MainActivity", name = "段子主页面")
class MainActivity : BaseActivity() {
    var fragmentTransaction: FragmentTransaction? = null

    override fun getLayoutId() = R.layout.joke_activity_main

    override fun needStatusBarPadding(): Boolean = false

    override fun addHomeFragment() {
        // The tag lookup finds a HomeFragment already restored by the fragment manager, for
        // example after recreation, so a second copy is never stacked.
        if (supportFragmentManager.findFragmentByTag(HomeFragment::class.java.canonicalName) != null) return
        // The safe calls skip the add when initView has not yet opened the transaction.
        fragmentTransaction?.add(
            R.id.frame_content,
            HomeFragment.newInstance(),
            HomeFragment::class.java.canonicalName
        )?.commit()
    }

    override fun initView() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
    }

    // Nothing called addHomeFragment, so the screen stayed blank; its siblings commit in initData.
    override fun initData() {
        addHomeFragment()
    }
}
