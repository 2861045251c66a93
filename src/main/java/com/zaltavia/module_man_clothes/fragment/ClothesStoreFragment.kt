/*
 * Builds the men's clothing store page as five grids fed by two independent network requests.
 * initListener lays out the grids, attaches a position-based click listener to each of the first
 * four adapters, and requests the classify groups that fill the fifth grid. initData requests the
 * main store data, and each of its sections is routed to one of the first four adapters by exact
 * name. The adapters exist from construction with empty lists, so either response can arrive
 * before or after the other, and each one simply replaces one grid's contents.
 */
package com.zaltavia.module_man_clothes.fragment

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.adapter.ManClothesGroupListAdapter
import com.zaltavia.module_man_clothes.adapter.ManClothesStoreMain1Adapter
import com.zaltavia.module_man_clothes.adapter.ManClothesStoreMain2Adapter
import com.zaltavia.module_man_clothes.adapter.ManClothesStoreMain3Adapter
import com.zaltavia.module_man_clothes.adapter.ManClothesStoreMain4Adapter
import com.zaltavia.module_man_clothes.data.ManClothesStoreClassifyGroupData
import com.zaltavia.module_man_clothes.data.ManClothesStoreMainData
import com.zaltavia.module_man_clothes.mvvm.factory.HomeModelFactory
import com.zaltavia.module_man_clothes.mvvm.viewmodel.ClothesViewModel
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.decoration.GridItemDecoration
import kotlinx.android.synthetic.main.fragment_clothes_store.*
import com.zaltavia.frame.api.observer.BaseObserver
import lib.core.network.api.ApiService
import lib.core.network.api.HttpManager

class ClothesStoreFragment : BaseMvvmFragment<ViewDataBinding, ClothesViewModel>() {

    /**
     * Overwritten with a freshly created service at the start of each load method, so neither
     * request depends on which one ran first.
     */
    var apiService: ApiService? = null


    val summerDiscountAdapter = ManClothesStoreMain1Adapter(arrayListOf())
    val featuredProductAdapter = ManClothesStoreMain2Adapter(arrayListOf())
    val popularStyleAdapter = ManClothesStoreMain3Adapter(arrayListOf())
    val shoeBagAccessoryAdapter = ManClothesStoreMain4Adapter(arrayListOf())

    /**
     * Filled only by loadClassifyGroups, and no click listener is attached to it here.
     */
    val groupListAdapter = ManClothesGroupListAdapter(arrayListOf())


    companion object {
        @JvmStatic
        fun newInstance() = ClothesStoreFragment()
    }

    override fun getLayoutId() = R.layout.fragment_clothes_store

    @SuppressLint("SetTextI18n")
    override fun initStatusBar() {
        StatusBarUtils.transparencyBar(requireActivity(), true)
    }

    override fun initListener() {
        // Each decoration's first argument matches its layout manager's span count (2, 3, 3, 2,
        // 2), so changing the column count means updating both.
        recycler1.apply {
            layoutManager = GridLayoutManager(activity, 2)
            addItemDecoration(GridItemDecoration(2, DensityUtils.dp2px(10f)))
            adapter = summerDiscountAdapter
        }

        recycler2.apply {
            layoutManager = GridLayoutManager(activity, 3)
            addItemDecoration(GridItemDecoration(3, DensityUtils.dp2px(5f)))
            adapter = featuredProductAdapter
        }

        recycler3.apply {
            layoutManager = GridLayoutManager(activity, 3)
            addItemDecoration(GridItemDecoration(3, DensityUtils.dp2px(10f)))
            adapter = popularStyleAdapter
        }

        recycler4.apply {
            layoutManager = GridLayoutManager(activity, 2)
            addItemDecoration(GridItemDecoration(2, DensityUtils.dp2px(10f)))
            adapter = shoeBagAccessoryAdapter
        }

        recycler5.apply {
            layoutManager = GridLayoutManager(activity, 2)
            addItemDecoration(GridItemDecoration(2, DensityUtils.dp2px(10f)))
            adapter = groupListAdapter
        }

        // Each listener maps a tap by position alone, so the order the server returns decides
        // which subcategory opens. The summer grid is shifted by one because loadMainData drops
        // that section's first entry.
        summerDiscountAdapter.setOnItemClickListener(TopsCategoryClickListener.instance)
        featuredProductAdapter.setOnItemClickListener(BottomsCategoryClickListener.instance)
        popularStyleAdapter.setOnItemClickListener(SpecialCategoryClickListener.instance)
        shoeBagAccessoryAdapter.setOnItemClickListener(AccessoryCategoryClickListener.instance)


        loadClassifyGroups()
    }

    private fun loadClassifyGroups() {
        apiService = HttpManager.getInstance().getClient().create(ApiService::class.java)
        // The response's nested data.data list replaces the group grid's contents. No error
        // handler is overridden here, so a failure is left to BaseObserver and RxAdapter's
        // exception transformer, and the grid keeps its current list.
        apiService!!.getClassifyGroupData(
            "1",
            "50",
            "335",
            "android",
            "xiaomi"
        )
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : BaseObserver<ManClothesStoreClassifyGroupData>() {
                override fun onNext(data: ManClothesStoreClassifyGroupData) {
                    groupListAdapter.setList(data.data.data)
                }
            })
    }


    private fun loadMainData() {
        apiService = HttpManager.getInstance().getClient().create(ApiService::class.java)
        apiService!!.getStoreMainData(
            "335",
            "android",
            "xiaomi"
        )
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : BaseObserver<ManClothesStoreMainData>() {
                override fun onNext(data: ManClothesStoreMainData) {
                    // Sections are matched by exact name. A section with any other name is
                    // ignored, a missing section leaves its grid empty, and a name that appears
                    // twice ends with the later section's list, because setList replaces rather
                    // than appends.
                    for (item in data.data) {
                        if (item.name == "夏日折扣季") {
                            // the first entry of this section is not shown
                            item.data.removeAt(0)
                            summerDiscountAdapter.setList(item.data)
                        }
                        if (item.name == "精选单品专区") {
                            featuredProductAdapter.setList(item.data)
                        }
                        if (item.name == "热门风格") {
                            popularStyleAdapter.setList(item.data)
                        }
                        if (item.name == "鞋包配饰") {
                            shoeBagAccessoryAdapter.setList(item.data)
                        }
                    }
                }
            })
    }

    override fun initData() {
        loadMainData() // the four sections (nothing called it, so they stayed empty)
    }

    override fun getViewModelClass(): Class<ClothesViewModel> = ClothesViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The !! throws NullPointerException if getInstance returns null.
        return HomeModelFactory.getInstance(requireActivity().application)!!
    }

    override fun getTitleBarId(): Int = 0

}
