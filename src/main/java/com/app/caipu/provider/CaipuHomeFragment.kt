/*
 * Provides the recipe home fragment through ICaipuProvider and is registered under its @Route
 * path.
 */
package com.app.caipu.provider

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.ICaipuProvider
import com.zaltavia.module_caipu.fragment.HomeFragment

/** The recipe home as a main-screen tab. */
@Route(path = "/moduleCaipu/HomeFragment")
class CaipuHomeFragment : ICaipuProvider {
    /**
     * A direct constructor call, so each call returns a new HomeFragment; init has nothing to set
     * up.
     */
    override fun getFragment(): Fragment = HomeFragment()

    override fun init(context: Context) {
    }
}
