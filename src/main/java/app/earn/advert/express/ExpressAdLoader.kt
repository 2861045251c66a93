package app.earn.advert.express

import android.app.Activity
import app.ads.sigmob.SigmobRewardAd
import app.build.ad.manager.RewardAdManager
import com.zaltavia.ad.core.config.AdPlacementConfig

/**
 * Plays a reward video before a reward is paid: a Pangle video through RewardAdManager, or when
 * Pangle has none, a Sigmob video through SigmobRewardAd. The load callback hears the slot whose
 * video started; the listener hears the platform's show, the reward, the platform's success once
 * the video is closed, or fail when no platform had a video. GDT and Rs have no reward video here,
 * so their callbacks are not reached.
 */
class ExpressAdLoader(private val activity: Activity) {

    interface ExpressAdLoadCallback {
        fun onLoad(ad_id: String?)
    }

    interface ExpressAdListener {
        fun onCsjSuccess()
        fun onGdtSuccess()
        fun onSigmobSuccess()
        fun onRsSuccess()
        fun onReward()
        fun fail()
        fun onCsjShow()
        fun onSigmobShow()
        fun onRsShow()
        fun onGdtShow()
    }

    private var loadCallback: ExpressAdLoadCallback? = null
    private var listener: ExpressAdListener? = null
    private var rewarded = false

    fun setLoadCallback(callback: ExpressAdLoadCallback) {
        loadCallback = callback
    }

    fun setAdListener(listener: ExpressAdListener) {
        this.listener = listener
    }

    fun setListener(listener: ExpressAdListener) {
        this.listener = listener
    }

    /** multiple: the reward multiple the video is watched for; the SDK requests carry no reward options. */
    fun load(multiple: Int) {
        rewarded = false
        val slot = AdPlacementConfig.getRewardId()
        var shown = false
        RewardAdManager.showRewardAd(activity, slot, object : RewardAdManager.RewardAdListener {
            override fun onAdShow() {
                shown = true
                loadCallback?.onLoad(slot)
                listener?.onCsjShow()
            }

            override fun onAdVideoBarClick() {}

            override fun onError() {
                if (shown) listener?.fail() else loadSigmob()
            }

            override fun onAdComplete() {}

            override fun onAdSkip() {}

            override fun onAdClose(ecpm: String) {
                listener?.onCsjSuccess()
            }

            override fun onReward(isReward: Boolean) {
                if (isReward) reward()
            }
        })
    }

    private fun loadSigmob() {
        val placement = AdPlacementConfig.rewardPlacement()
        SigmobRewardAd.showRewardVideo(activity, placement, object : SigmobRewardAd.RewardFlowListener {
            override fun onAdShow() {
                loadCallback?.onLoad(placement)
                listener?.onSigmobShow()
            }

            override fun onAdComplete() {}

            override fun onAdClose() {
                listener?.onSigmobSuccess()
            }

            override fun onReward() = reward()

            override fun onError() {
                listener?.fail()
            }
        })
    }

    /** SigmobRewardAd may report one reward twice; the listener hears it once. */
    private fun reward() {
        if (!rewarded) {
            rewarded = true
            listener?.onReward()
        }
    }
}
