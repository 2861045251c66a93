/*
 * Shows a paged, lazily loaded list of questions for one category and opens a web article when an
 * item is tapped. newInstance stores the category under "param", and initView copies it into the
 * shared HomeViewModel with tabIndex 1, so that state is set before initData calls refreshData.
 * Each result from keepPetsLiveData goes to the refresh base class through onDataLoaded, which
 * drives the layout returned by getRefreshLayout. Views come from a per-fragment id cache that
 * onDestroyView empties.
 */
package com.zaltavia.module_pet.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zaltavia.frame.common.mvvm.BaseMvvmRefreshFragment
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.adapter.Pet_ClassroomQuestionAdapter
import com.zaltavia.module_pet.mvvm.factory.HomeModelFactory
import com.zaltavia.module_pet.mvvm.viewmodel.HomeViewModel
import app.route.ActivityLauncher
import kotlin.jvm.JvmStatic

class PetClassroomQuestionListFragment : BaseMvvmRefreshFragment<ViewDataBinding, HomeViewModel>() {

    /**
     * Starts empty and is filled by onDataLoaded; the click listener reads its data by position to
     * build the article address.
     */
    val adapter: Pet_ClassroomQuestionAdapter = Pet_ClassroomQuestionAdapter(ArrayList())

    override fun getLayoutId(): Int {
        return R.layout.pet_fragment_classroom_question_list
    }

    override fun isLazyLoadEnabled(): Boolean {
        return true
    }

    override fun initData() {
        viewModel.refreshData()
    }

    override fun observeViewModel() {
        viewModel.keepPetsLiveData.observe(this, Observer { data->
            // more pages remain while the total count is above the current index
            onDataLoaded(data.items, data.pageResult.let { it.count>it.index })
        })
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return adapter
    }

    override fun initListener() {
        adapter.setOnItemClickListener { adapter1, view, i ->
            ActivityLauncher.openWebPage(activity,"  ","https://www.petbang.com/h5activity/article/index.html#/?type=1&id=${adapter.data[i].id}")

        }
    }

    override fun initView() {
        findCachedView<RecyclerView>(R.id.mRecycleView)!!.adapter=adapter
        viewModel.tabIndex = 1
        // A missing argument throws, so the fragment must come from newInstance or otherwise carry
        // a "param" string.
        viewModel.category=arguments?.getString("param")?:throw NullPointerException()
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        return HomeModelFactory.getOrCreate(requireActivity().application)!!
    }


    override fun getRefreshLayout(): SmartRefreshLayout {
        return findCachedView(R.id.rfs_root)!!
    }

    /**
     * Paging starts at index 0 rather than 1.
     */
    override fun getDefaultPageIndex(): Int {
        return 0
    }

    companion object {


        @JvmStatic
        fun newInstance(param: String): PetClassroomQuestionListFragment {
            val f = PetClassroomQuestionListFragment()
            val args = Bundle()
            args.putString("param", param)
            f.arguments = args
            return f
        }
    }


    // views looked up by id, kept until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null


    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Memoizes lookups per id. When getView() is null it returns null and caches nothing. A null
     * from findViewById is also stored, but it counts as a miss and is looked up again on the next
     * call. The cast to T is unchecked.
     */
    fun <T : View?> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = getView() ?: return null
            view = view.findViewById(id)
            viewCache!![id] = view
        }
        return view as T?
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
