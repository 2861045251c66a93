/*
 * Shows a non-cancelable dialog that offers a reward. show inflates dialog_skin_spz, can load a
 * native ad into its frame containers, and wires the close icon and the acquire frame. Tapping
 * acquire runs loadRewardAd, which shows a loading dialog and plays a reward video. When the video
 * closes, it dismisses the dialog and passes the ecpm to the caller's Callback2, but only if a
 * reward was granted. Calls share one dialog field, so the close listener and the reward callback
 * dismiss whichever dialog was shown last.
 */
package skin.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog

import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.module_sleep.R
import com.zaltavia.utils.ToastUtil
import com.zaltavia.view.dialog.LoadingDialog

import app.build.ad.manager.RewardAdManager

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.ad.core.config.AdPlacementConfig

object SkinSpzDialog {
    /**
     * Holds the dialog from the most recent show call. Each call overwrites it, so a dialog from
     * an earlier call can no longer be reached through this field.
     */
    var dialog: AlertDialog? = null

    /**
     * show_ad decides only whether the native ad is loaded; the close and acquire clicks are wired
     * either way.
     */
    fun show(
        context: Context,
        show_ad: Boolean,
        listener: Callback2
    ) {
        //使用builder创建出对象
        dialog = AlertDialog.Builder(context, R.style.AccountDialogStyle).create()
        //设置弹出框内容
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_skin_spz, null)

        val iv_close = view.findViewById<ImageView>(R.id.iv_close)
        val fl_acquire = view.findViewById<FrameLayout>(R.id.fl_acquire)
        val fl_layout = view.findViewById<FrameLayout>(R.id.fl_layout)
        val fl_container = view.findViewById<FrameLayout>(R.id.fl_container)
        val fl_layout_csj = view.findViewById<FrameLayout>(R.id.fl_layout_csj)
        val fl_container_csj = view.findViewById<FrameLayout>(R.id.fl_container_csj)

        if (show_ad){
            loadAd(fl_layout,fl_container,fl_layout_csj,fl_container_csj)
        }

        // The close icon dismisses the dialog and calls listener.close. The acquire frame starts
        // the reward flow with the same listener, and the dialog stays open until the video
        // closes.
        iv_close.setOnClickListener(CloseClickListener(listener))
        fl_acquire.setOnClickListener(RetryClickListener(context, listener))
        //赋值
        dialog?.setCanceledOnTouchOutside(false)
        // With both cancel paths off, back presses and outside taps leave it open. In this code it
        // closes only through the close icon or the end of the reward video.
        dialog?.setCancelable(false)
        dialog?.setView(view)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.show()
    }

    //加载广告
    private fun loadAd(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout){
        // The ad manager is built from the activity that ActivityManager reports as current, not
        // from the context passed to show.
        val ai: Activity = ActivityManager.getInstance().currentActivity()
        val mNativeExpressAdManager = DialogNativeExpressManager(ai)
        mNativeExpressAdManager.setOnLoadListener(NativeLoadListener())
        mNativeExpressAdManager.setAdListener(NativeExpressListener())
        mNativeExpressAdManager.loadAd(
            fl_layout,
            fl_container,
            fl_layout_csj,
            fl_container_csj
        )
    }

    fun loadRewardAd(
        context: Context,
        listener: Callback2
    ) {

        // The ad's show, error and close callbacks each cancel this loading dialog, so it goes
        // away at whichever of these comes first.
        LoadingDialog.show(context)
        // onReward sets this flag and onAdClose reads it. A video closed without a granted reward
        // leaves it false. For example, onReward(true) followed by onAdClose("12") calls
        // getEcpm("12").
        var rewarded = false
        RewardAdManager.showRewardAd(
            context,
            AdPlacementConfig.rewardVideoId(),
            object : RewardAdManager.RewardAdListener {
                override fun onAdShow() {
                    LoadingDialog.cancel()
                }

                // On error only the loading dialog is cancelled. The reward dialog stays open and
                // the listener is not called, so the user can tap acquire again.
                override fun onError() {
                    LoadingDialog.cancel()
                }

                override fun onReward(isReward: Boolean) {
                    rewarded = isReward
                }

                override fun onAdComplete() {

                }

                override fun onAdSkip() {

                }


                // The reward dialog is dismissed on every close. Without a reward, the user sees a
                // toast asking them to finish the ad.
                override fun onAdClose(ecpm: String) {
                    LoadingDialog.cancel()
                    dialog?.dismiss()

                    if (rewarded){
                        listener.getEcpm(ecpm)
                    }else{
                        ToastUtil.showToast("领奖失败，请播放完广告~")
                    }
                }

                override fun onAdVideoBarClick() {
                }
            }
        )
    }

    /**
     * getEcpm receives the ecpm string from onAdClose after a granted reward, and close runs when
     * the close icon is tapped.
     */
    interface Callback2 {
        fun getEcpm(ecpm: String)

        fun close()
    }


    class RetryClickListener(
        private val context: Context, private val listener: Callback2
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            loadRewardAd(context, listener)
        }
    }

    private class CloseClickListener : View.OnClickListener {
        private var listener: Callback2

        constructor(listener: Callback2) {
            this.listener = listener
        }

        override fun onClick(view: View) {
            dialog?.dismiss()
            listener.close()
        }
    }

    class NativeLoadListener : DialogNativeExpressManager.OnLoadListener {
        override fun onLoad(ad_id: String?) {
        }
    }

    class NativeExpressListener : DialogNativeExpressManager.AdListener {
        override fun onCsjSuccess(ad: TTNativeExpressAd?) {
        }

        override fun onGdtSuccess() {
        }

        override fun fail() {
        }
    }
}
