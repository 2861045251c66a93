/*
 * Loads the category list once from the clothes service. The categories appear as a title list
 * beside a three-column grid. Selecting a title marks only that category as selected, redraws the
 * titles, and puts its subcategories in the grid. The first category is selected as soon as a
 * non-empty list arrives. Both adapters are fields, so initListener, select and the load callback
 * all work on the same instances.
 */
package com.zaltavia.module_man_clothes.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.route.ActivityLauncher
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.activity.ClothesGroupListActivity
import com.zaltavia.module_man_clothes.adapter.ClassfyListAdapter
import com.zaltavia.module_man_clothes.adapter.ManClothesClassfyTitleAdapter
import com.zaltavia.module_man_clothes.data.ManClothesStoreClassifyListData
import com.zaltavia.module_man_clothes.mvvm.factory.HomeModelFactory
import com.zaltavia.module_man_clothes.mvvm.viewmodel.ClothesViewModel
import lib.core.clothes.net.ClothesApiManager
import lib.core.clothes.net.ClothesService

/**
 * The categories: their titles on the left (the selected one bold), the selected one's subcategories
 * in a grid on the right; a subcategory opens its goods list ("obj" = the Subcategories).
 */
class ClothesClassifyFragment : BaseMvvmFragment<ViewDataBinding, ClothesViewModel>() {

    val titleAdapter = ManClothesClassfyTitleAdapter(arrayListOf())
    val subAdapter = ClassfyListAdapter(arrayListOf())

    companion object {
        @JvmStatic
        fun newInstance() = ClothesClassifyFragment()
    }

    override fun getLayoutId() = R.layout.fragment_clothes_classify

    override fun getViewModelClass() = ClothesViewModel::class.java

    /**
     * The !! throws NullPointerException if the factory lookup returns null.
     */
    override fun getViewModelFactory(): ViewModelProvider.Factory = HomeModelFactory.getInstance(requireActivity().application)!!

    override fun initListener() {
        requireView().findViewById<RecyclerView>(R.id.recycler_title).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = titleAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_sub).apply {
            // A span count of 3 lays the subcategories out three to a row.
            layoutManager = GridLayoutManager(activity, 3)
            adapter = subAdapter
        }
        titleAdapter.setOnItemClickListener { _, _, position -> select(position) }
        subAdapter.setOnItemClickListener { _, _, position ->
            ActivityLauncher.startActivity(requireActivity(), ClothesGroupListActivity::class.java, subAdapter.getItem(position))
        }
    }

    private fun select(position: Int) {
        // Sets select to false on every other category, so at most one title is marked. Selecting
        // index 2 of four gives false, false, true, false.
        titleAdapter.data.forEachIndexed { index, category -> category.select = index == position }
        // The whole list is refreshed because two rows change, the old selection and the new one,
        // and the old position is not tracked.
        titleAdapter.notifyDataSetChanged()
        // Replaces the grid's list rather than appending to it, so the previous category's
        // subcategories are removed.
        subAdapter.setList(titleAdapter.getItem(position).subcategories)
    }

    override fun initData() {
        // Each load creates a new service proxy from the manager's Retrofit and runs it through
        // the same RxAdapter transformers as the other calls.
        ClothesApiManager.getInstance().getRetrofit().create(ClothesService::class.java)
            .getClassifyList("335", "android", "xiaomi")
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : BaseObserver<ManClothesStoreClassifyListData>() {
                override fun onNext(data: ManClothesStoreClassifyListData) {
                    titleAdapter.setList(data.data)
                    // Empty data leaves no title selected and the grid unchanged; select(0) would
                    // fail there, because getItem(0) has no row to return.
                    if (data.data.isNotEmpty()) select(0)
                }
            })
    }
}
