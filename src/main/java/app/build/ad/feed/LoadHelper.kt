package app.build.ad.feed

import android.app.Activity
import android.view.View
import app.ads.init.AdSdkInitializer
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.ad.core.config.AdPlacementConfig
import com.zaltavia.module_ad.data.AdType
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.ScreenUtils

/**
 * Places Pangle template ads among the page of results just added to a two-column list: one ad after
 * every AD_INTERVAL new items. Each ad is handed out as it loads, as an AdType (type "1", its
 * position in the list counting the ads of this page inserted before it, the ad), and once the SDK
 * has rendered it the item at that position is reported changed. release destroys the ads loaded.
 */
class LoadHelper(private val activity: Activity) {

    private var dataSize = 0
    private var newDataSize = 0
    private var adInsertListener: AdInsertListener? = null
    private var itemChangedListener: ItemChangedListener? = null
    private val ads = mutableListOf<TTNativeExpressAd>()

    /** The list's size with the new page in it. */
    fun setDataSize(size: Int) {
        dataSize = size
    }

    /** How many items the new page added. */
    fun setNewDataSize(size: Int) {
        newDataSize = size
    }

    fun setAdInsertListener(listener: AdInsertListener) {
        adInsertListener = listener
    }

    fun setItemChangedListener(listener: ItemChangedListener) {
        itemChangedListener = listener
    }

    fun start() {
        val adNative = AdSdkInitializer.adManager?.createAdNative(activity) ?: return
        val slot = AdSlot.Builder().setCodeId(AdPlacementConfig.getAdvertId())
            .setExpressViewAcceptedSize(DensityUtils.px2dp(ScreenUtils.getScreenWidth() / 2), 0f)
            .setAdCount(1).build()
        val pageStart = dataSize - newDataSize
        val inserted = mutableListOf<Int>()
        for (k in 1..newDataSize / AD_INTERVAL) {
            adNative.loadNativeExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {}

                override fun onNativeExpressAdLoad(loaded: List<TTNativeExpressAd>) {
                    val ad = loaded.firstOrNull() ?: return
                    val position = pageStart + k * AD_INTERVAL + inserted.count { it < k }
                    inserted.add(k)
                    ads.add(ad)
                    adInsertListener?.onAdInsert(AdType("1", position, ad))
                    ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onRenderSuccess(view: View, width: Float, height: Float) {
                            itemChangedListener?.onItemChanged(position)
                        }

                        override fun onRenderFail(view: View?, message: String?, code: Int) {}

                        override fun onAdClicked(view: View?, type: Int) {}

                        override fun onAdShow(view: View?, type: Int) {}
                    })
                    ad.render()
                }
            })
        }
    }

    fun release() {
        ads.forEach { it.destroy() }
        ads.clear()
    }

    interface AdInsertListener {
        fun onAdInsert(ad: AdType)
    }

    interface ItemChangedListener {
        fun onItemChanged(index: Int)
    }

    companion object {
        private const val AD_INTERVAL = 6
    }
}
