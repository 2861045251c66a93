/*
 * Shows a coin reward dialog that cannot be cancelled. It displays an amount, loads a feed banner
 * ad and offers two ways to take the reward: a rewarded-video "double" button, and a plain
 * "acquire" button that appears after a delay. Each way dismisses the dialog and reports through
 * CoinChoiceCallback.onChoice, either true with the reward ad's eCPM string or false with "0". The
 * double path needs the reward SDK to call onReward before onAdClose, because the close handler
 * reads the flag that onReward sets. bindBannerAd sizes the banner container before the feed ad is
 * loaded into it.
 */
package turntable.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.zaltavia.frame.common.extensions.postDelayed
import com.zaltavia.game_turntable.R
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.ScreenUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.view.dialog.LoadingDialog
import app.build.ad.manager.FeedAdLoader
import app.build.ad.manager.FullScreenAdManager
import app.build.ad.manager.RewardAdManager
import com.zaltavia.ad.core.config.AdPlacementConfig

object CoinRewardDialog {


    /**
     * Plays a full-screen video for the configured placement; all three listener callbacks are
     * empty, so the outcome does not affect the dialog.
     */
    private fun loadFullScreenAd(context: Context) {
        FullScreenAdManager().showFullScreenVideo(context,
            AdPlacementConfig.fullScreenVideoId(),
            object :
                FullScreenAdManager.FullScreenAdListener {
                override fun onAdShow() {
                }

                override fun onCloseAd() {
                }

                override fun onFail() {
                }
            })
    }

    /**
     * Builds and shows the dialog; amount is put into the text view as given, without formatting.
     * The listener is only called after the dialog has been dismissed.
     */
    fun showCoinRewardDialog(
        context: Context,
        amount: String,
        listener: CoinChoiceCallback,
    ){
        val dialog = AlertDialog.Builder(context, R.style.AccountDialogStyle)
            .create()
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_turntable2_acquire_coin, null)
        val tv_amount = contentView.findViewById<TextView>(R.id.tv_amount)
        val fl_double = contentView.findViewById<FrameLayout>(R.id.fl_double)
        val tv_acquire = contentView.findViewById<TextView>(R.id.tv_acquire)
        val fl_banner = contentView.findViewById<LinearLayout>(R.id.fl_banner)

        tv_amount.setText(amount)

         // The banner loads asynchronously; its container's visibility is changed later by the
         // feed ad callbacks, not here.
         bindBannerAd(context,fl_banner)

        tv_acquire.visibility = View.GONE

        // The plain "acquire" option only appears after three seconds
        postDelayed(3000) {
            tv_acquire.visibility = View.VISIBLE
        }



        fl_double.setOnClickListener(View.OnClickListener {

            // The loading dialog covers the wait until the ad appears; onAdShow, onAdComplete,
            // onAdClose and onError all cancel it, and onAdSkip does not.
            LoadingDialog.show(context)
            // A fresh flag for each tap, so every attempt starts unrewarded; onReward writes it
            // and onAdClose reads it.
            var isReward = false
            RewardAdManager.showRewardVideo(context, AdPlacementConfig.rewardVideoId(),
                object : RewardAdManager.RewardAdListener {
                    override fun onAdShow() {

                       LoadingDialog.cancel()
                    }


                    override fun onAdComplete() {
                       LoadingDialog.cancel()
                    }

                    override fun onAdSkip() {
                    }

                    override fun onAdVideoBarClick() {
                    }

                    // Closing the ad decides the result. If rewarded, the dialog is dismissed and
                    // true is reported with the ad's eCPM. Otherwise a toast is shown and the
                    // dialog stays open, so the user can tap double again.
                    override fun onAdClose(ecpm:String) {
                        LoadingDialog.cancel()
                        if (isReward) {
                            dialog.dismiss()

                            listener.onChoice(true, ecpm)
                        } else {

                            ToastUtil.showToast("请看完视频")
                        }
                    }

                    // A load failure leaves the dialog open, so the user can retry or wait for the
                    // acquire button.
                    override fun onError() {
                        LoadingDialog.cancel()
                        ToastUtil.showToast("视频加载失败，请稍后再试")
                    }

                    override  fun onReward(reward: Boolean) {
                       isReward = reward
                    }



                })

        })


        // No ad was watched on this path, so the eCPM reported is the literal "0".
        tv_acquire.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            listener.onChoice(false, "0")
        })
        // With outside taps and back presses disabled, the two buttons are the only way out of the
        // dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.setView(contentView)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.show()
    }



    /**
     * Sets the container width to the screen width minus 70dp, e.g. a 1080px screen at density 3
     * gives 1080 − 210 = 870px. It then passes that width converted back to dp (290) to the feed
     * loader, with a height argument of 0.
     */
    fun bindBannerAd(context: Context,fl_banner:LinearLayout){
        val screenUtils: Int = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(70f))
        val layoutParams = fl_banner.layoutParams
        layoutParams.width = screenUtils
        fl_banner.layoutParams = layoutParams


        FeedAdLoader.loadFeedAd(context, fl_banner,
            DensityUtils.px2dp(screenUtils).toFloat(), 0f,
            object : FeedAdLoader.FeedAdListener {
                // The container is made visible only once an ad has loaded; on error it is set to
                // GONE so it takes no space.
                override fun onFeedAdLoad(ttFeedAd: TTFeedAd?) {
                    fl_banner.visibility = View.VISIBLE
                }

                override fun onError() {
                    fl_banner.visibility = View.GONE
                }
            })
    }




    /**
     * multiple is true only on the rewarded path; ecpm is the string from onAdClose, or "0" for
     * the plain path.
     */
    interface CoinChoiceCallback {
        fun  onChoice(multiple: Boolean,ecpm:String)
    }




}
