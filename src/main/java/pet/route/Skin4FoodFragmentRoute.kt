/*
 * Registers a tab provider with an empty name at /moduleCore_Pet/Skin4_Pet_FoodFragment;
 * getFragment returns Skin4_Pet_Food_Fragment.newInstance() and init does nothing.
 */
package pet.route

import android.content.Context

import androidx.fragment.app.Fragment

import app.module.fragment.TabFragmentProvider

import com.alibaba.android.arouter.facade.annotation.Route

import com.zaltavia.module_pet.fragment.Skin4_Pet_Food_Fragment

/**
 * 模块 : moduleCore_Pet
 */

@Route(path = "/moduleCore_Pet/Skin4_Pet_FoodFragment", name = "")
class Skin4FoodFragmentRoute : TabFragmentProvider{
    override fun getFragment(): Fragment {
        return Skin4_Pet_Food_Fragment.newInstance()
    }
    override fun init(context: Context) {}
}
