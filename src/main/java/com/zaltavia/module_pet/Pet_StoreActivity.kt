/*
 * Hosts Pet_StoreListFragment, created with an empty string argument, in the shared home container
 * layout. initView begins the transaction and initData commits the add.
 */
package com.zaltavia.module_pet

import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_pet.fragment.Pet_StoreListFragment

@Route(path = "/moduleCore_Pet/Pet_StoreActivity", name = "宠物商店")
class Pet_StoreActivity: BaseActivity(){
    var transaction: FragmentTransaction?=null
    override fun getLayoutId(): Int {
        return R.layout.pet_activity_home_main
    }

    override fun initData() {
        // Skips the add when a fragment with this class-name tag is already attached, as after
        // recreation. A transaction that is still null would also skip it through the safe calls.
        if (supportFragmentManager.findFragmentByTag(Pet_StoreListFragment::class.java.canonicalName) != null) return
        transaction?.add(R.id.frame_content, Pet_StoreListFragment.newInstance(""), Pet_StoreListFragment::class.java.canonicalName)?.commit()
    }

    override fun initView() {
        transaction = supportFragmentManager.beginTransaction()
    }

    override fun enableToolbar(): Boolean {
        return false
    }
}
