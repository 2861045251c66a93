/*
 * Provides the recipe classification fragment through IClassfyProvider and is registered under its
 * @Route path.
 */
package com.app.caipu.provider

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.IClassfyProvider
import com.zaltavia.module_caipu.fragment.ClassifyFragment

/** The recipe classification as a main-screen tab. */
@Route(path = "/moduleCaipu/ClassifyFragment")
class CaipuClassifyFragment : IClassfyProvider {
    /**
     * A direct constructor call, so each call returns a new ClassifyFragment; init has nothing to
     * set up.
     */
    override fun getFragment(): Fragment = ClassifyFragment()

    override fun init(context: Context) {
    }
}
