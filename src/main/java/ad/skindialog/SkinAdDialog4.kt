/*
 * Shows a non-cancelable dialog that binds a native unified ad and, once that ad's app is
 * downloaded and clicked, counts browsing seconds toward a required total. showAdDialog builds the
 * views and attaches a NativeAdListener. That listener rewrites the button through
 * updateButtonText on each status change, and a click while downloaded starts a one-second
 * interval stored in timer. The timer, the current dialog and elapsedSeconds live on this
 * singleton, so every dialog shown shares them. DismissClickListener closes the dialog and stops
 * the timer.
 */
package ad.skindialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.build.ad.log.AdLogger
import com.zaltavia.frame.common.manager.ActivityManager
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError
import com.zaltavia.frame.common.extensions.postDelayed
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.module_joke.R
import com.zaltavia.utils.AppInfoUtils
import com.zaltavia.utils.ReplaceLetterUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object SkinAdDialog4 {
    /**
     * Status codes compared by equality against the ad's appStatus in updateButtonText and
     * NativeAdListener; each is zero or a distinct power of two.
     */
    var statusNone = 0
    var statusDownloaded = 1
    var statusDownloading = 4
    var statusInstallable = 8
    var statusFailed = 16
    var statusInstalled = 32
    var statusUnknown = 64


    /**
     * Holds the running countdown subscription: NativeAdListener replaces it on a click and
     * DismissClickListener disposes it.
     */
    private var timer: Disposable? = null
    /**
     * Each showAdDialog call replaces this, so DismissClickListener only ever acts on the latest
     * dialog.
     */
    var dialog: AlertDialog? = null
    /**
     * Reset only when it reaches or passes need. Closing the dialog keeps it, so the next countdown carries
     * on from the old value.
     */
    var elapsedSeconds = 0
    /**
     * Logs when the countdown stream completes; Observable.interval keeps emitting, so the
     * countdown is stopped by disposing timer rather than by completion.
     */
    object CompleteAction : Action {
        override fun run() {
            Log.e("XXXXXX", "complete")

        }
    }

    /**
     * Requests an express ad into the two pairs of frames through a manager built on the activity
     * currently on top, not on the dialog's context.
     */
    private fun loadExpressAd(
        fl_layout: FrameLayout,
        fl_container: FrameLayout,
        fl_layout_csj: FrameLayout,
        fl_container_csj: FrameLayout
    ) {
        val manager = DialogNativeExpressManager(ActivityManager.getInstance().currentActivity())
        manager.setLoadCallback(object : DialogNativeExpressManager.LoadCallback {
            override fun onLoad(ad_id: String?) {

            }
        })

        manager.setExpressCallback(object : DialogNativeExpressManager.ExpressCallback {
            override fun onGdtSuccess() {
            }

            override fun onCsjSuccess(ad: TTNativeExpressAd?) {
            }

            override fun fail() {
            }
        })
        manager.loadAd(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
    }

    @SuppressLint("SetTextI18n")
    fun showAdDialog(context: Context, need: Int, show_ad: Boolean, item: NativeUnifiedADData) {
        // Each call creates a new dialog and stores it in the shared field that
        // DismissClickListener reads.
        dialog = AlertDialog.Builder(context, R.style.AccountDialogStyle).create()
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_skin_gdt_jsz, null)
        val iv_close = root.findViewById<ImageView>(R.id.iv_close)
        val fl = root.findViewById<FrameLayout>(R.id.fl)
        val tv_count_down = root.findViewById<TextView>(R.id.tv_count_down)
        val tv_down = root.findViewById<TextView>(R.id.tv_down)
        val tab = root.findViewById<FrameLayout>(R.id.fl_tips)
        val tv_has = root.findViewById<TextView>(R.id.tv_has)
        val tv_need = root.findViewById<TextView>(R.id.tv_need)
        val container = root.findViewById<NativeAdContainer>(R.id.container)
        val fl_layout = root.findViewById<FrameLayout>(R.id.fl_layout)
        val fl_container = root.findViewById<FrameLayout>(R.id.fl_container)
        val fl_layout_csj = root.findViewById<FrameLayout>(R.id.fl_layout_csj)
        val fl_container_csj = root.findViewById<FrameLayout>(R.id.fl_container_csj)



        // Initial labels: the button reads "claim now" and the tips panel stays hidden until a
        // click on a downloaded ad. The browsed count starts at 0s even when elapsedSeconds
        // carries over from an earlier countdown, and the first counted tick shows the real value.
        // With need 15 the countdown label reads "浏览15s".
        tv_down.text = "立即领取"
        tab.visibility = View.GONE
        tv_has.text = "已浏览0s，剩余"
        tv_count_down.text = "浏览" + need + "s"

        if (show_ad) {
            loadExpressAd(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
        }

        iv_close.setOnClickListener(DismissClickListener)

        // fl is the only view in the list handed to bindAdToView, together with the
        // NativeAdContainer that wraps the ad.
        val cl = ArrayList<View>()
        cl.add(fl)
        item.bindAdToView(context, container, null, cl)
        item.setNativeAdEventListener(
            NativeAdListener(item, tv_down, tab, tv_has, tv_need, need))

        // Outside taps and the back key cannot close it, so the close icon is the only path here
        // that dismisses it and stops the timer.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.setView(root)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.show()
    }

    /**
     * Maps appStatus to the button label. None or installed gives "打开体验" and downloading gives the
     * progress as a percentage, so progress 42 shows "42%". Installable gives "安装" and failed
     * gives "下载失败". Downloaded, unknown or any other code gives "继续体验".
     */
    @SuppressLint("SetTextI18n")
    fun updateButtonText(button: TextView, ad: NativeUnifiedADData) {
        Log.e("XXXXXXXX",ad.appStatus.toString())
        when (ad.appStatus) {
            statusNone, statusInstalled -> button.text = "打开体验"
            statusDownloaded -> button.text = "继续体验"
            statusDownloading -> {
                val progress = ad.progress
                button.text = "$progress%"
            }
            statusInstallable -> {
                button.text = "安装"
            }
            statusFailed -> {
                button.text = "下载失败"
            }
            else -> {
                button.text = "继续体验"
            }
        }
    }

    private fun placeholder(context: Context, s: String) {

    }

    /**
     * Closes the current dialog and stops the countdown, but leaves elapsedSeconds as it is.
     */
    object DismissClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            dialog?.dismiss()
            if (timer != null) {
                timer?.dispose()
            }
        }
    }

    /**
     * One listener for each shown dialog, holding that dialog's views and need; the countdown it
     * starts writes into these views.
     */
    class NativeAdListener(
        private val ad: NativeUnifiedADData,
        private val tv_down: TextView,
        private val fl_tips: FrameLayout,
        private val tv_has: TextView,
        private val tv_need: TextView,
        private val need: Int
    ) : NativeADEventListener {
        /**
         * Turns false only inside the delayed block, after the first click toast has been shown.
         */
        private var canToast = true
        override fun onADExposed() {
            Log.d(AdLogger.getTag(), "广告曝光")
        }

        /**
         * Each status change rewrites the button text. A change that lands on the downloaded
         * status also shows the open-and-play toast.
         */
        override fun onADStatusChanged() {
            Log.d(AdLogger.getTag(), "广告状态变化 --->${ad.appStatus}")
            updateButtonText(tv_down, ad)
            if (ad.appStatus==statusDownloaded){
                ToastUtil.showToast1(Utils.getAppContext(), "安装完成，打开试玩几秒即可领奖~", 1)
            }
        }

        /**
         * Errors are only logged; the dialog and any running countdown are left unchanged.
         */
        override fun onADError(error: AdError) {

            Log.d(AdLogger.getTag(), "错误回调 error code :${error.errorCode}  error msg: ${error.errorMsg}")
        }


        override fun onADClicked() {
            Log.d(AdLogger.getTag(), "广告被点击")
            // The toast appears one second after the click.
            if (canToast) {
                postDelayed(1000) {
                    ToastUtil.showToast("正在下载，安装后即可获得${ReplaceLetterUtils.replaceText("jl_j")}${ReplaceLetterUtils.replaceText("jl_l")}~")
                    canToast = false
                }
            }

            // A click while the app is downloaded starts or restarts the browsing countdown and
            // reveals the tips panel.
            if (ad.appStatus == statusDownloaded) {
                tv_down.text = "继续浏览"
                fl_tips.visibility = View.VISIBLE
                // A still-running countdown is disposed first, so two intervals never add to
                // elapsedSeconds at the same time.
                if (timer != null && timer?.isDisposed == false) {
                    timer?.dispose()
                }
                // Ticks are emitted on the io scheduler but handled on the main thread, because
                // doOnNext writes to TextViews; the first tick comes one second after subscribe.
                // Example with need 10 and elapsedSeconds 0: after the fourth counted tick the
                // labels show 4s browsed and 6s left.
                timer=Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { tick ->
                        // Browsing time only counts while the joke screen is not on top
                        val topActivityName = AppInfoUtils.getTopActivityName()
                        if(topActivityName != "com.zaltavia.module_joke.SkinJokeActivity"){
                            elapsedSeconds += 1
                            tv_has.text = "已浏览" + elapsedSeconds + "s，剩余"
                            // Clamped at 0 for a carried-over count above a new, smaller need.
                            // With elapsedSeconds 7 and need 5, the tick makes 8, and the label
                            // shows "0s" rather than "-3s" before the countdown stops.
                            tv_need.text = "" + (need - elapsedSeconds).coerceAtLeast(0) + "s"
                            // On reaching or passing need, the countdown stops, the shared counter returns to
                            // 0 and the tips are hidden.
                            if (elapsedSeconds >= need) {
                                timer?.dispose()
                                elapsedSeconds = 0
                                fl_tips.visibility = View.GONE
                            }
                        }
                        // Every tick is logged, whether or not it was counted.
                        Log.e("XXXXXX",""+tick)
                    }
                    .doOnComplete(CompleteAction)
                    .doOnError(ErrorConsumer)
                    .subscribe()
            }
        }
    }

    /**
     * Logs any error raised by the countdown stream.
     */
    object ErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            Log.e("XXXXXX", "throw:$t")
        }

    }

}
