/*
 * Shows the style counselor screen, whose only behaviour is one click handler that passes the
 * consult tap to CustomerServiceHelper. The view model and its factory are set up as on the other
 * clothes tabs, but this screen reads nothing from them.
 */
package com.zaltavia.module_man_clothes.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.mvvm.factory.HomeModelFactory
import com.zaltavia.module_man_clothes.mvvm.viewmodel.ClothesViewModel
import lib.core.support.service.CustomerServiceHelper

/** The style counselor: a note and a button that reaches the shop's customer service. */
class ClothesCounselorFragment : BaseMvvmFragment<ViewDataBinding, ClothesViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance() = ClothesCounselorFragment()
    }

    override fun getLayoutId() = R.layout.fragment_clothes_counselor

    override fun getViewModelClass() = ClothesViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory = HomeModelFactory.getInstance(requireActivity().application)!!

    override fun initListener() {
        // requireView throws if the fragment has no view yet, so this must run after the layout is
        // inflated.
        requireView().findViewById<View>(R.id.tv_consult).setOnClickListener { CustomerServiceHelper.open() }
    }
}
