/*
 * Requests a single template ad for the slot from AdPlacementConfig.getAdvertId, sized by the
 * given dp. It waits for the SDK to render the ad, then puts the rendered view in the layout in
 * place of whatever was there. The listener hears onSuccess with the ad once rendering succeeds.
 * It hears onError when there is no ad manager, the load fails, no ad comes back, or rendering
 * fails.
 */
package app.build.ad.banner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ads.init.AdSdkInitializer
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.ad.core.config.AdPlacementConfig

/** Loads a Pangle template ad of the given size in dp into a layout as a banner. */
object BannerAdHelper {

    @JvmStatic
    fun loadBanner(activity: Activity, layout: ViewGroup, widthDp: Float, heightDp: Float, listener: BannerListener) {
        // With no ad manager nothing is requested; return listener.onError() reports the error and
        // leaves the function in one step.
        val adNative = AdSdkInitializer.adManager?.createAdNative(activity) ?: return listener.onError()
        val slot = AdSlot.Builder().setCodeId(AdPlacementConfig.getAdvertId())
            .setExpressViewAcceptedSize(widthDp, heightDp).setAdCount(1).build()
        adNative.loadNativeExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) = listener.onError()

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                // An empty result list counts as an error, the same as a failed load.
                val ad = ads.firstOrNull() ?: return listener.onError()
                ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onRenderSuccess(view: View, width: Float, height: Float) {
                        // Clearing first means a second load replaces the earlier banner instead
                        // of stacking under it.
                        layout.removeAllViews()
                        layout.addView(view)
                        listener.onSuccess(ad)
                    }

                    override fun onRenderFail(view: View?, message: String?, code: Int) = listener.onError()

                    override fun onAdClicked(view: View?, type: Int) {}

                    override fun onAdShow(view: View?, type: Int) {}
                })
                // The interaction listener is set before render, so the render result, which
                // decides success or error, has a receiver.
                ad.render()
            }
        })
    }

    interface BannerListener {
        fun onSuccess(ad: TTNativeExpressAd?)
        fun onError()
    }
}
