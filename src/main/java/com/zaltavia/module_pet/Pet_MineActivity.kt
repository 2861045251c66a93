/*
 * Hosts Pet_MineFragment in a container with no toolbar. initView opens a fragment transaction,
 * and initData then uses it to add the fragment once.
 */
package com.zaltavia.module_pet

import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_pet.fragment.Pet_MineFragment

@Route(path = "/moduleCore_Pet/Pet_MineActivity", name = "宠物个人中心")
class Pet_MineActivity: BaseActivity() {
    var transaction: FragmentTransaction?=null
    override fun getLayoutId(): Int {
        return R.layout.pet_activity_home_main
    }

    override fun initData() {
        // The fragment's class name serves as its tag. After recreation the manager already holds
        // the restored fragment, so adding it again would stack a duplicate.
        if (supportFragmentManager.findFragmentByTag(Pet_MineFragment::class.java.canonicalName) != null) return
        transaction?.add(R.id.frame_content, Pet_MineFragment.newInstance(), Pet_MineFragment::class.java.canonicalName)
            ?.commit()
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    override fun initView() {
        transaction = supportFragmentManager.beginTransaction()
    }
}
