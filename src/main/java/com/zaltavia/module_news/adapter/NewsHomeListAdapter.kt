package com.zaltavia.module_news.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.zaltavia.module_news.data.NewsData
import news.feed.provider.AdItemProvider
import news.feed.provider.SingleImageNewsProvider
import news.feed.provider.TextNewsProvider
import news.feed.provider.ThreeImageNewsProvider

/**
 * The news list: a row per story, drawn by the provider of its type (ad rows, three pictures, one
 * picture, text only), with load-more.
 */
class NewsHomeListAdapter(data: MutableList<NewsData>) : BaseProviderMultiAdapter<NewsData>(data), LoadMoreModule {

    private val adProvider = AdItemProvider()

    init {
        addItemProvider(adProvider)
        addItemProvider(ThreeImageNewsProvider())
        addItemProvider(SingleImageNewsProvider())
        addItemProvider(TextNewsProvider())
    }

    override fun getItemType(data: List<NewsData>, position: Int): Int {
        val item = data[position]
        val pictures = item.extra?.size ?: 0
        return when {
            item.isAd || item.isAdvert -> TYPE_AD
            pictures >= 3 -> TYPE_THREE_IMAGE
            pictures > 0 -> TYPE_IMAGE
            else -> TYPE_TEXT
        }
    }

    /** Before a first page replaces the list: the ads loaded for the old rows are let go. */
    fun resetForFirstPage() {
        adProvider.releaseAds()
    }

    companion object {
        const val TYPE_AD = 1
        const val TYPE_IMAGE = 2
        const val TYPE_TEXT = 3
        const val TYPE_THREE_IMAGE = 4
    }
}
