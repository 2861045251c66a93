package app.common.ads.reward

import android.app.Activity
import app.build.ad.manager.RewardAdManager
import com.zaltavia.ad.core.config.AdPlacementConfig
import com.zaltavia.frame.common.manager.ActivityManager

/**
 * Plays the reward video behind a doubled game or task reward and tells the caller, network by
 * network, that it showed and that the reward went through (or that it did not). The games know it
 * under several names (RewardVideoManager, RewardAdLoader, the earn-health pages' ExpressAdLoader),
 * with several names for its listeners and
 * for the call that starts it; they are one class.
 *
 * The video comes from Pangle (RewardAdManager, on the reward slot), the one network of the ad layer
 * with a reward video on a slot of the app's, so only the Csj callbacks and onReward and fail are
 * heard. The load listener hears the slot once its video plays. The multiple (and the award id) stay
 * the caller's: it applies them in its own success callbacks.
 */
class RewardVideoHelper(private val activity: Activity?) {

    interface OnLoadListener {
        fun onLoad(ad_id: String?)
    }

    interface LoadListener : OnLoadListener

    interface LoadCallback : OnLoadListener

    interface ReportListener : OnLoadListener

    interface ExpressAdLoadCallback : OnLoadListener

    interface AdListener {
        fun onCsjShow()
        fun onCsjSuccess()
        fun onGdtShow()
        fun onGdtSuccess()
        fun onSigmobShow()
        fun onSigmobSuccess()
        fun onRsShow()
        fun onRsSuccess()

        /** The reward was granted; the video is still in front. */
        fun onReward()

        /** No video, or it closed without the reward. */
        fun fail()
    }

    interface RewardListener : AdListener

    interface Callback : AdListener

    interface RewardCallback : AdListener

    interface ExpressAdListener : AdListener

    private var loadListener: OnLoadListener? = null
    private var adListener: AdListener? = null

    fun setLoadListener(listener: OnLoadListener) {
        loadListener = listener
    }

    fun setOnLoadListener(listener: OnLoadListener) {
        loadListener = listener
    }

    fun setLoadCallback(listener: OnLoadListener) {
        loadListener = listener
    }

    fun setReportListener(listener: OnLoadListener) {
        loadListener = listener
    }

    fun setAdListener(listener: AdListener) {
        adListener = listener
    }

    fun setListener(listener: AdListener) {
        adListener = listener
    }

    fun setRewardListener(listener: AdListener) {
        adListener = listener
    }

    fun setCallback(listener: AdListener) {
        adListener = listener
    }

    fun setRewardCallback(listener: AdListener) {
        adListener = listener
    }

    fun load(multiple: Int) {
        val context = activity ?: ActivityManager.getInstance().currentActivity() ?: return fail()
        val slot = AdPlacementConfig.getRewardId()
        RewardAdManager.showRewardAd(context, slot, object : RewardAdManager.RewardAdListener {
            private var rewarded = false

            override fun onAdShow() {
                loadListener?.onLoad(slot)
                adListener?.onCsjShow()
            }

            override fun onReward(isReward: Boolean) {
                rewarded = isReward
                if (isReward) adListener?.onReward()
            }

            override fun onAdClose(ecpm: String) {
                if (rewarded) adListener?.onCsjSuccess() else fail()
            }

            override fun onError() = fail()

            override fun onAdVideoBarClick() {}

            override fun onAdComplete() {}

            override fun onAdSkip() {}
        })
    }

    fun load(id: Int, multiple: Int) = load(multiple)

    fun loadAd(id: Int, multiple: Int) = load(multiple)

    fun show(multiple: Int) = load(multiple)

    private fun fail() {
        adListener?.fail()
    }
}
