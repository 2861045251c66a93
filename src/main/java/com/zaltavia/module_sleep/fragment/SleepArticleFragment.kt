/*
 * Shows a vertical list of sleep articles fetched from the sleep API while the view is being set
 * up. initView wires the RecyclerView, its spacing decoration and a click listener that does
 * nothing, then builds the API from the shared Retrofit instance and subscribes. Each delivered
 * response replaces the adapter's whole list. The view model class and factory feed the MVVM base
 * class, and loadData has no work of its own.
 */
package com.zaltavia.module_sleep.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.frame.api.RetrofitManager1
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_sleep.R
import com.zaltavia.module_sleep.adapter.SleepArticleAdapter
import com.zaltavia.module_sleep.data.SleepArticleData
import com.zaltavia.module_sleep.decoration.SleepArticleItemDecoration
import com.zaltavia.module_sleep.mvvm.factory.SleepModelFactory
import com.zaltavia.module_sleep.mvvm.viewmodel.SleepViewModel
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.frame.api.observer.BaseObserver
import lib.app.sleep.api.SleepApi

/**
 * 助眠文档
 */
class SleepArticleFragment : BaseMvvmFragment<ViewDataBinding, SleepViewModel>() {

    var api: SleepApi? = null
    /**
     * Starts empty and is filled only by the network response through setList, so the list shows
     * nothing until the request returns.
     */
    private var adapter = SleepArticleAdapter(ArrayList())
    private val dummyKeys = arrayListOf("1", "2", "3", "1", "2", "3", "1", "2", "3")

    // Named FACTORY, as the hosts call it.
    companion object FACTORY {
        @JvmStatic
        fun newInstance(): SleepArticleFragment {
            return SleepArticleFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_article_sleep
    }

    override fun initView() {
        StatusBarUtils.transparencyBar(requireActivity(), false)
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            this.layoutManager = layoutManager
            // The item spacing is given as 20 dp, converted to pixels before it reaches the
            // decoration.
            addItemDecoration(SleepArticleItemDecoration(DensityUtils.dp2px(20f)))
            adapter = this@SleepArticleFragment.adapter
        }
        adapter.setOnItemClickListener(NoOpItemClickListener)
        // The API object is created on every initView from the shared Retrofit instance, so api is
        // set before it is dereferenced just below.
        api = RetrofitManager1.getInstance().mRetrofit.create(
            SleepApi::class.java
        )

        // The two transformers are applied in order, scheduling and then exception mapping, before
        // subscribing. Only onNext is overridden, so failures are left to BaseObserver's own
        // handling.
        api!!.getArticleList("YOUR_APP_KEY", "YOUR_APP_ID", "助眠文档", "30", "1", "YOUR_SIGN", "", "").compose(
            RxAdapter.schedulersTransformer())
            .compose(
                RxAdapter.exceptionTransformer()).subscribe(object : BaseObserver<SleepArticleData>() {
                override fun onNext(data: SleepArticleData) {
                    // setList replaces the adapter's data rather than appending, so a later
                    // response shows only its own items.
                    adapter.setList(data.items)
                }
            })
    }

    override fun getViewModelClass(): Class<SleepViewModel> {
        return SleepViewModel::class.java
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        // The factory is built from the application rather than the activity. The non-null
        // assertion throws here if getInstance yields null.
        return SleepModelFactory.getInstance(requireActivity().application)!!
    }

    override fun loadData() {
    }

    /**
     * 空布局
     */
    override fun getEmptyLayoutId(): Int {
        // Returns zero as the layout id, meaning no empty-state layout resource.
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
