/*
 * Hosts ClothesMainFragment in frame_content: initView begins a fragment transaction, and loadData
 * adds the fragment with its canonical class name as the tag and commits, unless a fragment with
 * that tag already exists, as after the activity is recreated.
 */
package com.zaltavia.module_man_clothes.activity

import androidx.fragment.app.FragmentTransaction

import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.fragment.ClothesMainFragment

class ClothesMainActivity : BaseActivity() {

    /**
     * Null until initView begins the transaction that loadData commits.
     */
    var transaction: FragmentTransaction? = null

    override fun getLayoutId() = R.layout.activity_clothes_main

    override fun loadData() {
        if (supportFragmentManager.findFragmentByTag(ClothesMainFragment::class.java.canonicalName) != null) return
        // The safe calls skip the add and the commit if initView has not yet set transaction.
        transaction?.add(R.id.frame_content, ClothesMainFragment.newInstance(),ClothesMainFragment::class.java.canonicalName)?.commit()
    }

    override fun initView() {
        transaction = supportFragmentManager.beginTransaction()
    }

    override fun isNeedLogin()= false

}
