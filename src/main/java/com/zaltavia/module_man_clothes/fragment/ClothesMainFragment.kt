/*
 * Builds the shop home from two independent requests. initData fetches the store's main data,
 * fills the article list from the one section named by ARTICLES, and at once starts the first
 * goods page. Later goods pages come through loadGoods, which initListener also registers as the
 * load-more callback. The page counter decides whether an answer replaces or extends the goods
 * list, and it advances only when a page arrives.
 */
package com.zaltavia.module_man_clothes.fragment

import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.route.ActivityLauncher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.activity.ClothesArticleDetailActivity
import com.zaltavia.module_man_clothes.adapter.ManClothesGroupListAdapter
import com.zaltavia.module_man_clothes.data.ManClothesStoreClassifyGroupData
import com.zaltavia.module_man_clothes.data.ManClothesStoreMainData
import com.zaltavia.module_man_clothes.mvvm.factory.HomeModelFactory
import com.zaltavia.module_man_clothes.mvvm.viewmodel.ClothesViewModel
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.decoration.GridItemDecoration
import com.zaltavia.utils.picture.GlideEngine
import lib.core.network.api.ApiService
import lib.core.network.api.HttpManager

/**
 * The shop's home: the store's style articles (a tap opens the article page, "obj" = its URL) over
 * the recommended goods, ten a page with load-more (a tap opens the goods details).
 */
class ClothesMainFragment : BaseMvvmFragment<ViewDataBinding, ClothesViewModel>() {

    /**
     * Built once per fragment instance from the shared HTTP client; the main-data request and
     * every goods page use it.
     */
    private val apiService: ApiService = HttpManager.getInstance().getClient().create(ApiService::class.java)
    val articleAdapter = ArticleAdapter()
    val goodsAdapter = ManClothesGroupListAdapter(arrayListOf())
    /**
     * The next goods page to request, starting at 1. Nothing here sets it back, so each further
     * loadGoods continues from where the last page left off.
     */
    private var page = 1

    companion object {
        /** The store section whose entries are articles. */
        const val ARTICLES = "穿搭指南"

        @JvmStatic
        fun newInstance() = ClothesMainFragment()
    }

    /**
     * Binds each article row: its cover is loaded through GlideEngine from item.image and its name
     * becomes the row's text.
     */
    class ArticleAdapter : BaseQuickAdapter<ManClothesStoreMainData.Data1, BaseViewHolder>(R.layout.item_clothes_article) {
        override fun convert(holder: BaseViewHolder, item: ManClothesStoreMainData.Data1) {
            GlideEngine.createGlideEngine().loadImage(context, item.image, holder.getView<ImageView>(R.id.iv_cover))
            holder.setText(R.id.tv_name, item.name)
        }
    }

    override fun getLayoutId() = R.layout.fragment_clothes_main

    override fun getViewModelClass() = ClothesViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory = HomeModelFactory.getInstance(requireActivity().application)!!

    override fun initListener() {
        // Articles go in a vertical list, and goods go below them in a two-column grid.
        requireView().findViewById<RecyclerView>(R.id.recycler_article).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = articleAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = GridLayoutManager(activity, 2)
            // 10 dp is converted to pixels and given with the span count of 2, matching the grid's
            // two columns.
            addItemDecoration(GridItemDecoration(2, DensityUtils.dp2px(10f)))
            adapter = goodsAdapter
        }
        // Opens the article screen, passing the tapped row's link as the launcher's extra.
        articleAdapter.setOnItemClickListener { _, _, position ->
            ActivityLauncher.startActivity(requireActivity(), ClothesArticleDetailActivity::class.java, articleAdapter.getItem(position).link)
        }
        // A first page too short to fill the screen does not trigger load-more by itself; the next
        // page is asked for only by scrolling to the end.
        goodsAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        goodsAdapter.loadMoreModule.setOnLoadMoreListener { loadGoods() }
    }

    override fun initData() {
        // The same fixed query values go with this request and with every goods page.
        apiService.getStoreMainData("335", "android", "xiaomi")
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : BaseObserver<ManClothesStoreMainData>() {
                override fun onNext(data: ManClothesStoreMainData) {
                    // Only the first section whose name equals ARTICLES fills the list; if none
                    // matches, the article list is left as it was.
                    data.data.firstOrNull { it.name == ARTICLES }?.let { articleAdapter.setList(it.data) }
                }
            })
        // Not chained to the main-data answer, so the two lists can fill in either order.
        loadGoods()
    }

    private fun loadGoods() {
        // Asks for ten goods per page; this size must match the threshold of 10 checked on the
        // answer.
        apiService.getClassifyGroupData(page.toString(), "10", "335", "android", "xiaomi")
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : BaseObserver<ManClothesStoreClassifyGroupData>() {
                override fun onNext(data: ManClothesStoreClassifyGroupData) {
                    val goods = data.data.data
                    // Page 1 replaces the list, and later pages are appended to it.
                    if (page == 1) goodsAdapter.setList(goods) else goodsAdapter.addData(goods)
                    // A short page ends load-more: for example, 7 goods on page 3 stops it.
                    // Exactly 10 leaves it open, so a last page of exactly 10 costs one more
                    // request that comes back shorter.
                    if (goods.size < 10) goodsAdapter.loadMoreModule.loadMoreEnd() else goodsAdapter.loadMoreModule.loadMoreComplete()
                    // Incremented only in onNext, so after onError the next load-more asks for the
                    // same page again.
                    page++
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // After the base observer's own error handling, the footer is switched to its
                    // failed state.
                    goodsAdapter.loadMoreModule.loadMoreFail()
                }
            })
    }
}
