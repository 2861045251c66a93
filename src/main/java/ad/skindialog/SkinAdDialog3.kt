/*
 * Shows a non-cancelable reward dialog built around a GDT native unified ad, and can also load
 * express ads into separate containers through DialogNativeExpressManager. The show method
 * inflates the layout and fills the starting "viewed 0s" texts from need. It then binds the native
 * ad to its container and registers an event listener. After the ad is clicked and two seconds
 * pass, a once-per-second Rx interval counts only the seconds when the top activity is not the
 * skin activity, and it updates the labels until need is reached. The dialog, the timer disposable
 * and countSecond are kept on this singleton, so each call to show replaces the stored dialog and
 * can share the running count.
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
import app.ads.init.AdSdkInitializer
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
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object SkinAdDialog3 {

    var slotIndex = 1

    var maxSize = 4

    var adFlag = 0x0000008

    var videoFlag = 0x0000010

    var dialogShowFlag = 0x0000020

    var dialogDismissFlag = 0x0000040

    var pendingSecond = 0

    /**
     * 当前弹出的弹窗
     */
    var showDialog: AlertDialog? = null

    /**
     * 倒计时
     */
    private var count: Disposable? = null

    /**
     * 已经看了多久了（秒）
     */
    var countSecond = 0

    /**
     * 展示模版广告
     * @param flLayout 普通模版广告
     * @param flContainer 普通模版广告
     * @param flLayoutCsj 穿山甲模版广告
     * @param flContainerCsj 穿山甲模版广告
     */
    private fun showExpressAd(flLayout: FrameLayout, flContainer: FrameLayout, flLayoutCsj: FrameLayout, flContainerCsj: FrameLayout) {
        // Express ads are built against whichever activity is currently on top, not the context
        // passed into show.
        val topActivity = ActivityManager.getInstance().currentActivity()
        val dialogNativeExpressManager = DialogNativeExpressManager(topActivity)
        dialogNativeExpressManager.apply {
            // Both listeners are singleton objects with empty bodies, so load, success and failure
            // results trigger no action in this dialog.
            setOnLoadListener(ExpressLoadListener)
            setListener(ExpressResultListener)
            loadAndShow(flLayout, flContainer, flLayoutCsj, flContainerCsj)
        }
    }

    object ExpressLoadListener : DialogNativeExpressManager.OnLoadListener {
        override fun onLoad(adId: String?) {
        }
    }

    object ExpressResultListener : DialogNativeExpressManager.OnResultListener {
        override fun onGdtSuccess() {
        }

        override fun onCsjSuccess(pAd: TTNativeExpressAd?) {

        }

        override fun fail() {

        }
    }

    /**
     * 展示弹窗
     */
    @SuppressLint("SetTextI18n")
    fun show(context: Context, need: Int, show_ad: Boolean, item: NativeUnifiedADData) {
        val fl = ArrayList<View>()

        // A later call to show overwrites this field. Capturing the instance in currentDialog lets
        // the delayed click handler check the dialog it was created for, not a newer one.
        showDialog = AlertDialog.Builder(context, R.style.AccountDialogStyle).create()
        val currentDialog = showDialog
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_skin_gdt_ddz, null)
        val iv_close = inflate.findViewById<ImageView>(R.id.iv_close)
        val tv_count_down = inflate.findViewById<TextView>(R.id.tv_count_down)
        val fl_down = inflate.findViewById<FrameLayout>(R.id.fl_down)
        val tv_down = inflate.findViewById<TextView>(R.id.tv_down)
        val fl_tips = inflate.findViewById<FrameLayout>(R.id.fl_tips)
        val tv_has = inflate.findViewById<TextView>(R.id.tv_has)
        val tv_need = inflate.findViewById<TextView>(R.id.tv_need)
        val container = inflate.findViewById<NativeAdContainer>(R.id.container)
        //这是普通模版广告
        val flLayout = inflate.findViewById<FrameLayout>(R.id.fl_layout)
        val flContainer = inflate.findViewById<FrameLayout>(R.id.fl_container)
        //这是穿山甲广告
        val flLayoutCsj = inflate.findViewById<FrameLayout>(R.id.fl_layout_csj)
        val flContainerCsj = inflate.findViewById<FrameLayout>(R.id.fl_container_csj)

        // With need = 15, the header reads "浏览15s", the remaining label reads "15s" and the tips
        // row stays hidden until a click.
        tv_down.text = "立即领取"
        fl_tips.visibility = View.GONE
        tv_has.text = "已浏览0s，剩余"
        tv_count_down.text = "浏览" + need + "s"
        tv_need.text = "${need}s"

        if (show_ad) {
            //展示广告
            showExpressAd(flLayout, flContainer, flLayoutCsj, flContainerCsj)
        }
        // Dismissing alone would leave the interval ticking and writing into the views of a closed
        // dialog, so the timer is disposed together with it.
        iv_close.setOnClickListener {
            showDialog?.dismiss()
            count?.dispose()
        }

        //将广告与视图进行绑定
        fl.add(fl_down)
        // fl_down is the only view passed in the clickable-view list, so it is what the SDK binds
        // as the ad's click target.
        item.bindAdToView(context, container, null, fl)

        item.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADExposed() {
                Log.d(AdSdkInitializer.TAG, "广告曝光")
            }

            override fun onADError(error: AdError) {
                Log.d(AdSdkInitializer.TAG, "错误回调 error code :${error.errorCode}  error msg: ${error.errorMsg}")
            }

            override fun onADStatusChanged() {
                //广告状态发生变化
                Log.d(AdSdkInitializer.TAG, "广告状态变化 --->${item.appStatus}")
            }

            override fun onADClicked() {
                //广告被点击，展示出来自己的按钮
                Log.d(AdSdkInitializer.TAG, "广告被点击")

                // If this dialog was closed during the two-second wait, currentDialog is no longer
                // showing and no timer is started.
                postDelayed(2000) {
                    if (currentDialog?.isShowing != true) return@postDelayed
                    //如果广告被点击了
                    //显示继续浏览
                    tv_down.text = "继续浏览"
                    fl_tips.visibility = View.VISIBLE
                    //开始记时
                    if (count != null && !count!!.isDisposed){
                        count?.dispose()
                    }
                    // Ticks are observed on the main thread so the views can be updated. For need
                    // = 10 and countSecond = 3, the labels read "已浏览3s，剩余" and "7s". maxOf clamps
                    // the remainder at 0 when a count left over from a larger earlier need already
                    // exceeds the current one.
                    count = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            //当前app在不在皮肤界面
                            if (AppInfoUtils.getTopActivityName() != "com.zaltavia.module_joke.SkinJokeActivity") {
                                ++countSecond
                                tv_has.text = "已浏览${countSecond}s，剩余"
                                tv_need.text = "${maxOf(need - countSecond, 0)}s"
                                // The timer stops once countSecond reaches need, and
                                // only this path resets countSecond to 0; closing the dialog keeps
                                // its value for the next show.
                                if (countSecond >= need) {
                                    count?.dispose()
                                    countSecond = 0
                                    fl_tips.visibility = View.GONE
                                }
                            }
                            // The tick index is logged on every emission, including ticks skipped
                            // because the skin activity was on top.
                            Log.e("XXXXXX", "$it")
                        }
                        .doOnComplete {
                            //完成
                            Log.e("XXXXXX", "complete")
                        }
                        .doOnError {
                            //出错
                            Log.e("XXXXXX", "throw:$it")
                        }
                        .subscribe()
                }
            }
        })
        // Outside touches and the back key cannot close the dialog; in this code only the close
        // icon dismisses it.
        showDialog?.setCanceledOnTouchOutside(false)
        showDialog?.setCancelable(false)
        showDialog?.setView(inflate)
        // The dialog window spans the full width and wraps the height of the inflated layout.
        showDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        showDialog?.show()
    }

    /**
     * The body is empty, so calling this with any context and message has no effect.
     */
    private fun logMessage(context: Context, message: String) {
    }
}
