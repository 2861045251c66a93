/*
 * Registers a tab provider at the router path /moduleCore_Pet/Pet_WallpaperFragment; getFragment
 * returns Pet_WallpaperFragment.newInstance() and init does nothing.
 */
package pet.route

import android.content.Context

import androidx.fragment.app.Fragment

import app.module.fragment.TabFragmentProvider

import com.alibaba.android.arouter.facade.annotation.Route

import com.zaltavia.module_pet.fragment.Pet_WallpaperFragment

/**
 * 模块 : moduleCore_Pet
 */

@Route(path = "/moduleCore_Pet/Pet_WallpaperFragment", name = "宠物壁纸")
class WallpaperFragmentRoute : TabFragmentProvider{
    override fun getFragment(): Fragment {
        return Pet_WallpaperFragment.newInstance()
    }
    override fun init(context: Context) {}
}
