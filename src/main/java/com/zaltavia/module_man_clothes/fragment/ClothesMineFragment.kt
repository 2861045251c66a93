/*
 * Wires five entries of the mine tab to their screens. Nothing is loaded here, and the view model
 * is created but never read. Taps only launch activities through ActivityLauncher, either with a
 * single value passed along or with none.
 */
package com.zaltavia.module_man_clothes.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.route.ActivityLauncher
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.activity.ClothesCouponActivity
import com.zaltavia.module_man_clothes.activity.ClothesMyOrderActivity
import com.zaltavia.module_man_clothes.activity.ClothesSettingActivity
import com.zaltavia.module_man_clothes.activity.ClothesWriteAddressActivity
import com.zaltavia.module_man_clothes.mvvm.factory.HomeModelFactory
import com.zaltavia.module_man_clothes.mvvm.viewmodel.ClothesViewModel

/** The shop's "mine" tab: orders (all, or the unpaid tab), coupons, the delivery address and settings. */
class ClothesMineFragment : BaseMvvmFragment<ViewDataBinding, ClothesViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance() = ClothesMineFragment()
    }

    override fun getLayoutId() = R.layout.fragment_clothes_mine

    override fun getViewModelClass() = ClothesViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory = HomeModelFactory.getInstance(requireActivity().application)!!

    override fun initListener() {
        // Looked up once and shared by all five handlers; requireView needs the fragment's view to
        // exist already.
        val view = requireView()
        // Both order entries open the same screen and differ only in the value passed with it: 0
        // here, 1 on the next line.
        view.findViewById<View>(R.id.ll_order).setOnClickListener { ActivityLauncher.startActivity(requireActivity(), ClothesMyOrderActivity::class.java, 0) }
        view.findViewById<View>(R.id.ll_wait_pay).setOnClickListener { ActivityLauncher.startActivity(requireActivity(), ClothesMyOrderActivity::class.java, 1) }
        // Coupons, address and settings open their screens with no value passed.
        view.findViewById<View>(R.id.ll_coupon).setOnClickListener { ActivityLauncher.start(requireActivity(), ClothesCouponActivity::class.java) }
        view.findViewById<View>(R.id.ll_address).setOnClickListener { ActivityLauncher.start(requireActivity(), ClothesWriteAddressActivity::class.java) }
        view.findViewById<View>(R.id.ll_setting).setOnClickListener { ActivityLauncher.start(requireActivity(), ClothesSettingActivity::class.java) }
    }
}
