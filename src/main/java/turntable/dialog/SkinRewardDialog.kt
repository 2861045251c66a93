/*
 * Shows a skin reward dialog that cannot be cancelled, with a close button and an acquire button
 * that plays a rewarded video; a native express ad can also be loaded into it. The dialog is kept
 * in the shared currentDialog field so the reward ad's close callback, which runs after
 * showSkinDialog has returned, can dismiss it. Results reach the caller through
 * SkinRewardCallback: close() from the close button, or getEcpm() with the ad's eCPM string only
 * when the reward was granted before the ad closed.
 */
package turntable.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.game_turntable.R
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.utils.ToastUtil
import com.zaltavia.view.dialog.LoadingDialog
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.ad.core.config.AdPlacementConfig
import app.build.ad.manager.RewardAdManager

object SkinRewardDialog {
    /**
     * Holds the dialog built by the latest showSkinDialog call; a second call replaces it, and
     * showRewardAd then dismisses only that newest one.
     */
    var currentDialog: AlertDialog? = null

    fun showSkinDialog(context: Context,show_ad:Boolean,listener: SkinRewardCallback) {
        currentDialog = AlertDialog.Builder(context, R.style.AccountDialogStyle)
            .create()
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_skin_spz, null)
        val iv_close = contentView.findViewById<ImageView>(R.id.iv_close)
        val fl_acquire = contentView.findViewById<FrameLayout>(R.id.fl_acquire)

        val fl_layout = contentView.findViewById<FrameLayout>(R.id.fl_layout)
        val fl_container = contentView.findViewById<FrameLayout>(R.id.fl_container)

        val fl_layout_csj = contentView.findViewById<FrameLayout>(R.id.fl_layout_csj)
        val fl_container_csj = contentView.findViewById<FrameLayout>(R.id.fl_container_csj)

        // When show_ad is false, no ad is requested and the four containers stay as the layout
        // defines them.
        if (show_ad){
            bindNativeAd(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
        }


        iv_close.setOnClickListener(View.OnClickListener {
            currentDialog?.dismiss()
            listener.close()
        })
        fl_acquire.setOnClickListener(View.OnClickListener {

           showRewardAd(context,listener)
        })


        currentDialog?.setCanceledOnTouchOutside(false)
        currentDialog?.setCancelable(false)
        currentDialog?.setView(contentView)
        currentDialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        currentDialog?.show()

    }

    private fun bindNativeAd(
        fl_layout: FrameLayout,
        fl_container: FrameLayout,
        fl_layout_csj: FrameLayout,
        fl_container_csj: FrameLayout
    ) {
        // The native ad manager is built on the current foreground activity rather than on the
        // context passed to showSkinDialog.
        val lastActivity = ActivityManager.getInstance().currentActivity()
        val dialogNativeExpressManager = DialogNativeExpressManager(lastActivity)
        // All load and result callbacks are empty, so whether the native ad succeeds or fails
        // changes nothing in the dialog.
        dialogNativeExpressManager.setOnLoadListener(object : DialogNativeExpressManager.OnLoadListener {

            override fun onLoad(ad_id: String?) {
            }
        })
        dialogNativeExpressManager.setAdListener(object : DialogNativeExpressManager.AdResultListener {

            override fun onGdtSuccess() {
            }

            override fun onCsjSuccess(mTTAd: TTNativeExpressAd?) {
            }

            override fun fail() {
            }
        })
        dialogNativeExpressManager.loadAd(fl_layout,fl_container,fl_layout_csj,fl_container_csj)
    }

    /**
     * Reads and writes no dialog views, so it works from any caller; isRewarded is local, so each
     * call starts unrewarded.
     */
    fun showRewardAd(
        context: Context,
        listener: SkinRewardCallback,
    ){

       LoadingDialog.show(context)
        var isRewarded: Boolean = false
        RewardAdManager.showRewardVideo(context, AdPlacementConfig.rewardVideoId(), object : RewardAdManager.RewardAdListener {
            override fun onAdShow() {
                LoadingDialog.cancel()
            }

            override fun onAdComplete() {
            }

            override fun onAdSkip() {

            }

            override fun onAdVideoBarClick() {
            }

            // Closing the ad dismisses the dialog whether or not the reward was granted. Without
            // the reward only a toast follows, and no listener method is called.
            override fun onAdClose(ecpm: String) {
                LoadingDialog.cancel()
                currentDialog?.dismiss()
                if (isRewarded) {
                    listener.getEcpm(ecpm)
                } else {
                    ToastUtil.showToast("领奖失败，请播放完广告~")
                }
            }

            // On error only the loading dialog is cancelled; the skin dialog stays open with no
            // message, so acquire can be tapped again.
            override fun onError() {
                LoadingDialog.cancel()

            }

            override fun onReward(isReward: Boolean) {
               isRewarded = isReward
            }
        })

    }

    /**
     * close() follows the close button and getEcpm() follows a granted reward; an ad that fails or
     * closes unrewarded calls neither.
     */
    interface SkinRewardCallback {
        fun close()
        fun getEcpm(ecpm:String)
    }


}
