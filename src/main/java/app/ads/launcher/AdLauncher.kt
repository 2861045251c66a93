package app.ads.launcher

import android.app.Activity

object AdLauncher {
    /**
     * This only forwards to loadRewardAd, so every call uses the same code path and the same
     * listener.
     */
    fun showRewardAd(activity: Activity, code: String, listener: RewardListener) {
        loadRewardAd(activity, code, listener)
    }

    private fun loadRewardAd(activity: Activity, code: String, listener: RewardListener) {
    }

    /**
     * Callbacks for one reward ad. The caller gets them through whatever loadRewardAd wires up.
     */
    interface RewardListener {
        fun onAdShow()
        fun onReward()
        fun onAdClose()
        fun onAdComplete()
        fun onError()
    }
}
