/*
 * Hosts one WallpaperListFragment per wallpaper channel in a ViewPager with a tab strip. initView
 * asks the view model to load channels. Each emission of wallpaperChannelLiveData rebuilds the
 * parallel titles and channelIds arrays, fills the shared WallpaperChannelDialog adapter with
 * every channel, and recreates the pager and tabs. The more button opens that dialog and turns a
 * picked channel back into a pager page by looking up its id.
 */
package com.zaltavia.module_wallpaper.fragment

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.zaltavia.frame.common.adapter.BaseFragmentAdapter
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_wallpaper.R
import com.zaltavia.module_wallpaper.dialog.WallpaperChannelDialog
import com.zaltavia.module_wallpaper.mvvm.factory.WallpaperModelFactory
import com.zaltavia.module_wallpaper.mvvm.viewmodel.WallpaperViewModel
import com.zaltavia.utils.StatusBarUtils

import kotlinx.android.synthetic.main.fragment_wallpaper.*

class WallpaperFragment : BaseMvvmFragment<ViewDataBinding,WallpaperViewModel>() {
    // Kept index-aligned with channelIds. Position i in both arrays, and in the pager, is the same
    // channel.
    private var titles = emptyArray<String>()
    private var channelIds = emptyArray<String>()

    companion object {
        @JvmStatic
        fun newInstance(): WallpaperFragment {
            return WallpaperFragment()
        }
    }

    private fun setupPager(viewPager: ViewPager) {
        val mFragments = arrayListOf<Fragment>()
        // Builds one list fragment per title, each given the channel id at the same index as its
        // argument.
        for (i in 0 until titles.size){
            mFragments.add(WallpaperListFragment.newInstanceWithParam(channelIds[i]))
        }

        val mAdapter = BaseFragmentAdapter(childFragmentManager, mFragments, titles)
        viewPager.adapter = mAdapter
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper
    }

    override fun initView() {
        StatusBarUtils.transparencyBar(requireActivity(),true)
        mViewModel?.loadChannels()
    }

    override fun observeChannels() {
        mViewModel.wallpaperChannelLiveData.observe(viewLifecycleOwner, Observer {
            // Cleared first so that a repeated emission rebuilds the arrays instead of appending
            // to the previous ones.
            titles = emptyArray(); channelIds = emptyArray()
            it.data.forEach {
                // The channel with this exact name is left out of the pager and tabs, but it still
                // goes to the dialog below.
                if ((it.name != "美女模特") ) {
                    titles += it.name
                    channelIds += it.id
                }
            }
            WallpaperChannelDialog.adapter.setList(it.data)
            setupPager(viewpager)
            tabs.setViewPager(viewpager, titles)
        })
    }

    override fun initListener() {
        btnMore.setOnClickListener {
            WallpaperChannelDialog.show(requireContext(), object :WallpaperChannelDialog.ChannelClickListener{
                override fun onclick(position: Int) {
                    // Dialog positions count every channel, while the pager skips the excluded
                    // one, so the id is mapped back. With channels A(1), excluded(2) and B(3),
                    // picking position 2 gives id 3 and page 1. Picking the excluded channel gives
                    // -1, and the page stays as it is.
                    val index = channelIds.indexOf(WallpaperChannelDialog.adapter.data[position].id)
                    if (index >= 0) viewpager.setCurrentItem(index, true)
                }
            })
        }
    }

    override fun getViewModelClass(): Class<WallpaperViewModel> {
        return WallpaperViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return WallpaperModelFactory.getInstance(requireActivity().application)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
