/*
 * Shows one store tab as a two-column grid of goods, with refresh and load-more handled by
 * BaseMvvmRefreshFragment. initView sets up the grid and gives HomeViewModel tabIndex 2 and this
 * page's "param" title as category. initData asks the view model to refresh. Each value that
 * storeLiveData emits goes through setData together with a has-more flag. getBaseAdapter and
 * getRefreshLayout give the base class the adapter and the layout it drives.
 */
package com.zaltavia.module_pet.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zaltavia.frame.common.mvvm.BaseMvvmRefreshFragment
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.adapter.Pet_StoreAdapter
import com.zaltavia.module_pet.data.Pet_StoreData
import com.zaltavia.module_pet.mvvm.factory.HomeModelFactory
import com.zaltavia.module_pet.mvvm.viewmodel.HomeViewModel
import core.lib.pet.data.repository.PetRepository
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.decoration.GridItemDecoration
import app.route.ActivityLauncher
import kotlinx.android.synthetic.main.pet_fragment_classroom_question_list.*

class Pet_StoreListFragment : BaseMvvmRefreshFragment<ViewDataBinding, HomeViewModel>() {


    // It starts empty, and this one instance backs the grid, the click handler and getBaseAdapter,
    // so setData and the clicks see the same data list.
    val adapter: Pet_StoreAdapter = Pet_StoreAdapter(ArrayList<Pet_StoreData.Item>())
    companion object {
        @JvmStatic
        fun newInstance(param:String): Pet_StoreListFragment {
            // The title is stored under "param" in the arguments bundle, so it survives fragment
            // re-creation; it is the keyword that the tab's goods are searched by.
            return Pet_StoreListFragment().apply {
                arguments = Bundle().apply {
                    putString("param",param)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pet_fragment_classroom_question_list
    }

    override fun initData() {
        mViewModel.refreshData()
    }

    override fun initObserver() {
        mViewModel.run {
            // Worked example for the has-more flag: if page is 3, the page size were 10 and
            // totalNum is 25, then 30 < 25 is false and load-more stops.
            storeLiveData.observe(this@Pet_StoreListFragment, Observer {
                // More remain while the pages loaded so far hold fewer goods than totalNum.
                setData(it.list, page * PetRepository.STORE_PAGE_SIZE < it.totalNum)
            })
        }
    }

    override fun initListener() {
        // The position indexes adapter.data directly, and the item's id is passed to the store
        // detail route.
        adapter.setOnItemClickListener { _, _, position ->
            ActivityLauncher.navigate("/moduleCore_Pet/Pet_StoreDetailsActivity", adapter.data[position].id)
        }
    }

    override fun initView() {
        // activity!! throws if the fragment is not attached. The span count of 2 matches the 2
        // given to GridItemDecoration, which spaces items by 10dp converted to pixels.
        mRecycleView.layoutManager = GridLayoutManager(activity!!, 2)
        mRecycleView.addItemDecoration(GridItemDecoration(2, DensityUtils.dp2px(10f)))
        mRecycleView.adapter = adapter
        // Store pages set tabIndex 2 on the view model, while the wallpaper fragment sets 3.
        mViewModel.tabIndex = 2
        // A fragment created without the "param" argument gets an empty category instead of null.
        mViewModel.category = arguments?.getString("param") ?: ""
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        return HomeModelFactory.getOrCreate(requireActivity().application)!!
    }


    override fun getBaseAdapter(): BaseQuickAdapter<*, *> {
        return adapter
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return rfs_root
    }

    override fun getStatusLayoutId(): Int {
        return 0
    }

    override fun getTitle(): String {
        return "宠物商店"
    }

    override fun isEnableRefresh(): Boolean {
        return true
    }

    override fun isEnableLoadMore(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
