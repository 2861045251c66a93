/*
 * Registers a tab provider at the router path /moduleCore_Pet/PetClassroomFragment; getFragment
 * returns PetClassroomFragment.newInstance() and init does nothing.
 */
package pet.route

import android.content.Context

import androidx.fragment.app.Fragment

import app.module.fragment.TabFragmentProvider

import com.alibaba.android.arouter.facade.annotation.Route

import com.zaltavia.module_pet.fragment.PetClassroomFragment

/**
 * 模块 : moduleCore_Pet
 */

@Route(path = "/moduleCore_Pet/PetClassroomFragment", name = "宠物课堂")
class ClassroomFragmentRoute : TabFragmentProvider{
    override fun getFragment(): Fragment {
        return PetClassroomFragment.newInstance()
    }
    override fun init(context: Context) {}
}
