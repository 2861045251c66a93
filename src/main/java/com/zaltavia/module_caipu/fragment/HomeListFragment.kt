package com.zaltavia.module_caipu.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.shared.frame.common.event.bus.BusEvent
import app.lib.binding.BR
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zaltavia.frame.common.mvvm.BaseMvvmRefreshFragment
import com.zaltavia.module_caipu.R
import com.zaltavia.module_caipu.adapter.HomeAdapter
import com.zaltavia.module_pet.decoration.HomeItemDecoration
import com.zaltavia.module_caipu.mvvm.factory.HomeModelFactory
import com.zaltavia.module_caipu.mvvm.viewmodel.HomeViewModel
import com.zaltavia.module_caipu.req.CategoryReq
import com.zaltavia.module_common.data.CategoryData
import com.zaltavia.utils.DensityUtils
import kotlinx.android.synthetic.main.fragment_home_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows one category as a two-column staggered grid; the category id comes from the "param"
 * argument set by newInstance.
 */
class HomeListFragment : BaseMvvmRefreshFragment<ViewDataBinding, HomeViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(param: Int) = HomeListFragment().apply {
            arguments = Bundle().apply {
                putInt("param", param)
            }
        }
    }

    override fun initView(view: View?) {
        // This throws if the fragment was created without newInstance, because arguments would
        // then be null.
        // The category's name (argument "name", set by the home's tabs) goes with its id: with the id
        // alone the view model never took its "视频" (video) branch.
        viewModel.categoryReq = CategoryReq(categoryId = arguments!!.getInt("param"), categoryName = arguments!!.getString("name"))
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recview.apply {
            layoutManager = manager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Span assignments are recomputed on every scroll state change, so items may
                    // change columns after scrolling.
                    manager.invalidateSpanAssignments()
                }
            })
        }
        val dp = 8F
        // Converts 8dp to pixels for the gaps. The 2 passed to the decoration must match the
        // manager's span count.
        val dp2px = DensityUtils.dp2px(dp)
        recview.addItemDecoration(HomeItemDecoration(2, dp2px))
        // With no item animator, list updates are applied without change animations.
        recview.itemAnimator = null
        // This tells RecyclerView that adapter content changes never change its own size.
        recview.setHasFixedSize(true)
        recview.adapter = listAdapter
    }

    override fun initListener() {
    }

    /**
     * An empty page ends the list; a page with recipes leaves load-more on (it passed false in both
     * branches, so paging stopped at page 1).
     */
    fun showCategoryData(rto: CategoryData, isVideo: Boolean) {
        if (rto.busData.isNullOrEmpty()) {
            setListData(rto.busData, false)
        } else {
            setListData(rto.busData, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_list

    override fun loadData() {
        viewModel.refreshData()
    }

    override fun observeData() {
        viewModel.categoryEvent.observe(this, { data ->
            showCategoryData(data, false)
        })
        viewModel.videoCategoryEvent.observe(this, { data ->
            showCategoryData(data, true)
        })

    }

    // The layout's binding takes its view model as BR.viewModel; BR.vm set nothing.
    override fun getBindingVariable() = BR.viewModel

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun createViewModelFactory(): ViewModelProvider.Factory = HomeModelFactory.getInstance(requireActivity().application)!!

    override fun createAdapter() = HomeAdapter(ArrayList())


    override fun getRefreshLayout(): SmartRefreshLayout = refview

    override fun isRefreshEnabled() = true

    override fun isLoadMoreEnabled() = true

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs on the main thread because it touches the adapter. Only code 1003 redraws all rows;
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(betEvent: BusEvent<Any>) {
        when (betEvent.code) {
            1003 -> {
                listAdapter?.notifyDataSetChanged()
            }
        }
    }


}
