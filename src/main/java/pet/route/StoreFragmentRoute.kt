/*
 * Registers a tab provider at the router path /moduleCore_Pet/Pet_StoreFragment; getFragment
 * returns Pet_StoreFragment.newInstance() and init does nothing.
 */
package pet.route

import android.content.Context

import androidx.fragment.app.Fragment

import app.module.fragment.TabFragmentProvider

import com.alibaba.android.arouter.facade.annotation.Route

import com.zaltavia.module_pet.fragment.Pet_StoreFragment

@Route(path = "/moduleCore_Pet/Pet_StoreFragment", name = "宠物商店")
class StoreFragmentRoute : TabFragmentProvider{
    override fun getFragment(): Fragment {
        return Pet_StoreFragment.newInstance()
    }
    override fun init(context: Context) {}
}
