/*
 * Provides the bells rank fragment through IBellsProvider and is registered under its @Route path;
 * init has nothing to set up.
 */
package com.app.bells.provider

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.IBellsProvider

/** The bells rank list as a main-screen tab. */
@Route(path = "/moduleCoreBells/Bells2RankFragment")
class Bells2RankFragment : IBellsProvider {
    /**
     * Delegates to the module's own Bells2RankFragment.newInstance, a different class with the
     * same simple name.
     */
    override fun getFragment(): Fragment = com.zaltavia.module_bells.fragment.Bells2RankFragment.newInstance()

    override fun init(context: Context) {
    }
}
