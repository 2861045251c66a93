/*
 * Hosts a single ClothesCounselorFragment in frame_content, with no title bar. initView opens a
 * fragment transaction and loadData adds the fragment to it and commits, so initView has to run
 * first; the fragment's canonical class name serves as its tag.
 */
package com.zaltavia.module_man_clothes.activity

import androidx.fragment.app.FragmentTransaction
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.fragment.ClothesCounselorFragment

class ClothesCounselorActivity : BaseActivity() {
    var fragmentTransaction: FragmentTransaction? = null

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_clothes_counselor
    }

    override fun initView() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
    }

    override fun loadData() {
        // If a fragment with this tag already exists, for example one restored after recreation,
        // nothing is added, so the screen never holds a duplicate.
        if (supportFragmentManager.findFragmentByTag(ClothesCounselorFragment::class.java.canonicalName) != null) return
        fragmentTransaction?.add(
            R.id.frame_content,
            ClothesCounselorFragment.newInstance(),
            ClothesCounselorFragment::class.java.canonicalName
        )?.commit()
    }
}
