/*
 * Shows a non-cancelable dialog around a feed ad that asks the user to browse for `need` seconds,
 * and counts that time only after the ad's creative view is tapped. showRewardDialog inflates the
 * layout, fills the counter texts, can start an express ad load, and registers flDown with
 * NativeAdInteractionListener. Two seconds after a creative tap, that listener starts a one-second
 * timer that moves the counters and hides the tips when the count reaches need. dialog,
 * timerDisposable and countdown live on the singleton and are shared by every call, and the close
 * button stops the timer.
 */
package ad.skindialog

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.frame.common.manager.ActivityManager
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.YwTodayCashRewardData
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.dto.YwPreTaskReq
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.extensions.postDelayed
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.module_joke.R
import com.zaltavia.utils.AppInfoUtils
import com.zaltavia.utils.coder.MD5Coder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import java.util.concurrent.TimeUnit

/**
 * Because this is a singleton, a second showRewardDialog overwrites dialog while the earlier
 * dialog is left as it is, and later timer ticks check the newer dialog.
 */
object SkinAdDialog {
    /**
     * Read by the close button, by submitPreTask's success path and by the showing check before a
     * timer starts.
     */
    var dialog: AlertDialog? = null
    /**
     * Holds at most one running tick stream, which is disposed before a new one is assigned on a
     * later creative tap.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Seconds counted so far; it is reset to 0 only when it reaches need, so closing or reopening
     * the dialog keeps the count.
     */
    var countdown = 0
    private var adReady = false

    fun showRewardDialog(
        context: Context,
        need: Int,
        showAd: Boolean,
        item: TTFeedAd
    ) {
        adReady = false
        // flDown goes into both the click list and the creative list, so taps on it reach the
        // SDK's interaction callbacks.
        val listClick = mutableListOf<View>()
        val listCreate = mutableListOf<View>()
        dialog = AlertDialog.Builder(context, R.style.AccountDialogStyle).create()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_skin_csj_ddz, null)
        val flAd = view.findViewById<FrameLayout>(R.id.fl)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val tvCountDown = view.findViewById<TextView>(R.id.tv_count_down)
        val flTips = view.findViewById<FrameLayout>(R.id.fl_tips)
        val tvHas = view.findViewById<TextView>(R.id.tv_has)
        val tvNeed = view.findViewById<TextView>(R.id.tv_need)
        val flDown = view.findViewById<FrameLayout>(R.id.fl_down)
        val tvDown = view.findViewById<TextView>(R.id.tv_down)
        val ivAdIcon = view.findViewById<ImageView>(R.id.iv_adicon)
        val flLayout = view.findViewById<FrameLayout>(R.id.fl_layout)
        val flContainer = view.findViewById<FrameLayout>(R.id.fl_container)
        val flLayoutCsj = view.findViewById<FrameLayout>(R.id.fl_layout_csj)
        val flContainerCsj = view.findViewById<FrameLayout>(R.id.fl_container_csj)


        Glide.with(context).load(item.adLogo).into(ivAdIcon)
        // With need 15 the header reads "浏览15s", and the tips start at 0 seconds browsed and 15
        // remaining but stay hidden until a creative tap.
        tvCountDown.text = "浏览${need}s"
        tvDown.text = "立即领取"
        flTips.visibility = View.GONE
        tvHas.text = "已浏览0s，剩余"
        tvNeed.text = "${need}s"


        // When showAd is false the four express-ad containers keep their inflated state and no
        // load is started.
        if (showAd) {
            loadExpressAd(flLayout, flContainer, flLayoutCsj, flContainerCsj)
        }

        ivClose.setOnClickListener(CloseClickListener)

        listClick.add(flDown)
        listCreate.add(flDown)

        // flAd is the view the SDK treats as the ad body, and the listener receives the counter
        // views it will later update.
        item.registerViewForInteraction(
            flAd,
            listClick,
            listCreate,
            NativeAdInteractionListener(tvDown, flTips, item, tvHas, tvNeed, need)
        )

        item.setDownloadListener(DownloadStatusListener())

