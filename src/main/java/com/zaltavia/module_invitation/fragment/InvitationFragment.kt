/*
 * Declares an MVVM screen whose base class receives the fragment_invitation layout, the
 * InvitationViewModel class and the factory that builds it. The view, data and listener hooks are
 * empty, so the screen shows only what the layout and view model provide.
 */
package com.zaltavia.module_invitation.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_invitation.R
import com.zaltavia.module_invitation.mvvm.factory.InvitationModelFactory
import com.zaltavia.module_mine.mvvm.viewmodel.InvitationViewModel

class InvitationFragment : BaseMvvmFragment<ViewDataBinding, InvitationViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_invitation
    }

    override fun getToolbarId(): Int {
        return 0
    }

    override fun getViewModelClass(): Class<InvitationViewModel> {
        return InvitationViewModel::class.java
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
         // The non-null assertion throws if getInstance returns null.
         return InvitationModelFactory.getInstance(requireActivity().getApplication())!!
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun setListeners() {

    }

    companion object {
        @JvmStatic
        fun newInstance(): InvitationFragment {
            return InvitationFragment()
        }
    }
}
