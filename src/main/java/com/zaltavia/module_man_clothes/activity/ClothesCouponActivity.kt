/*
 * Shows the coupon layout under a fixed page title, backed by the ClothesViewModel that
 * HomeModelFactory builds. Every listener, view, data and observer hook is empty, so the screen
 * shows only what the layout itself contains.
 */
package com.zaltavia.module_man_clothes.activity

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.mvvm.factory.HomeModelFactory
import com.zaltavia.module_man_clothes.mvvm.viewmodel.ClothesViewModel

class ClothesCouponActivity : BaseMvvmActivity<ViewDataBinding, ClothesViewModel>() {

    override fun getPageTitle(): String {
        return "优惠券"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getViewModelClass(): Class<ClothesViewModel> {
        return ClothesViewModel::class.java
    }

    /**
     * The view model is built through HomeModelFactory from the application, the same way as on
     * the other MVVM screens here, and the !! turns a null factory into a NullPointerException.
     */
    override fun createViewModelFactory(): ViewModelProvider.Factory {
        return HomeModelFactory.getInstance(application)!!
    }

    override fun initListener() {

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {

    }

    override fun loadData() {

    }

    override fun observeViewModel() {

    }

}
