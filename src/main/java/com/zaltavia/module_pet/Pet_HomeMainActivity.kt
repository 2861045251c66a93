/*
 * Hosts one Skin4_Pet_Food_Fragment in frame_content. initView creates the transaction that
 * initData later adds to and commits.
 */
package com.zaltavia.module_pet

import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_pet.fragment.Skin4_Pet_Food_Fragment

@Route(name = "宠物首页", path = "/moduleCore_Pet/Pet_HomeActivity")
class Pet_HomeMainActivity:BaseActivity() {
    var fragmentTransaction: FragmentTransaction? = null
    override fun getLayoutId(): Int {
        return R.layout.pet_activity_home_main
    }
    override fun initData() {
        // Unlike the classroom screen, this adds the fragment without first checking for one
        // already held under the same tag.
        fragmentTransaction?.add(R.id.frame_content, Skin4_Pet_Food_Fragment.newInstance(), Skin4_Pet_Food_Fragment::class.java.canonicalName)?.commit()
    }

    override fun isImmersive(): Boolean {
        return false
    }

    override fun initView() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
    }
}
