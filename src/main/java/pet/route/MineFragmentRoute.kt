/*
 * Registers a tab provider at the router path /moduleCore_Pet/Pet_MineFragment; getFragment
 * returns Pet_MineFragment.newInstance() and init does nothing.
 */
package pet.route

import android.content.Context

import androidx.fragment.app.Fragment

import app.module.fragment.TabFragmentProvider

import com.alibaba.android.arouter.facade.annotation.Route

import com.zaltavia.module_pet.fragment.Pet_MineFragment

/**
 * 模块 : moduleCore_Pet
 */

@Route(path = "/moduleCore_Pet/Pet_MineFragment", name = "宠物个人中心")
class MineFragmentRoute : TabFragmentProvider{
    override fun getFragment(): Fragment {
        return Pet_MineFragment.newInstance()
    }
    override fun init(context: Context) {}
}
