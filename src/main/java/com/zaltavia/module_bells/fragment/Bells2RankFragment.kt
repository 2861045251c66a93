/*
 * Shows a fixed vertical list of four string keys and opens Bells2ClassifyListActivity with the
 * key of the tapped row. initView sets up the RecyclerView with a linear layout, a spacing
 * decoration and the adapter, then fills the adapter from classNames. The click listener maps the
 * tapped position back into that same list, so the list contents and the adapter order must stay
 * aligned. The view model comes from HomeModelFactory, and nothing in this class reads it.
 */
package com.zaltavia.module_bells.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_bells.Bells2ClassifyListActivity
import com.zaltavia.module_bells.R
import com.zaltavia.module_bells.adapter.Bells2RankListAdapter
import com.zaltavia.module_bells.decoration.Bells2SelectedItemDecoration
import com.zaltavia.module_bells.mvvm.factory.HomeModelFactory
import com.zaltavia.module_bells.mvvm.viewmodel.HomeViewModel
import com.zaltavia.utils.DensityUtils
import app.route.ActivityLauncher

class Bells2RankFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(): Bells2RankFragment {
            return Bells2RankFragment();
        }
    }
    /**
     * These keys are passed as the launch extra, and row N maps to classNames[N]: tapping the row
     * at position 2 sends "wyb".
     */
    var classNames =  arrayListOf("rlb", "bsb", "wyb", "hyb")
    /**
     * Starts empty and is filled in initView through setList.
     */
    var rankAdapter = Bells2RankListAdapter(ArrayList())



    override fun getLayoutId(): Int {
        return R.layout.bells2_fragment_rank_list
    }

    override fun isLazyLoad(): Boolean {
        return false
    }

    override fun initExtras() {
    }

    override fun initListener() {
        rankAdapter.setOnItemClickListener(object: OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                // position indexes classNames directly, which matches because the adapter's rows
                // are set from this same list.
                ActivityLauncher.start(requireContext(), Bells2ClassifyListActivity::class.java,classNames.get(position))
            }
        })
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(requireContext())
        // Item spacing is 20dp, converted to pixels for the current screen density.
        requireView().findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            Bells2SelectedItemDecoration(
                DensityUtils.dp2px(
                    20f
                )
            ))
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = rankAdapter
        rankAdapter.setList(classNames)
    }


    override fun initData() {
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The !! throws a NullPointerException if getOrCreate returns null.
        return HomeModelFactory.getOrCreate(requireActivity().application)!!
    }

    override fun getEmptyViewId(): Int {
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
