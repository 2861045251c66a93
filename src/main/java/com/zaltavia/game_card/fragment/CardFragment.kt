/*
 * A fragment that inflates the card layout through its base class, does no data setup, and is
 * built by an argument-free factory.
 */
package com.zaltavia.game_card.fragment

import com.zaltavia.frame.common.mvvm.BaseFragment
import com.zaltavia.game_card.R

class CardFragment : BaseFragment() {



    override fun getLayoutId(): Int {
        return R.layout.fragment_card
    }

    override fun onInitData() {
    }


    companion object {
        @JvmStatic
        fun newInstance(): CardFragment {
            val fragment = CardFragment()
            return fragment
        }
    }
}
