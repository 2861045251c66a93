/*
 * Provides the jokes home fragment through IJokeProvider and is registered under its @Route path.
 */
package com.app.joke.provider

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.IJokeProvider
import com.zaltavia.module_joke.fragment.HomeFragment

/** The jokes home as a main-screen tab. */
@Route(path = "/moduleCoreJOKE/HomeFragment")
class HomeFragment2 : IJokeProvider {
    /**
     * Delegates to the module fragment's newInstance factory; init has nothing to set up.
     */
    override fun getFragment(): Fragment = HomeFragment.newInstance()

    override fun init(context: Context) {
    }
}
