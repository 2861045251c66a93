/*
 * Hosts ClothesStoreFragment in frame_content with the title bar hidden. initView opens a fragment
 * transaction and loadData commits it, so the two must run in that order.
 */
package com.zaltavia.module_man_clothes.activity

import androidx.fragment.app.FragmentTransaction
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.fragment.ClothesStoreFragment

class ClothesStoreActivity : BaseActivity(){
    override fun getLayoutId() = R.layout.activity_clothes_store

    var transaction: FragmentTransaction? = null

    override fun loadData() {
        // The tag lookup stops a second copy being added when the fragment manager has already
        // restored one. If transaction is null, nothing is added.
        if (supportFragmentManager.findFragmentByTag(ClothesStoreFragment::class.java.canonicalName) == null) {
            transaction?.add(R.id.frame_content,ClothesStoreFragment.newInstance(),ClothesStoreFragment::class.java.canonicalName)?.commit()
        }
    }

    override fun initView() {
        transaction = supportFragmentManager.beginTransaction()
    }

    override fun isTitleBarVisible(): Boolean {
        return false
    }

}
