/*
 * Shows a reward dialog whose acquire area plays a rewarded video and whose close icon dismisses
 * it, optionally with a native express ad inside. The open dialog is kept in currentDialog, so
 * showRewardAd can dismiss it when the video closes, whether it was started from the dialog or
 * called on its own. Results reach the caller through RewardDialogListener: getEcpm after a
 * rewarded video closes, and close after the close icon is tapped.
 */
package guess.idiom.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.game_guess_idiom.R
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.utils.ToastUtil
import com.zaltavia.view.dialog.LoadingDialog
import com.zaltavia.frame.common.manager.ActivityManager
import app.build.ad.manager.RewardAdManager
import com.zaltavia.ad.core.config.AdPlacementConfig

object AdRewardDialog {

    /**
     * Only one dialog is tracked at a time. showDialog overwrites it, and the dismiss listener
     * clears it only while the dismissed dialog is still the tracked one.
     */
    private var currentDialog: AlertDialog? = null

    /**
     * 获取当前弹窗
     */
    fun getCurrentDialog(): AlertDialog? {
        return currentDialog
    }

    /**
     * 设置当前弹窗
     */
    fun setCurrentDialog(dialog: AlertDialog?) {
        currentDialog = dialog
    }

    /**
     * 展示原生广告
     */
    private fun showNativeAd(
        fl_layout: FrameLayout, fl_container: FrameLayout,
        fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout
    ) {
        // The manager is built on the activity that ActivityManager reports as current, not on the
        // dialog's context. Its load listener and callback are empty, so nothing here reacts to
        // the load result beyond what loadNativeExpress does with the four containers.
        val activity = ActivityManager.getInstance().currentActivity()
        val dialogNativeExpressManager = DialogNativeExpressManager(activity)
        dialogNativeExpressManager.setLoadListener(object : DialogNativeExpressManager.LoadListener {
            override fun onLoad(ad_id: String?) {
            }
        })
        dialogNativeExpressManager.setCallback(object : DialogNativeExpressManager.Callback {
            override fun onCsjSuccess(ad: TTNativeExpressAd?) {

            }

            override fun onGdtSuccess() {

            }

            override fun fail() {

            }

        })
        dialogNativeExpressManager.loadNativeExpress(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
    }

    /**
     * 展示激励视频
     */
    fun showRewardAd(
        context: Context,
        listener: RewardDialogListener
    ) {
        LoadingDialog.show(context)
        // The listener below captures this flag. onReward stores the latest isReward value and
        // onAdClose reads it, so the outcome depends on the reward arriving before the close.
        var rewarded = false
        RewardAdManager.showRewardVideo(
            context,
            AdPlacementConfig.getRewardVideoId(),
            object : RewardAdManager.RewardAdListener {
                override fun onAdShow() {
                    // The loading dialog is cancelled on show, error or close. On error, only the
                    // loading dialog is cancelled and the listener is not called.
                    LoadingDialog.cancel()
                }

                override fun onError() {
                    LoadingDialog.cancel()
                }

                override fun onReward(isReward: Boolean) {
                    rewarded = isReward
                }

                override fun onAdVideoBarClick() {

                }

                override fun onAdSkip() {

                }

                override fun onAdClose(ecpm: String) {
                    LoadingDialog.cancel()
                    // Closing the video also dismisses the tracked reward dialog, if there is one.
                    // For example, onReward(true) followed by onAdClose("12.5") passes "12.5" to
                    // getEcpm. A close without a reward shows a toast asking the user to watch the
                    // ad to the end.
                    currentDialog?.dismiss()
                    if (rewarded) {
                        listener.getEcpm(ecpm)
                    } else {
                        ToastUtil.showToast("领奖失败，请播放完广告~")
                    }
                }

                override fun onAdComplete() {

                }

            })
    }

    /**
     * 展示dialog
     *
     * @param show_ad           是否展示广告
     */
    fun showDialog(
        context: Context,
        show_ad: Boolean,
        listener: RewardDialogListener
    ) {
        // Any previously tracked dialog is replaced here without being dismissed.
        currentDialog = AlertDialog.Builder(context, R.style.AccountDialogStyle).create()
        currentDialog?.setOnDismissListener { dismissed ->
            if (currentDialog === dismissed) {
                currentDialog = null
            }
        }
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_skin_spz, null)
        val closeView = view.findViewById<ImageView>(R.id.iv_close)
        val acquireLayout = view.findViewById<FrameLayout>(R.id.fl_acquire)
        val adLayout = view.findViewById<FrameLayout>(R.id.fl_layout)
        val adContainer = view.findViewById<FrameLayout>(R.id.fl_container)
        val adLayoutCsj = view.findViewById<FrameLayout>(R.id.fl_layout_csj)
        val adContainerCsj = view.findViewById<FrameLayout>(R.id.fl_container_csj)
        // When show_ad is false, the ad containers stay as the layout inflates them.
        if (show_ad) {
            showNativeAd(adLayout, adContainer, adLayoutCsj, adContainerCsj)
        }
        closeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                currentDialog?.dismiss()
                // Dismiss runs first, which clears currentDialog through the dismiss listener, and
                // only then is the caller notified.
                listener.close()
            }
        })
        acquireLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The dialog stays open while the video plays; onAdClose dismisses it afterwards.
                showRewardAd(context, listener)
            }
        })

        // Back presses and outside touches are disabled, so only the close icon or the end of the
        // video closes the dialog.
        currentDialog?.setCanceledOnTouchOutside(false)
        currentDialog?.setCancelable(false)
        currentDialog?.setView(view)
        val window = currentDialog?.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        currentDialog?.show()
    }

    /**
     * getEcpm receives the ecpm string of a rewarded video once it closes. close is called after
     * the user taps the close icon.
     */
    interface RewardDialogListener {
        fun getEcpm(ecpm: String)

        fun close()
    }

}
