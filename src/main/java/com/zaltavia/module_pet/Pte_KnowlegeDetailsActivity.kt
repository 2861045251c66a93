/*
 * Article details screen backed by HomeViewModel from HomeModelFactory. Every setup hook is empty,
 * so it only inflates its layout, and it carries no @Route path.
 */
package com.zaltavia.module_pet

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_pet.mvvm.factory.HomeModelFactory
import com.zaltavia.module_pet.mvvm.viewmodel.HomeViewModel

/**
 *宠物 - 知识文章详情
 */
class Pte_KnowlegeDetailsActivity:BaseMvvmActivity<ViewDataBinding,HomeViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_pte_knowlege_details
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun initView() {

    }

    override fun initData() {

    }
    override fun initViewObservable() {

    }

    override fun enableToolbar(): Boolean {
       return true
    }

    override fun enableLoadingView(): Boolean {
        return false
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
       return HomeViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The factory lookup is force-unwrapped, so a null result from getOrCreate throws a
        // NullPointerException here.
        return HomeModelFactory.getOrCreate(application)!!
    }



}
