/*
 * A fragment that inflates the debris layout through its base class, does no data setup, and is
 * built by an argument-free factory.
 */
package com.zaltavia.game_debris.fragment

import com.zaltavia.frame.common.mvvm.BaseFragment
import com.zaltavia.game_debris.R

class DebrisFragment : BaseFragment() {



    override fun getLayoutId(): Int {
        return R.layout.fragment_debris
    }

    override fun onInitData() {
    }


    companion object {
        @JvmStatic
        fun newInstance(): DebrisFragment {
            val fragment = DebrisFragment()
            return fragment
        }
    }
}
