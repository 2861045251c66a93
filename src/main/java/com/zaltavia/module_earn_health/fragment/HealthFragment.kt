/*
 * Builds a three-tab screen: a ViewPager holding the drink-water, eat-subsidy and daily-sport
 * fragments, linked to a TabLayout titled from tabTitles in the same order. newInstance stores an
 * int under "obj" in the arguments. initData reads it back and, for 1 or 2, moves both the pager
 * and the tab to that page; any other value stays on page 0. The toolbar's navigation button
 * forwards to the activity's back handling, and the view model comes from HealthModelFactory for
 * the application.
 */
package com.zaltavia.module_earn_health.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.zaltavia.frame.common.mvvm.BaseFragment
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_earn_health.R
import com.zaltavia.frame.common.adapter.BaseFragmentAdapter
import com.zaltavia.module_earn_health.mvvm.factory.HealthModelFactory
import com.zaltavia.module_earn_health.mvvm.viewmodel.HealthViewModel
import com.zaltavia.utils.StatusBarUtils
import kotlinx.android.synthetic.main.health_fragment_home.*

class HealthFragment : BaseMvvmFragment<ViewDataBinding, HealthViewModel>() {

    companion object {
        //建造该页面 传入跳转类型
        @JvmStatic
        fun newInstance(pos1: Int): HealthFragment {
            val fragment = HealthFragment()
            val bundle = Bundle()
            bundle.putInt("obj", pos1)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Indexed in step with the fragment list in initData, so reordering one without the other
    // mislabels the pages.
    private var tabTitles = arrayOf("每天喝水", "吃饭补贴", "每日运动")

    override fun initData() {

        val list = arrayListOf<BaseFragment>().apply {
            add(DrinkWaterFragment.getInstance())
            add(EatSubsidyFragment.newInstance())
            add(EveryDaySportFragment.newInstance())
        }
        val fragmentAdapter = BaseFragmentAdapter(childFragmentManager, list, tabTitles)
        view_pager.adapter = fragmentAdapter
        // The tabs are rebuilt from the adapter's pages, so this must follow setting the adapter.
        tab.setupWithViewPager(view_pager)

        //获取数据
        val type = arguments?.getInt("obj", 0)
        // For example, obj=2 selects index 2, "每日运动". With no arguments, type is null and matches
        // neither branch.
        if (type == 1) {
            view_pager?.currentItem = 1
            tab?.getTabAt(1)?.select()
        }
        if (type == 2) {
            view_pager?.currentItem = 2
            tab?.getTabAt(2)?.select()
        }
    }

    override fun getLayoutId() = R.layout.health_fragment_home
    override fun initListener() {
        // Every callback of this listener is empty, so selecting a tab changes nothing beyond the
        // ViewPager link.
        tab.addOnTabSelectedListener(TabSelectListener())
    }

    override fun initView() {
        diy_toolbar.setNavigationOnClickListener {
            mActivity.onBackPressed()
        }
        StatusBarUtils.transparencyBar(requireActivity())
    }

    override fun observeData() {

    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getViewModelClass() = HealthViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        val application = requireActivity().application
        // The !! throws if the factory returns null.
        return HealthModelFactory.getOrCreate(application)!!
    }

    class TabSelectListener : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
        override fun onTabSelected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
