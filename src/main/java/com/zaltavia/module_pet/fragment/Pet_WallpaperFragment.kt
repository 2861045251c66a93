/*
 * Shows the wallpaper list as a two-column grid, with refresh and load-more handled by
 * BaseMvvmRefreshFragment. initView sets up the grid and sets HomeViewModel's tabIndex to 3.
 * initData asks the view model to refresh. Each list that wallpaperLiveData emits goes to setData,
 * and tapping an item opens the wallpaper detail route with that item's img_1280_1024 value.
 */
package com.zaltavia.module_pet.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zaltavia.frame.common.mvvm.BaseMvvmRefreshFragment
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.adapter.Pet_WallpaperAdapter
import com.zaltavia.module_pet.data.Pet_WallpaperListData
import com.zaltavia.module_pet.mvvm.factory.HomeModelFactory
import com.zaltavia.module_pet.mvvm.viewmodel.HomeViewModel
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.decoration.GridItemDecoration
import app.route.ActivityLauncher
import kotlinx.android.synthetic.main.pet_fragment_wallpaper.*

class Pet_WallpaperFragment : BaseMvvmRefreshFragment<ViewDataBinding, HomeViewModel>() {
    // It starts empty, and the same instance backs the grid, the click handler and getBaseAdapter.
    val adapter: Pet_WallpaperAdapter = Pet_WallpaperAdapter(ArrayList<Pet_WallpaperListData.BusData>())
    companion object {
        @JvmStatic
        fun newInstance(): Pet_WallpaperFragment {
            return Pet_WallpaperFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pet_fragment_wallpaper
    }

    override fun initData() {
        mViewModel.refreshData()
    }

    override fun initObserver() {
        mViewModel.run {
            wallpaperLiveData.observe(this@Pet_WallpaperFragment, Observer {
                // The has-more flag comes only from whether this batch had any items: a batch of
                // 12 gives true and keeps load-more on, while an empty batch gives false and stops
                // it.
                setData(it, it.isNotEmpty())
            })
        }
    }

    override fun initListener() {
        adapter.setOnItemClickListener { _, _, position ->
            ActivityLauncher.navigate("/moduleWallpaper/WallpaperDetailActivity", adapter.data[position].img_1280_1024)
        }
    }

    override fun initView() {
        // activity!! throws if the fragment is not attached. The 2 columns match the span count
        // given to GridItemDecoration, with 10dp spacing converted to pixels.
        mRecycleView.layoutManager = GridLayoutManager(activity!!, 2)
        mRecycleView.addItemDecoration(GridItemDecoration(2, DensityUtils.dp2px(10f)))
        mRecycleView.adapter = adapter
        // The tab index 3 sets this fragment apart from the store pages, which set 2 on the same
        // view model class.
        mViewModel.tabIndex = 3
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        // The !! turns a null factory into a NullPointerException when the view model is created.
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
        return "精选萌宠壁纸"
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
