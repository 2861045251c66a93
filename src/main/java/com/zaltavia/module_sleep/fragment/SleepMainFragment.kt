/*
 * Hosts the sleep screen, with a collapsing app bar above a tab strip and a ViewPager holding one
 * SleepListFragment per title. initView first listens for app bar offset changes and uses them to
 * switch the status bar mode and the visibility of view2. It then builds the pager and binds the
 * tabs to it. The titles array drives both the fragments created and the tab labels, so its order
 * sets the tab order and each title becomes the category argument of its list.
 */
package com.zaltavia.module_sleep.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingScaleTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.zaltavia.frame.common.adapter.BaseFragmentAdapter
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_sleep.R
import com.zaltavia.module_sleep.mvvm.factory.SleepModelFactory
import com.zaltavia.module_sleep.mvvm.viewmodel.SleepViewModel
import com.zaltavia.utils.StatusBarUtils
import kotlin.math.abs

/**
 * 助眠
 */
class SleepMainFragment : BaseMvvmFragment<ViewDataBinding, SleepViewModel>() {
    /**
     * These strings must match the category cases in SleepListFragment.initData exactly, or that
     * tab sends no request.
     */
    private val titles = arrayOf("冥想", "晚安音乐", "睡前故事", "自然之声")

    // Named FACTORY, as the hosts call it.
    companion object FACTORY {
        @JvmStatic
        fun newInstance(): SleepMainFragment {
            return SleepMainFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_sleep
    }

    override fun initView() {
        StatusBarUtils.transparencyBar(requireActivity(), false)
        // The offset is 0 when the bar is fully expanded and falls to minus totalScrollRange when
        // it is collapsed. For example, with a range of 300, an offset of -300 gives abs 300 ≥
        // 300, which shows view2 and switches the status bar mode. An offset of -150 falls to the
        // else branch and hides view2.
        requireView().findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            if (offset == 0) {
                StatusBarUtils.transparencyBar(requireActivity(), false)
                requireView().findViewById<View>(R.id.view2).visibility = View.GONE
            } else if (abs(offset) >= requireView().findViewById<AppBarLayout>(R.id.appBar).totalScrollRange) {
                StatusBarUtils.transparencyBar(requireActivity(), true)
                requireView().findViewById<View>(R.id.view2).visibility = View.VISIBLE
            } else {
                StatusBarUtils.transparencyBar(requireActivity(), false)
                requireView().findViewById<View>(R.id.view2).visibility = View.GONE
            }
        })

        // The pager gets its adapter first, and the tab strip then binds to that same pager with
        // the same titles.
        setupViewPager(requireView().findViewById(R.id.viewpager))
        requireView().findViewById<SlidingScaleTabLayout>(R.id.tabs).setViewPager(
            requireView().findViewById(R.id.viewpager),
            titles
        )
    }

    private fun setupViewPager(viewPager: ViewPager) {

        val fragments = ArrayList<Fragment>()

        for (title in titles) {
            fragments.add(SleepListFragment.newInstanceWithCategory(title))
        }
        // Using childFragmentManager ties the page fragments to this fragment's lifecycle, so they
        // are stopped along with it.
        viewPager.adapter =
            BaseFragmentAdapter(childFragmentManager, fragments, titles)
    }

    override fun getViewModelClass(): Class<SleepViewModel> {
        return SleepViewModel::class.java
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        return SleepModelFactory.getInstance(requireActivity().application)!!
    }

    override fun loadData() {
    }

    /**
     * 空布局
     */
    override fun getEmptyLayoutId(): Int {
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
