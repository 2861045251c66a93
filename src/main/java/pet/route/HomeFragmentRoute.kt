/*
 * Registers a tab provider at the router path /moduleCore_Pet/Pet_HomeFragment; getFragment
 * returns Pet_HomeFragment.newInstance() and init does nothing.
 */
package pet.route

import android.content.Context

import androidx.fragment.app.Fragment

import app.module.fragment.TabFragmentProvider

import com.alibaba.android.arouter.facade.annotation.Route

import com.zaltavia.module_pet.fragment.Pet_HomeFragment

/**
 * 模块 : moduleCore_Pet
 */

@Route(path = "/moduleCore_Pet/Pet_HomeFragment", name = "宠物首页")
class HomeFragmentRoute : TabFragmentProvider{
    override fun getFragment(): Fragment {
        return Pet_HomeFragment.newInstance()
    }
    override fun init(context: Context) {}
}
