/*
 * Registers a tab provider with an empty name at /moduleCore_Pet/Skin4_Pet_MainFragment;
 * getFragment returns Skin4_Pet_Fragment.newInstance() and init does nothing.
 */
package pet.route

import android.content.Context

import androidx.fragment.app.Fragment

import app.module.fragment.TabFragmentProvider

import com.alibaba.android.arouter.facade.annotation.Route

import com.zaltavia.module_pet.fragment.Skin4_Pet_Fragment

/**
 * 模块 : moduleCore_Pet
 */

@Route(path = "/moduleCore_Pet/Skin4_Pet_MainFragment", name = "")
class Skin4MainFragmentRoute : TabFragmentProvider{
    override fun getFragment(): Fragment {
        return Skin4_Pet_Fragment.newInstance()
    }
    override fun init(context: Context) {}
}
