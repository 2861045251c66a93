/*
 * Renders ad rows in the news list by keeping one AdLoader per adapter position, so scrolling back
 * to a row reuses its loaded ad view instead of requesting a new one. On a cache miss, convert
 * builds a loader and starts it. On a hit, it reattaches the cached ad view, or reloads when no
 * view exists yet. releaseAds releases every cached loader and empties the cache, and the cache
 * can also be read or replaced from outside.
 */
package news.feed.provider

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import app.build.ad.AdLoader
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_news.R
import com.zaltavia.module_news.adapter.NewsHomeListAdapter
import com.zaltavia.module_news.data.NewsData

class AdItemProvider() : BaseItemProvider<NewsData>() {

    private val viewType = NewsHomeListAdapter.TYPE_AD
    private val layoutRes= R.layout.news_item_ad_news
    /**
     * 广告缓存
     */
    private var adViewCache: MutableMap<Int, AdLoader> = mutableMapOf()


    // BRVAH 3 declares itemViewType and layoutId as abstract vals, not get methods.
    override val itemViewType: Int
        get() = viewType

    override val layoutId: Int
        get() = layoutRes

    override fun convert(helper: BaseViewHolder, item: NewsData) {
        var adLoader = adViewCache[helper.getAdapterPosition()]
        val rllc=helper.getView<FrameLayout>(R.id.fl_container)
        // The holder may be recycled from another position, so its previous ad view is cleared
        // before this position's ad is shown.
        rllc.removeAllViews()
        Log.e("AdItemProvider--->", "${item.position}")
        if (adLoader==null){
            // position was never set on an ad row: the news list marks its rows with isBaner, the
            // detail page's related list with taskRecordCode.
            adLoader =AdLoader(context as Activity, helper.getView(R.id.fl_container), if (item.isAd) item.isBaner else item.taskRecordCode)
            adViewCache[helper.getAdapterPosition()] = adLoader
            adLoader.loadAd()
            Log.e("AdItemProvider--->", "\$------------111")
        }else{ //说明有缓存view
            if (adLoader?.getAdView() != null) {
                // An Android view may have only one parent, and adding it while it is still
                // attached elsewhere throws, so it is detached from its old container first.
                if (adLoader.getAdView()?.getParent() != null) {
                    (adLoader.getAdView()?.getParent() as ViewGroup).removeAllViews()
                }
                Log.e("AdItemProvider--->", "\$------------3333333333")
                rllc.addView(adLoader.getAdView())
            } else {
                //继续加载
                adLoader?.loadAd()
                Log.e("AdItemProvider--->", "\$------------444444444444")
            }
        }
        adLoader?.setOnLoadListener(object : AdLoader.AdLoadListener{
            override fun onLoad(ad_id: String?) {
            }
        })
        adLoader?.setOnStateListener(object : AdLoader.AdStateListener{
            override fun onCsjSuccess() {
            }

            override fun onGdtSuccess() {
            }

            override fun fail() {
            }

        })
    }

    /**
     * 释放所有广告
     */
    fun releaseAds() {
        for ((_, value) in adViewCache) {
            value.release()
        }
        adViewCache.clear()
    }

    fun getAdViewCache(): MutableMap<Int, AdLoader> {
        return adViewCache
    }

    fun setAdViewCache(adViewCache: MutableMap<Int, AdLoader>) {
        this.adViewCache = adViewCache
    }
}
