/*
 * Loads a vertical full-screen video for the given slot id. It shows the video only from the
 * cached callback that carries the ad, so the load callback and the no-argument cached callback do
 * nothing. VideoListener forwards only the show and the close. Failure is reported when there is
 * no ad manager, the load errors, or the cached ad or an activity to show it in is missing.
 */
package app.build.ad.manager

import android.app.Activity
import android.content.Context
import app.ads.init.AdSdkInitializer
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.zaltavia.frame.common.manager.ActivityManager

/**
 * Loads a Pangle full-screen video for a slot and shows it once the SDK has cached it; the listener
 * hears that it showed and that it closed, or that no video could be had.
 */
class FullScreenAdManager {

    fun showFullScreenVideo(context: Context, slotId: String, listener: FullScreenAdListener) {
        val adNative = AdSdkInitializer.adManager?.createAdNative(context) ?: return listener.onFail()
        // Only the slot id and vertical orientation are set; no size or ad count is requested.
        val slot = AdSlot.Builder().setCodeId(slotId).setOrientation(TTAdConstant.VERTICAL).build()
        adNative.loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) = listener.onFail()

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {}

            override fun onFullScreenVideoCached() {}

            // This is the only callback that shows anything, because it is the one that receives
            // the ad.
            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                // A context that is not an Activity falls back to the activity that
                // ActivityManager reports as current.
                val activity = context as? Activity ?: ActivityManager.getInstance().currentActivity()
                if (ad == null || activity == null) return listener.onFail()
                ad.setFullScreenVideoAdInteractionListener(VideoListener(listener))
                ad.showFullScreenVideoAd(activity)
            }
        })
    }

    fun show(context: Context, placement: String, listener: FullScreenAdListener) =
        showFullScreenVideo(context, placement, listener)

    private class VideoListener(private val listener: FullScreenAdListener) :
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        override fun onAdShow() = listener.onAdShow()
        override fun onAdVideoBarClick() {}
        override fun onAdClose() = listener.onCloseAd()
        override fun onVideoComplete() {}
        override fun onSkippedVideo() {}
    }

    /**
     * onCloseAd fires on close whether the video finished or was skipped, since VideoListener does
     * not forward completion or skipping.
     */
    interface FullScreenAdListener {
        fun onAdShow()
        fun onCloseAd()
        fun onFail()
    }
}