        // Both flags are false, so back presses and outside taps do not close it, and only the
        // close button or a successful submitPreTask dismisses it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.setView(view)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.show()
    }

    private fun loadExpressAd(
        flLayout: FrameLayout,
        flContainer: FrameLayout,
        flLayoutCsj: FrameLayout,
        flContainerCsj: FrameLayout
    ) {
        // The manager is built on ActivityManager's current activity, not on the context passed to
        // showRewardDialog.
        val manager =
            DialogNativeExpressManager(ActivityManager.getInstance().currentActivity())
        // Both listeners have empty bodies, so load success or failure changes nothing in this
        // dialog.
        manager.setOnLoadListener(ExpressLoadListener())
        manager.setAdLoadCallback(ExpressAdCallback())
        manager.loadAd(
            flLayout,
            flContainer,
            flLayoutCsj,
            flContainerCsj
        )
    }

    /**
     * Dismissing alone would leave the interval ticking and writing to the hidden views, so the
     * timer is disposed as well.
     */
    object CloseClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog?.dismiss()
            timerDisposable?.dispose()
        }
    }

    /**
     * ywTaskId must parse as an Int, because toInt throws NumberFormatException on other text
     * before any request is sent.
     */
    private fun submitPreTask(context: Context, ywTaskId: String) {
        //提交前置任务
        val params =
            RetrofitManager.getInstance().getParams(YwPreTaskReq(ywTaskId.toInt(), true))
        val jsonBody =
            RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        // The token is the MD5 of the JSON text with its length appended, so a 20-character params
        // string is hashed as params followed by "20".
        val token = MD5Coder.encode(params + params.length)
        val params1 = RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
            .getCompletePreTask(token, jsonBody)
        // Only onNext is overridden, so errors are left to BaseObserver and the dialog stays open
        // when the request fails.
        params1.compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : BaseObserver<RespDTO<BusDataDTO<YwTodayCashRewardData>>>() {
                override fun onNext(t: RespDTO<BusDataDTO<YwTodayCashRewardData>>) {
                    dialog?.dismiss()
                }
            })

    }

    class ExpressLoadListener : DialogNativeExpressManager.OnLoadListener {
        override fun onLoad(adId: String?) {

        }
    }

    class ExpressAdCallback : DialogNativeExpressManager.AdLoadCallback {
        override fun onGdtSuccess() {

        }

        override fun onCsjSuccess(adResurce: TTNativeExpressAd?) {

        }


        override fun fail() {

        }

    }


    /**
     * Each instance holds the views of the dialog it was registered with, and the timer writes
     * into those views even if dialog has since been replaced.
     */
    class NativeAdInteractionListener(
        private val tvDown: TextView,
        private val flTips: FrameLayout,
        private val item: TTFeedAd,
        private val tvHas: TextView,
        private val tvNeed: TextView,
        private val need: Int
    ) : TTNativeAd.AdInteractionListener {
        override fun onAdClicked(view: View?, ad: TTNativeAd?) {
            Log.e("XXXXXXXX", "onclick")
        }

        override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
            Log.e("XXXXXXXX", "onCreateclick")
            //延迟2秒
            postDelayed(2000) {
                if (dialog?.isShowing != true) return@postDelayed
                tvDown.text = "继续浏览"
                flTips.visibility = View.VISIBLE

                // Any running timer is disposed first, so a second tap does not leave two streams
                // each adding to countdown.
                if (timerDisposable == null || timerDisposable!!.isDisposed) {

                } else {
                    timerDisposable!!.dispose()
                }

                // interval emits on an io thread but is observed on the main thread, because each
                // tick writes to TextViews and visibility.
                timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { time ->

                        if (item.interactionType == 3) {
                            // For interactionType 3, every tick counts, whatever screen is on top.
                            countdown += 1
                            tvHas.text = "已浏览${countdown}s，剩余"
                            tvNeed.text = "${need - countdown}s"
                            // Stops once the count reaches need. With need 15, the fifteenth tick
                            // shows "已浏览15s" and "0s", then disposes and resets to 0. A kept
                            // count already past need stops on the next tick.
                            if (countdown >= need) {
                                timerDisposable?.dispose()
                                countdown = 0
                                flTips.visibility = View.GONE
                            }
                        } else {
                            // For other interaction types a tick counts only while
                            // getTopActivityName reports a name other than SkinJokeActivity, so
                            // seconds spent on that screen are skipped.
                            val topActivityName = AppInfoUtils.getTopActivityName()
                            if (topActivityName != "com.zaltavia.module_joke.SkinJokeActivity") {
                                countdown += 1
                                tvHas.text = "已浏览${countdown}s，剩余"
                                tvNeed.text = "${need - countdown}s"
                                if (countdown >= need) {
                                    timerDisposable?.dispose()
                                    countdown = 0
                                    flTips.visibility = View.GONE
                                }
                            }
                        }


                        // time is interval's own tick index, which keeps rising even on ticks that
                        // were not counted, so it can differ from countdown.
                        Log.e("XXXXXX", time.toString())

                    }
                    .doOnComplete {
                        Log.e("XXXXXX", "complete")
                    }
                    .doOnError {
                        Log.e("XXXXXX", "throw:$it")
                    }
                    .subscribe()
            }
        }

        /**
         * Showing the ad starts no counting, since counting begins only after a creative tap.
         */
        override fun onAdShow(ad: TTNativeAd?) {
            Log.e("XXXXXXXX", "onshow")
        }

    }


    /**
     * Every download callback only logs, so download progress never changes the dialog or the
     * count.
     */
    class DownloadStatusListener : TTAppDownloadListener {
        override fun onIdle() {
            Log.e("XXXXXXXX", "onIdle")
        }

        override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
            Log.e("XXXXXXXX", "onactive")
        }

        override fun onDownloadPaused(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?
        ) {
            Log.e("XXXXXXXX", "onpause")
        }

        override fun onDownloadFailed(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?
        ) {
            Log.e("XXXXXXXX", "onfail")
        }

        override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {
            Log.e("XXXXXXXX", "onfinish")
        }

        override fun onInstalled(fileName: String?, appName: String?) {
            Log.e("XXXXXXXX", "onInstall")
        }

    }
}
