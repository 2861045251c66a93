/*
 * Builds the pet store screen as a tab strip over a ViewPager, with one Pet_StoreListFragment page
 * for each entry in titles. initData first gives the pager its adapter through setupViewPager,
 * then binds the tabs to that pager with the same titles array, so each tab's label lines up with
 * its page.
 */
package com.zaltavia.module_pet.fragment

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.zaltavia.frame.common.adapter.BaseFragmentAdapter
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.mvvm.factory.HomeModelFactory
import com.zaltavia.module_pet.mvvm.viewmodel.HomeViewModel
import kotlinx.android.synthetic.main.pet_fragment_store.*

class Pet_StoreFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {

    // This one array sets both the number of pages and the tab labels, so its six entries give six
    // pages and six tabs.
    private var titles = arrayOf("推荐", "主粮", "零食", "玩具", "美容","出行装备")

    companion object {
        @JvmStatic
        fun newInstance(): Pet_StoreFragment {
            return Pet_StoreFragment()
        }
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // The pages go through childFragmentManager, so they belong to this fragment rather than
        // to the hosting activity.
        val adapter: BaseFragmentAdapter = BaseFragmentAdapter(
            childFragmentManager,
            ArrayList<Fragment>().apply {
                titles.forEach {
                    // Each page gets its own title as its argument, so each list is created with a
                    // different category string.
                    add(Pet_StoreListFragment.newInstance(it))
                }
            },
            titles
        )
        viewPager.adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.pet_fragment_store
    }

    override fun initObserver() {

    }

    override fun initData() {
        // The pager gets its adapter before the tab strip is attached, so the tabs bind to a pager
        // that already holds its pages.
        setupViewPager(viewpager)
        tabs.setViewPager(viewpager, titles)
    }

    override fun initListener() {

    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun getStatusLayoutId(): Int {
        return 0
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        // The !! turns a null factory into a NullPointerException when the view model is created.
        return HomeModelFactory.getOrCreate(requireActivity().application)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
