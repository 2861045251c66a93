/*
 * Shows a non-cancelable skin dialog that can carry a native ad. Tapping its acquire area plays a
 * reward video, and the video's outcome decides whether the listener receives an ecpm string.
 * showSkinDialog stores the dialog in currentDialog, and showRewardAd reads it back to dismiss it
 * when the video closes. Because currentDialog is one shared field, calling showSkinDialog again
 * replaces it, and a later video close dismisses only the newest dialog.
 */
package earn.health.eat

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.zaltavia.frame.common.manager.ActivityManager
import app.build.ad.manager.RewardAdManager
import com.zaltavia.ad.core.config.AdPlacementConfig
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.module_earn_health.R
import com.zaltavia.utils.ToastUtil
import com.zaltavia.view.dialog.LoadingDialog

object SkinDialog {
    private var currentDialog: AlertDialog? = null
    private fun loadNativeAd(
        fl_layout: FrameLayout,
        fl_container: FrameLayout,
        fl_layout_csj: FrameLayout,
        fl_container_csj: FrameLayout
    ) {
        // Ads load against the activity that ActivityManager reports as current, not the context
        // given to showSkinDialog.
        val activity: Activity = ActivityManager.getInstance().currentActivity()
        val nativeExpressManager = DialogNativeExpressManager(activity)
        // Both listeners have empty bodies, so the load callback and the success or failure
        // results change nothing in the dialog.
        nativeExpressManager.setLoadListener(object : DialogNativeExpressManager.LoadListener {
            override fun onLoad(ad_id: String?) {

            }
        })
        nativeExpressManager.setResultListener(object : DialogNativeExpressManager.ResultListener {
            override fun onCsjSuccess(ad: TTNativeExpressAd?) {
            }

            override fun onGdtSuccess() {
            }

            override fun fail() {
            }

        })
        nativeExpressManager.loadAd(
            fl_layout, fl_container,
            fl_layout_csj, fl_container_csj
        )
    }

    fun getCurrentDialog() = currentDialog

    /**
     * Replaces the stored dialog. showRewardAd dismisses whatever is stored here when the video
     * closes, and dismisses nothing if it is null.
     */
    fun setCurrentDialog(currentDialog: AlertDialog?) {
        this.currentDialog = currentDialog
    }

    /**
     * 皮肤dialog
     */
    fun showSkinDialog(context: Context, show_ad: Boolean, listener: SkinDialogListener) {
        currentDialog = AlertDialog.Builder(context, R.style.AccountDialogStyle)
            .create()
        // Kept in a local so the close button dismisses this dialog even if currentDialog is
        // replaced later.
        val dialog = currentDialog
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_skin_spz, null)
        val iv_close = view.findViewById<ImageView>(R.id.iv_close)
        val fl_acquire = view.findViewById<FrameLayout>(R.id.fl_acquire)
        val fl_layout = view.findViewById<FrameLayout>(R.id.fl_layout)
        val fl_container = view.findViewById<FrameLayout>(R.id.fl_container)
        val fl_layout_csj = view.findViewById<FrameLayout>(R.id.fl_layout_csj)
        val fl_container_csj = view.findViewById<FrameLayout>(R.id.fl_container_csj)

        if (show_ad) {
            //加载原生广告
            loadNativeAd(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
        }

        iv_close.setOnClickListener {
            // Dismisses the dialog this button belongs to, then tells the listener it was
            // closed.
            dialog?.dismiss()
            listener.close()
        }

        fl_acquire.setOnClickListener {
            showRewardAd(context, listener)
        }

        // Neither back nor an outside touch closes it. Within this object, only the close button
        // or the end of a reward video dismisses it.
        currentDialog?.setCanceledOnTouchOutside(false)
        currentDialog?.setCancelable(false)
        currentDialog?.setView(view)
        currentDialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        currentDialog?.show()
    }

    fun show(context: Context, show_ad: Boolean, listener: SkinDialogListener) =
        showSkinDialog(context, show_ad, listener)

    fun showRewardAd(context: Context, listener: SkinDialogListener) {
        LoadingDialog.show(context)
        // Set by onReward and read on close. onReward(true) followed by onAdClose("8.3") passes
        // "8.3" to getEcpm, while closing without onReward(true) shows the failure toast instead.
        var reward = false
        RewardAdManager.showRewardVideo(context,
            AdPlacementConfig.getRewardVideoId(),
            object : RewardAdManager.RewardAdListener {
                override fun onAdComplete() {
                }

                // On close, both the loading dialog and the skin dialog are dismissed whether or
                // not the reward was earned; listener.close() is not called on this path.
                override fun onAdClose(ecpm: String) {
                    LoadingDialog.cancel()
                    getCurrentDialog()?.dismiss()
                    if (reward) {
                        listener.getEcpm(ecpm)
                    } else {
                        ToastUtil.showToast("领奖失败，请播放完广告~")
                    }

                }

                override fun onAdShow() {
                    LoadingDialog.cancel()
                }

                override fun onAdSkip() {
                }

                override fun onAdVideoBarClick() {
                }

                override fun onReward(isReward: Boolean) {
                    reward = isReward
                }

                // On error only the loading indicator goes away. The skin dialog stays open and
                // the listener is not told.
                override fun onError() {
                    LoadingDialog.cancel()
                }

            })
    }

    /**
     * getEcpm receives the string from onAdClose after a granted reward, and close is called only
     * from the close button.
     */
    interface SkinDialogListener {
        fun getEcpm(ecpm: String)
        fun close()
    }

    /**
     * Adds no members, as Callback below also does, so any implementation can be passed wherever a
     * SkinDialogListener is expected.
     */
    interface EcpmListener : SkinDialogListener

    interface Callback : SkinDialogListener
}
