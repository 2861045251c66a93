/*
 * Loads and shows Sigmob reward videos in two ways. showRewardVideo builds a request, loads it and
 * attaches RewardVideoCallback, which shows the ad once it loads, stores the reward in the shared
 * rewarded field and reports it only when the ad closes. showRewardVideoWithInfo follows the same
 * load-then-show path, but RewardInfoCallback passes the raw WindRewardInfo on at once and also
 * reports clicks. Load, preload and play failures in both flows end in onError.
 */
package app.ads.sigmob

import android.app.Activity
import android.util.Log
import app.ads.utils.LanKeyUtils
import com.sigmob.windad.WindAdError
import com.sigmob.windad.rewardVideo.WindRewardAdRequest
import com.sigmob.windad.rewardVideo.WindRewardInfo
import com.sigmob.windad.rewardVideo.WindRewardVideoAd
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener
import com.zaltavia.frame.api.http.TokenManager

object SigmobRewardAd {
    /**
     * Resets the shared flag before each load, so a close with no reward callback reports no
     * reward. The flag is one field on the object, so starting a second flow also resets it for
     * any flow still open.
     */
    private fun loadRewardVideo(activity: Activity, code: String, listener: RewardFlowListener) {
        rewarded = false
        val options: MutableMap<String, Any> = HashMap()
        val request = WindRewardAdRequest(code, TokenManager.getUseID().toString(), options)
        val windRewardVideoAd = WindRewardVideoAd(request)
        windRewardVideoAd.loadAd()
        windRewardVideoAd.setWindRewardVideoAdListener(RewardVideoCallback(listener, windRewardVideoAd, activity))
    }

    /**
     * Keeps the ad so it can call show() on load success, and the activity only for the close path
     * that has no reward.
     */
    private class RewardVideoCallback(private val listener: RewardFlowListener, private val ad: WindRewardVideoAd, private val activity: Activity) : WindRewardVideoAdListener {
        /**
         * Shows the ad at once with an empty options map, so the caller gets loading and showing
         * as one step.
         */
        override fun onRewardAdLoadSuccess(placementId: String?) {
            val options: MutableMap<String, String> = HashMap()
            ad.show(options)
        }

        override fun onRewardAdPreLoadSuccess(placementId: String?) {}
        override fun onRewardAdPlayStart(placementId: String?) {
            listener.onAdShow()
        }

        override fun onRewardAdPlayEnd(placementId: String?) {
            listener.onAdComplete()
        }

        override fun onRewardAdClicked(placementId: String?) {}
        /**
         * onReward fires only when the flag is set. onAdClose fires on every close, after
         * onReward when there is one.
         */
        override fun onRewardAdClosed(placementId: String?) {
            if (SigmobRewardAd.isRewarded) {
                listener.onReward()
                listener.onAdClose()
            } else {
                LanKeyUtils.setActivity(activity)
                listener.onAdClose()
            }
        }

        /**
         * Play, preload and load failures all log and then end in the single onError callback.
         */
        override fun onRewardAdPlayError(error: WindAdError?, placementId: String?) {
            Log.e("XXXXXXXXXXXXX", error.toString() + "")
            listener.onError()
        }

        override fun onRewardAdPreLoadFail(placementId: String?) {
            Log.e("XXXXXXXXXXXXX", placementId + "")
            listener.onError()
        }

        override fun onRewardAdLoadError(error: WindAdError?, placementId: String?) {
            Log.e("XXXXXXXXXXXXX", error.toString() + "")

            listener.onError()
        }

        /**
         * Only the shared flag records isReward; the close reports the reward. A null info throws.
         */
        override fun onRewardAdRewarded(info: WindRewardInfo?, placementId: String?) {
            SigmobRewardAd.setRewarded(info?.isReward!!)
        }
    }

    interface RewardFlowListener {
        fun onAdShow()
        fun onAdComplete()
        fun onAdClose()
        fun onReward()
        fun onError()
    }

    /**
     * Listener for the info flow. Unlike RewardFlowListener, it gets the WindRewardInfo itself,
     * which may be null, and a click event.
     */
    interface RewardInfoListener {
        fun onAdShow()
        fun onAdClick()
        fun onAdComplete()
        fun onAdClose()
        fun onRewardInfo(windRewardInfo: WindRewardInfo?)
        fun onError()
    }

    /**
     * Unlike loadRewardVideo, this never touches the shared rewarded flag; reward data goes only
     * to the listener.
     */
    private fun loadRewardVideoWithInfo(activity: Activity, code: String, listener: RewardInfoListener) {
        val options: MutableMap<String, Any> = HashMap()
        val request = WindRewardAdRequest(code, TokenManager.getUseID().toString(), options)
        val windRewardVideoAd = WindRewardVideoAd(request)
        windRewardVideoAd.loadAd()
        windRewardVideoAd.setWindRewardVideoAdListener(RewardInfoCallback(listener, windRewardVideoAd))
    }

    private class RewardInfoCallback(private val listener: RewardInfoListener, private val ad: WindRewardVideoAd) : WindRewardVideoAdListener {
        override fun onRewardAdLoadSuccess(placementId: String?) {
            val options: MutableMap<String, String> = HashMap()
            ad.show(options)
        }

        override fun onRewardAdPlayStart(placementId: String?) {
            listener.onAdShow()
        }

        override fun onRewardAdPlayError(error: WindAdError?, placementId: String?) {
            Log.e("XXXXXXXXXXXXX", error?.message + "")
            listener.onError()
        }

        override fun onRewardAdPreLoadFail(placementId: String?) {
            Log.e("XXXXXXXXXXXXX", placementId + "")
            listener.onError()
        }

        override fun onRewardAdPreLoadSuccess(placementId: String?) {}
        override fun onRewardAdLoadError(error: WindAdError?, placementId: String?) {
            Log.e("XXXXXXXXXXXXX", error.toString() + "")
            listener.onError()
        }

        /**
         * Passes info straight through, null included, so the listener has to check isReward
         * itself.
         */
        override fun onRewardAdRewarded(info: WindRewardInfo?, placementId: String?) {
            listener.onRewardInfo(info)
        }

        override fun onRewardAdPlayEnd(p0: String?) {
            listener.onAdComplete()
        }

        override fun onRewardAdClosed(p0: String?) {
            listener.onAdClose()
        }

        override fun onRewardAdClicked(p0: String?) {
            listener.onAdClick()
        }
    }

    /**
     * Set to false by loadRewardVideo and from info.isReward by onRewardAdRewarded;
     * onRewardAdClosed reads it through isRewarded.
     */
    private var rewarded = false

    val isRewarded: Boolean
        get() = rewarded

    /**
     * Public, so code outside this object can change the flag that decides whether the next close
     * reports onReward.
     */
    fun setRewarded(rewarded: Boolean) {
        this.rewarded = rewarded
    }

    /**
     * Both public entry points only delegate to the private load methods; nothing is returned, and
     * every result comes through the listener.
     */
    fun showRewardVideo(activity: Activity, code: String, listener: RewardFlowListener) {
        loadRewardVideo(activity, code, listener)
    }

    fun showRewardVideoWithInfo(activity: Activity, code: String, listener: RewardInfoListener) {
        loadRewardVideoWithInfo(activity, code, listener)
    }
}
