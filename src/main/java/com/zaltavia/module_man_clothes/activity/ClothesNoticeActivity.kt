/*
 * Shows a static page built only from its layout and a fixed title. Every hook from the base
 * activity is empty, so the view model is created through the shared factory and then never read.
 */
package com.zaltavia.module_man_clothes.activity

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.mvvm.factory.HomeModelFactory
import com.zaltavia.module_man_clothes.mvvm.viewmodel.ClothesViewModel

class ClothesNoticeActivity : BaseMvvmActivity<ViewDataBinding, ClothesViewModel>() {

    override fun getLayoutId() = R.layout.activity_notice

    override fun getViewModelClass() = ClothesViewModel::class.java
    /**
     * This is the same HomeModelFactory instance the other activities here use. The !! throws if
     * getInstance returns null.
     */
    override fun createViewModelFactory(): ViewModelProvider.Factory = HomeModelFactory.getInstance(application)!!

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getPageTitle(): String {
        return "购物须知"
    }

    override fun loadData() {

    }

    override fun initListener() {
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
    }

    override fun observeViewModel() {

    }
}
