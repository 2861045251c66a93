/*
 * Hosts one PetClassroomFragment in the frame_content container. initView opens a fragment
 * transaction and initData adds the fragment through it and commits. The add only happens if
 * initView has already run, because the transaction stays null until then.
 */
package com.zaltavia.module_pet

import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_pet.fragment.PetClassroomFragment

@Route(name = "宠物课堂", path = "/moduleCore_Pet/PetClassroomActivity")
class Pet_ClassroomActivity:BaseActivity() {
    var fragmentTransaction: FragmentTransaction? = null

    override fun getLayoutId(): Int {
        return R.layout.pet_activity_home_main
    }

    override fun initData() {
        // The tag lookup stops a second copy from being added when the fragment manager already
        // holds one under this tag, for example after the activity is recreated.
        if (supportFragmentManager.findFragmentByTag(PetClassroomFragment::class.java.canonicalName) != null) return
        fragmentTransaction?.add(R.id.frame_content, PetClassroomFragment.newInstance(), PetClassroomFragment::class.java.canonicalName)?.commit()
    }

    override fun isImmersive(): Boolean {
        return false
    }

    override fun initView() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
    }

}
