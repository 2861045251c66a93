/*
 * Loads a reward video for the slot id and shows it as soon as the load callback delivers it,
 * without waiting for caching. VideoListener maps each SDK callback onto the listener. The reward
 * result is reduced to its verify flag, and on close the ad's reported price is passed on as a
 * string.
 */
package app.build.ad.manager

import android.app.Activity
import android.content.Context
import app.ads.init.AdSdkInitializer
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.zaltavia.frame.common.manager.ActivityManager

/**
 * Loads a Pangle reward video for a slot and shows it at once; the listener hears what the SDK
 * reports, and onAdClose carries the ecpm that the SDK reported for the ad shown.
 */
object RewardAdManager {

    /**
     * Lets Java callers write RewardAdManager.getInstance() and get this same object.
     */
    @JvmStatic
    val instance: RewardAdManager
        get() = this

    @JvmStatic
    fun showRewardAd(context: Context, slotId: String, listener: RewardAdListener) {
        val adNative = AdSdkInitializer.adManager?.createAdNative(context) ?: return listener.onError()
        adNative.loadRewardVideoAd(AdSlot.Builder().setCodeId(slotId).build(), object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) = listener.onError()

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                ad.setRewardAdInteractionListener(VideoListener(ad, listener))
                // A context that is not an Activity is replaced by the activity that
                // ActivityManager reports as current.
                ad.showRewardVideoAd(context as? Activity ?: ActivityManager.getInstance().currentActivity())
            }

            // Caching is ignored because the video was already shown from onRewardVideoAdLoad.
            override fun onRewardVideoCached() {}
        })
    }

    /**
     * Same as showRewardAd under another name, as is showRewardVideo below.
     */
    @JvmStatic
    fun showAd(context: Context, slotId: String, listener: RewardAdListener) = showRewardAd(context, slotId, listener)

    @JvmStatic
    fun showRewardVideo(context: Context, slotId: String, listener: RewardAdListener) = showRewardAd(context, slotId, listener)

    private class VideoListener(private val ad: TTRewardVideoAd, private val listener: RewardAdListener) :
        TTRewardVideoAd.RewardAdInteractionListener {
        override fun onAdShow() = listener.onAdShow()
        override fun onAdVideoBarClick() = listener.onAdVideoBarClick()
        // The ecpm is mediaExtraInfo's "price" entry as text: an entry of 12.5 gives "12.5". A
        // missing map or key gives "0".
        override fun onAdClose() = listener.onAdClose(ad.mediaExtraInfo?.get("price")?.toString() ?: "0")
        override fun onVideoComplete() = listener.onAdComplete()
        // A playback error goes to onError, the same call as a failed load, so the listener cannot
        // tell the two apart.
        override fun onVideoError() = listener.onError()
        // Only the verify flag is passed on. The amount, the reward name and the error code and
        // message are dropped.
        override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) =
            listener.onReward(rewardVerify)
        override fun onSkippedVideo() = listener.onAdSkip()
    }

    interface RewardAdListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onError()
        fun onAdComplete()
        fun onAdSkip()
        fun onAdClose(ecpm: String)
        fun onReward(isReward: Boolean)
    }
}
