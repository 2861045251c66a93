/*
 * Requests one feed ad for the slot and shows only its title, centred in a TextView that replaces
 * the layout's children. The layout is then registered with the SDK, with the title as both the
 * clickable view and the creative view. The loaded ad is reported through both of the listener's
 * load methods. onError covers a missing ad manager, a load error and an empty result.
 */
package app.build.ad.manager

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import app.ads.init.AdSdkInitializer
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.zaltavia.ad.core.config.AdPlacementConfig

/** Loads a Pangle feed ad into a layout as a banner: the ad's title, bound to the SDK's clicks. */
object FeedAdLoader {

    @JvmStatic
    fun loadBanner(context: Context, layout: ViewGroup, widthDp: Float, heightDp: Float, listener: FeedAdListener) {
        val adNative = AdSdkInitializer.adManager?.createAdNative(context) ?: return listener.onError()
        val slot = AdSlot.Builder().setCodeId(AdPlacementConfig.getAdvertId())
            .setExpressViewAcceptedSize(widthDp, heightDp).setAdCount(1).build()
        adNative.loadFeedAd(slot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) = listener.onError()

            override fun onFeedAdLoad(ads: List<TTFeedAd>) {
                val ad = ads.firstOrNull() ?: return listener.onError()
                val title = TextView(context).apply {
                    text = ad.title
                    gravity = Gravity.CENTER
                }
                // Clearing first makes a repeated load replace the previous title rather than add
                // a second one.
                layout.removeAllViews()
                // The title fills the layout's width and takes its own height, whatever width and
                // height in dp were asked for.
                layout.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // NoInteraction ignores every SDK callback, so the caller learns nothing about
                // shows or clicks from here.
                ad.registerViewForInteraction(layout, listOf(title), listOf(title), NoInteraction)
                // Both methods are called, in this order. Their empty defaults let a caller
                // override just one.
                listener.onAdLoaded(ad)
                listener.onFeedAdLoad(ad)
            }
        })
    }

    /** loadBanner under the name the coin dialogs call it by. */
    @JvmStatic
    fun loadFeedAd(context: Context, layout: ViewGroup, widthDp: Float, heightDp: Float, listener: FeedAdListener) =
        loadBanner(context, layout, widthDp, heightDp, listener)

    /**
     * Holds no state, so one instance serves every load.
     */
    private object NoInteraction : TTNativeAd.AdInteractionListener {
        override fun onAdClicked(view: android.view.View?, ad: TTNativeAd?) {}
        override fun onAdCreativeClick(view: android.view.View?, ad: TTNativeAd?) {}
        override fun onAdShow(ad: TTNativeAd?) {}
    }

    /** The loaded ad reaches both names; each caller overrides the one it uses. */
    interface FeedAdListener {
        fun onAdLoaded(ad: TTFeedAd?) {}
        fun onFeedAdLoad(ad: TTFeedAd?) {}
        /**
         * Unlike the two load methods it has no default, so every caller must handle failure.
         */
        fun onError()
    }
}
