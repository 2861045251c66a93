/*
 * Shows a non-cancelable prompt dialog with an optional banner, from which the user starts a
 * rewarded video whose outcome goes to a RewardListener. showRewardDialog stores the dialog in
 * rewardDialog, and tapping fl_acquire runs loadRewardAd behind a loading dialog. RewardAdListener
 * cancels that loading dialog. On close it dismisses the stored dialog and calls getEcpm only if a
 * reward was granted. The close icon dismisses the dialog and calls close instead.
 */
package ad.skindialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.build.ad.manager.FeedAdLoader
import app.build.ad.manager.RewardAdManager
import com.zaltavia.ad.core.config.AdPlacementConfig
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.zaltavia.module_joke.R
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.ScreenUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.view.dialog.LoadingDialog

object SkinRewardDialog {
    private var rewardDialog: AlertDialog? = null

    /**
     * Fits the banner to the screen width less 30dp and requests it in dp with height 0f. On a
     * 1080px screen at density 3 that is 990px, passed as 330.
     */
    private fun loadBannerAd(context: Context, fl_banner: LinearLayout) {
        val screenWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30f)
        val lp = fl_banner.layoutParams
        lp.width = screenWidth
        fl_banner.layoutParams = lp
        FeedAdLoader.loadBanner(
            context,
            fl_banner,
            DensityUtils.px2dp(screenWidth),
            0f,
            FeedAdListener(fl_banner)
        )
    }


    /**
     * The listener classes reach the stored dialog through this getter.
     */
    fun getRewardDialog(): AlertDialog? {
        return rewardDialog
    }

    fun setRewardDialog(rewardDialog: AlertDialog?) {
        this.rewardDialog = rewardDialog
    }



    /**
     * Each call shows the loading dialog and starts a new RewardAdListener whose rewarded flag
     * begins false. onAdShow, onError and onAdClose each cancel the loading dialog.
     */
    fun loadRewardAd(context: Context, listener: RewardListener){
        LoadingDialog.show(context)
        RewardAdManager.showRewardAd(context,
            AdPlacementConfig.getRewardId(),
            RewardAdListener(listener)
        )
    }


    /**
     * @param show_ad 广告方法开关,true为广告可用,false为广告不可用
     */
    fun showRewardDialog(context: Context, show_ad: Boolean, listener: RewardListener) {
        // Replaces any stored dialog; the listeners act on whichever dialog is stored when they
        // run.
        rewardDialog = AlertDialog.Builder(context, R.style.AccountDialogStyle).create()
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_skin_spz1, null)
        val iv_close = root.findViewById<ImageView>(R.id.iv_close)
        val fl_acquire = root.findViewById<FrameLayout>(R.id.fl_acquire)
        val fl_banner = root.findViewById<LinearLayout>(R.id.fl_banner)

        // With show_ad false the banner is never requested, and its visibility stays as the layout
        // sets it.
        if (show_ad) {
            loadBannerAd(context, fl_banner)
        }

        iv_close.setOnClickListener(CloseClickListener(listener))

        // Each tap on fl_acquire requests a fresh rewarded ad, so repeated taps start separate
        // requests.
        fl_acquire.setOnClickListener(RetryClickListener(context, listener))

        rewardDialog?.setCanceledOnTouchOutside(false)
        rewardDialog?.setCancelable(false)
        rewardDialog?.setView(root)
        rewardDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rewardDialog?.show()

    }

    class RewardAdListener(private val listener: RewardListener) : RewardAdManager.RewardAdListener {
        /**
         * Set by onReward, where the last call wins. onAdClose reads it to choose between passing
         * on ecpm and showing the "watch the whole ad" toast.
         */
        private var rewarded = false
        /**
         * Closing the ad dismisses the stored dialog whether or not a reward was granted.
         */
        override fun onAdClose(ecpm: String) {
            LoadingDialog.cancel()
            getRewardDialog()?.dismiss()
            if (rewarded) {
                listener.getEcpm(ecpm)
            } else {
                ToastUtil.showToast("领奖失败，请播放完广告~")
            }
        }


        override fun onAdShow() {
            LoadingDialog.cancel()
        }

        override fun onAdVideoBarClick() {
        }

        override fun onError() {
            LoadingDialog.cancel()
        }

        override fun onAdComplete() {
        }

        override fun onReward(isReward: Boolean) {
            rewarded = isReward
        }

        override fun onAdSkip() {
        }

    }

    /**
     * Shows the banner container once an ad loads and hides it on error.
     */
    class FeedAdListener(private val layout: LinearLayout) : FeedAdLoader.FeedAdListener {
        override fun onAdLoaded(ad: TTFeedAd?) {
            layout.visibility = View.VISIBLE
        }

        override fun onError() {
            layout.visibility = View.GONE
        }

    }

    /**
     * getEcpm receives the ecpm string after a rewarded close, and close is called only from the
     * close icon.
     */
    interface RewardListener {
        fun getEcpm(ecpm: String)
        fun close()
    }

    class RetryClickListener(private val context: Context, private val listener: RewardListener) : View.OnClickListener {
        override fun onClick(v: View?) {
            loadRewardAd(context, listener)
        }
    }

    /**
     * Dismisses the dialog before notifying the listener.
     */
    class CloseClickListener(private val listener: RewardListener) : View.OnClickListener {
        override fun onClick(v: View?) {
            getRewardDialog()?.dismiss()
            listener.close()
        }
    }
}
