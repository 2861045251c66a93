/*
 * Shows one channel's news list, filled page by page through the view model. The channel id
 * arrives as the "param" fragment argument and is copied into the view model before the list is
 * set up. Loading is lazy, and each load asks the view model for more. Each page the view model
 * emits gets ad entries inserted before being handed to the refresh base class, and tapping a row
 * opens the details screen with that row's content URL and the channel id.
 */
package com.zaltavia.module_news.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zaltavia.frame.common.mvvm.BaseMvvmRefreshFragment
import com.zaltavia.module_news.NewsDetailsActivity
import com.zaltavia.module_news.R
import com.zaltavia.module_news.adapter.NewsHomeListAdapter
import com.zaltavia.module_news.data.NewsData
import com.zaltavia.module_news.mvvm.factory.HomeModelFactory
import com.zaltavia.module_news.mvvm.viewmodel.NewsDetailsViewModel
import app.route.ActivityLauncher
import kotlinx.android.synthetic.main.fragment_news_home_list.*

class NewsHomeListFragment : BaseMvvmRefreshFragment<ViewDataBinding, NewsDetailsViewModel>() {


    override fun initView(view: View?) {
        val param = arguments?.getString("param")
        // Throws if the "param" argument is missing, so pages must be created through
        // newInstanceWithParam.
        mViewModel.newsId = param!!
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = mAdapter

    }

    override fun getLayoutId(): Int = R.layout.fragment_news_home_list

    override fun initListener() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            ActivityLauncher.start(
                activity,
                NewsDetailsActivity::class.java,
                (adapter as NewsHomeListAdapter).data[position].contentUrl,
                mViewModel.newsId
            )
        }
    }

    override fun getViewModelClass(): Class<NewsDetailsViewModel> {
        return NewsDetailsViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return HomeModelFactory.getInstance(requireActivity().application)!!
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return mSmartRefreshLayout
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return NewsHomeListAdapter(ArrayList())
    }

    override fun isLazyLoad(): Boolean = true

    override fun isRefreshEnabled(): Boolean = true


    //加载数据
    override fun loadData() {
        // Both the first load and later pages go through onLoadMore; the view model's page counter
        // tells them apart in observeData.
        mViewModel.onLoadMore()
    }

    // Was `override val emptyLayoutId`: the base offers getEmptyLayoutId() as a function, which a
    // Kotlin property cannot override.
    override fun getEmptyLayoutId(): Int = 0

    override fun observeData() {
        mViewModel.newsList.observe(this, Observer {
            // On the first page the adapter is reset, and the tip shows the count from before any
            // ads are inserted.
            if (mViewModel.page == 1) {
                (mAdapter as NewsHomeListAdapter).resetForFirstPage()
                tip_view.show("为您更新${it.size}条信息")
            }
            // Each check sees the size left by the inserts before it. For example, 3 items get an
            // ad at 1 (size 4), then one at 3 (size 5), and stop there.
            if (it.size > 1) {
                it.add(1, NewsData(isBaner = 2, isAd = true))
            }
            if (it.size > 3) {
                it.add(3, NewsData(isBaner = 4, isAd = true))
            }
            if (it.size > 7) {
                it.add(7, NewsData(isBaner = 8, isAd = true))
            }
            if (it.size > 11) {
                it.add(11, NewsData(isBaner = 12, isAd = true))
            }
            if (it.size > 14) {
                it.add(14, NewsData(isBaner = 15, isAd = true))
            }
            // An empty page passes false as the second argument.
            this@NewsHomeListFragment.onDataLoaded(it, it.isNotEmpty())
        })

    }


    companion object {
        @JvmStatic
        fun newInstance() = NewsHomeListFragment()

        @JvmStatic
        fun newInstanceWithParam(param: String): NewsHomeListFragment {
            // The channel id is passed in the arguments Bundle, which Android restores when it
            // recreates the fragment.
            return NewsHomeListFragment().apply {
                arguments = Bundle().apply {
                    putString("param", param)
                }
            }
        }
    }
}
