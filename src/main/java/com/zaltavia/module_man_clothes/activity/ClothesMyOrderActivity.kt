/*
 * Shows the order list under a fixed title, with no data loading, listeners or observers of its
 * own. Its one job is to pick which tab starts selected, using an int the launching intent passes
 * under the key obj.
 */
package com.zaltavia.module_man_clothes.activity

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.mvvm.factory.HomeModelFactory
import com.zaltavia.module_man_clothes.mvvm.viewmodel.ClothesViewModel
import kotlinx.android.synthetic.main.activity_myorder.*

class ClothesMyOrderActivity : BaseMvvmActivity<ViewDataBinding, ClothesViewModel>() {

    override fun getLayoutId() = R.layout.activity_myorder

    override fun getViewModelClass() = ClothesViewModel::class.java
    override fun createViewModelFactory(): ViewModelProvider.Factory = HomeModelFactory.getInstance(application)!!

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getPageTitle(): String {
        return "我的订单"
    }

    override fun loadData() {

    }

    override fun initListener() {
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // A missing obj extra gives 0, the first tab. If getTabAt returns null for an index, the
        // safe calls leave the layout's own selection in place.
        val obj = intent.getIntExtra("obj", 0)
        tab?.getTabAt(obj)?.select()
    }

    override fun observeViewModel() {

    }
}
