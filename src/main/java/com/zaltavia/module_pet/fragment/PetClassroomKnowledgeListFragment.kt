/*
 * Shows one page of articles for a single category id. newInstance stores the id under "param".
 * initView attaches the adapter to mRecycleView and puts the id into viewModel.category with
 * tabIndex 0, and initData calls refreshData. Each emission of keepPetsLiveData is passed to the
 * base class's setData together with a has-more flag. Tapping a row opens a web page for that
 * item's id.
 */
package com.zaltavia.module_pet.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.route.ActivityLauncher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zaltavia.frame.common.mvvm.BaseMvvmRefreshFragment
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.adapter.Pet_ClassroomAdapter
import com.zaltavia.module_pet.mvvm.factory.HomeModelFactory
import com.zaltavia.module_pet.mvvm.viewmodel.HomeViewModel
import kotlinx.android.synthetic.main.pet_fragment_classroom_question_list.*

class PetClassroomKnowledgeListFragment : BaseMvvmRefreshFragment<ViewDataBinding, HomeViewModel>() {
    override fun isLazyLoadEnabled(): Boolean {
        return true
    }

    // Starts empty; the same instance is set on mRecycleView and returned from getListAdapter, so
    // both see the same data.
    val adapter = Pet_ClassroomAdapter(
        arrayListOf()
    )

    override fun getDefaultPageIndex(): Int {
        return 0
    }

    companion object{
        @JvmStatic
        fun newInstance(param: String): PetClassroomKnowledgeListFragment{
            val fragment = PetClassroomKnowledgeListFragment()
            val bundle = Bundle()
            // The key must match the one initView reads.
            bundle.putString("param",param)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getLayoutId(): Int = R.layout.pet_fragment_classroom_question_list

    override fun initData() {
        viewModel.refreshData()
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        return HomeModelFactory.getOrCreate(requireActivity().application)!!
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return adapter
    }

    // rfs_root is the refresh layout the base class works with.
    override fun getRefreshLayout(): SmartRefreshLayout {
        return rfs_root
    }
    override fun initView() {
        mRecycleView.adapter = adapter
        // tabIndex is set to 0 each time the view is set up.
        viewModel.tabIndex = 0
        val param = arguments?.getString("param")
        // The !! throws if the fragment was created without a "param" argument, for example other
        // than through newInstance.
        viewModel.category = param!!
    }

    override fun initListener() {
        // Opens a page built from the id of the row at the tapped position.
        adapter.setOnItemClickListener { _, view, position ->
            ActivityLauncher.openWebPage(activity, "  ", "https://www.petbang.com/h5activity/article/index.html#/?type=1&id=" + adapter.data[position].id)
        }
    }

    override fun observeViewModel() {
        viewModel.keepPetsLiveData.observe(viewLifecycleOwner) {
            // The second argument is true while pageResult.count exceeds pageResult.index. For
            // example, count 5 and index 2 give true, while count 2 and index 2 give false.
            setData(it.items,it.pageResult.count > it.pageResult.index)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
