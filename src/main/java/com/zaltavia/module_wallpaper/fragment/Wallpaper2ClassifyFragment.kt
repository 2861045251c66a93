/*
 * Loads wallpaper channels through WallpaperViewModel and shows one WallpaperSelectedFragment page
 * per channel in a tabbed ViewPager. initData asks the view model for channels. When the LiveData
 * emits, initViewObservable rebuilds titles and ids as parallel arrays and skips four channel
 * names. It then passes the full, unfiltered list to the shared channel dialog adapter and
 * rebuilds the pager and the tab strip.
 */
package com.zaltavia.module_wallpaper.fragment

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.zaltavia.frame.common.adapter.BaseFragmentAdapter
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_wallpaper.R
import com.zaltavia.module_wallpaper.dialog.WallpaperChannelDialog
import com.zaltavia.module_wallpaper.mvvm.factory.WallpaperModelFactory
import com.zaltavia.module_wallpaper.mvvm.viewmodel.WallpaperViewModel
import com.zaltavia.utils.StatusBarUtils
import kotlinx.android.synthetic.main.fragment_wallpaper2_classify.*

class Wallpaper2ClassifyFragment : BaseMvvmFragment<ViewDataBinding, WallpaperViewModel>() {
    override fun onBindLayout(): Int {
        return R.layout.fragment_wallpaper2_classify
    }

    override fun initData() {
        StatusBarUtils.transparencyBar(requireActivity(),true)
        mViewModel?.requestChannels()
    }

    override fun onBindVariableId(): Int {
        return 0
    }

    override fun getViewModelClass(): Class<WallpaperViewModel> {
        return WallpaperViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return WallpaperModelFactory.getInstance(requireActivity().application)!!
    }

    override fun initViewObservable() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // synthetic viewpager and tabs are touched only while they exist.
        mViewModel.getChannelData().observe(viewLifecycleOwner, {
            // Both arrays are reset on every emission so that a repeated result does not add
            // channels twice. They are appended together, so titles[i] and ids[i] always describe
            // the same channel.
            titles = arrayOf(); ids = arrayOf()
            for (data in it.data) {
                // Channels with these four names get no tab and no page.
                when(data.name){
                    "美女模特","4K专区","小清新","炫酷时尚"->{

                    }
                    else->{
                        titles += data.name
                        ids += data.id

                    }
                }
            }
            WallpaperChannelDialog.adapter.setList(it.data)
            // The pager must have its adapter before the tab strip is bound to it with the titles.
            setupPager(viewpager)
            tabs.setViewPager(viewpager,titles)
        })
    }

    private var titles = arrayOf<String>()
    private var ids = arrayOf<String>()

    companion object Factory {
        @JvmStatic
        fun newInstance() =  Wallpaper2ClassifyFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    private fun setupPager(pager: ViewPager) {
        val fragments: MutableList<Fragment> = ArrayList()
        // One page is built per title, with ids[i] passed to it; for example, three kept channels
        // give three pages in tab order.
        for (i in titles.indices) {
            val fragment = WallpaperSelectedFragment.newInstance(ids[i])
            fragments.add(fragment)
        }
        pager.adapter = BaseFragmentAdapter(childFragmentManager, fragments, titles)
    }

    override fun initListener() {

    }

}
