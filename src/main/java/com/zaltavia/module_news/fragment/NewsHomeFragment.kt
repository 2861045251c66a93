package com.zaltavia.module_news.fragment

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.zaltavia.frame.common.adapter.BaseFragmentAdapter
import com.zaltavia.frame.common.listener.SimplePageChangeListener
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_news.R
import com.zaltavia.module_news.mvvm.factory.HomeModelFactory
import com.zaltavia.module_news.mvvm.viewmodel.HomeViewModel
import com.zaltavia.module_news.widget.AllChannelDialog
import kotlinx.android.synthetic.main.news_fragment_home.*

class NewsHomeFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {
    private var channelNames = arrayOf<String>()
    private var channelIds = arrayOf<String>()

    override fun getLayoutId(): Int = R.layout.news_fragment_home


    override fun initData() {
        mViewModel.loadChannels()
    }

    override fun observeData() {
        mViewModel.channels.observe(this, Observer {
            //更新频道栏目
            it.firstOrNull()?.isSlect = true
            // The first channel is marked selected just above, so the dialog opens with it
            // highlighted. An empty channel list leaves nothing selected.
            AllChannelDialog.mAdapter.setList(it)
            // Names and ids are appended in list order, so page i, tab i and dialog item i all
            // refer to the same channel. They are emptied first: appended on every emission, a
            // reload duplicated the tabs.
            channelNames = arrayOf()
            channelIds = arrayOf()
            for (str in it.indices) {
                channelNames += it[str].name
                channelIds += it[str].id
            }
            // Built only after the arrays are filled, because one list page is created per
            // collected id.
            setupViewPager(viewpager)
            //将ViewPager和TabLayout绑定
            tabs.setViewPager(viewpager, channelNames)
        })
    }

    override fun initListener() {
        btnMore.setOnClickListener {
            AllChannelDialog.show(requireActivity(), object : AllChannelDialog.OnClick {
                override fun onclick(position: Int) {
                    // The dialog's position is used directly as the page index, since the dialog
                    // list and the pages share one order.
                    viewpager.setCurrentItem(position, true)
                }
            })
        }
        viewpager.addOnPageChangeListener(object : SimplePageChangeListener() {
            // Runs on every scroll frame. The position also indexes the dialog list, so exactly
            // one channel is left selected.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                //更新频道栏目
                var temp = AllChannelDialog.mAdapter.data
                for (data in temp) {
                    data.isSlect = false
                }
                AllChannelDialog.mAdapter.data[position].isSlect = true
                AllChannelDialog.mAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun setupViewPager(viewPager: ViewPager) {
        val mFragments = java.util.ArrayList<Fragment>()

        for (str in 0 until channelIds.size) {
            mFragments.add(NewsHomeListFragment.newInstanceWithParam(channelIds[str]))
        }

        viewPager.adapter = BaseFragmentAdapter(childFragmentManager, mFragments, channelNames)
    }


    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The !! throws if the factory instance is null.
        return HomeModelFactory.getInstance(requireActivity().application)!!
    }

    // Was `override val emptyLayoutId`: the base offers getEmptyLayoutId() as a function, which a
    // Kotlin property cannot override.
    override fun getEmptyLayoutId(): Int = 0

    companion object {

        @JvmStatic
        fun newInstance() = NewsHomeFragment()

    }


}
