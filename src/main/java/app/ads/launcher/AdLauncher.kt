/*
 * Forwards a reward-ad request to SigmobRewardAd.showRewardVideo and relays each of its five
 * callbacks unchanged to the caller's RewardListener.
 */
package app.ads.launcher

import android.app.Activity
import app.ads.sigmob.SigmobRewardAd

object AdLauncher {
    fun showRewardAd(activity: Activity, code: String, listener: RewardListener) {
        loadRewardAd(activity, code, listener)
    }

    private fun loadRewardAd(activity: Activity, code: String, listener: RewardListener) {
        // Each RewardFlowListener method maps to the same-named RewardListener method, so callers
        // get the order SigmobRewardAd produces, with onReward before onAdClose.
        SigmobRewardAd.showRewardVideo(activity, code, object : SigmobRewardAd.RewardFlowListener {
            override fun onAdShow() = listener.onAdShow()
            override fun onAdComplete() = listener.onAdComplete()
            override fun onAdClose() = listener.onAdClose()
            override fun onReward() = listener.onReward()
            override fun onError() = listener.onError()
        })
    }

    /**
     * Callbacks for one reward ad: loadRewardAd plays a Sigmob reward video and passes on what it reports.
     */
    interface RewardListener {
        fun onAdShow()
        fun onReward()
        fun onAdClose()
        fun onAdComplete()
        fun onError()
    }
}
