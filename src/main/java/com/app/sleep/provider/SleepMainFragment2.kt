/*
 * A TabFragmentProvider, the first type that MainActivity's fragmentOf checks, so a navigation
 * entry naming this path gets this fragment as its tab.
 */
package com.app.sleep.provider

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.TabFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_sleep.fragment.SleepMainFragment

/** The main screen's tab at this path: the 助眠 page. */
@Route(path = "/moduleSleep/SleepMainFragment", name = "助眠")
class SleepMainFragment2 : TabFragmentProvider {

    override fun getFragment(): Fragment {
        // Built through the fragment's FACTORY member rather than a constructor; init needs no
        // setup.
        return SleepMainFragment.FACTORY.newInstance()
    }

    override fun init(context: Context) {
    }
}
