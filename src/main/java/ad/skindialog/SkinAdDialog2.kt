/*
 * Shows a modal dialog that asks the user to interact with a feed ad and then spend a set number
 * of seconds outside a given activity before the reward hint goes away. showDialog inflates the
 * layout, fills in the starting texts, can load an extra express ad into four containers, and
 * registers the feed ad with a click listener and a download listener. Both listeners share the
 * object-level state: installed, the countdown timer and elapsedSeconds. Clicks start the timer
 * only after the download listener has reported an install.
 */
package ad.skindialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zaltavia.frame.common.manager.ActivityManager
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.module_joke.R
import com.zaltavia.utils.AppInfoUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@SuppressLint("MissingInflatedId", "InflateParams")
object SkinAdDialog2 {

    /**
     * Holds the single dialog shown by this object; each showDialog call replaces it, and
     * DismissClickListener dismisses whichever one is stored here.
     */
    var dialog:AlertDialog?=null
    /**
     * Cleared on every showDialog and set only by DownloadProgressListener.onInstalled, so ad
     * clicks start the timer only after the current ad's app has been installed.
     */
    private var installed=false

    /**
     * Builds a DialogNativeExpressManager for the current activity and passes it all four
     * containers; its load and result callbacks are empty, so success or failure does not change
     * the dialog.
     */
    private fun loadExpressAd(
        fl_layout: FrameLayout,
        fl_container: FrameLayout,
        fl_layout_csj: FrameLayout,
        fl_container_csj: FrameLayout
    ){
        val activity= ActivityManager.getInstance().currentActivity()
        val dialogNativeExpressManager = DialogNativeExpressManager(activity)
        dialogNativeExpressManager.setLoadListener(object : DialogNativeExpressManager.LoadListener {
            override fun onLoad(ad_id: String?) {}
        })
        dialogNativeExpressManager.setExpressCallback(object : DialogNativeExpressManager.ExpressCallback {
            override fun onCsjSuccess(ad: TTNativeExpressAd?) {}

            override fun onGdtSuccess() {}
            override fun fail() {}
        })
        dialogNativeExpressManager.loadAd(
            fl_layout,
            fl_container,
            fl_layout_csj,
            fl_container_csj
        )
    }


    /**
     * Seconds counted across timers; it is reset only when it reaches the needed count, so a click
     * that restarts the timer keeps the seconds already counted.
     */
    var elapsedSeconds =0
    /**
     * The one running timer; both click handlers dispose any earlier timer before storing a new
     * one, and the close button disposes it.
     */
    private var countdown:Disposable?=null

    /**
     * needBrowse sets both the seconds the user must spend and the starting texts; showExpressAd
     * decides whether the extra express ad is loaded.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n", "CheckResult")
    fun showDialog(
        mContext: Context,
        needBrowse:Int,
        showExpressAd:Boolean,
        ad: TTFeedAd
    ){
        // Reset here so an install reported for a dialog shown earlier does not unlock clicks on
        // this one.
        installed=false
        val imageList = ArrayList<View>() //可点击的view列表
        val imageList2 = ArrayList<View>() //创意点击的view列表
        dialog= AlertDialog.Builder(mContext,R.style.AccountDialogStyle).create()
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_skin_csj_jsz, null)
        val fl:FrameLayout =inflate.findViewById(R.id.fl)
        val iv_close:ImageView=inflate.findViewById(R.id.iv_close)
        val tv_count_down:TextView=inflate.findViewById(R.id.tv_count_down)
        val fl_tips:FrameLayout=inflate.findViewById(R.id.fl_tips)
        val tv_has:TextView=inflate.findViewById(R.id.tv_has)
        val tv_need:TextView=inflate.findViewById(R.id.tv_need)
        val tv_down:TextView=inflate.findViewById(R.id.tv_down)
        val iv_adicon:ImageView=inflate.findViewById(R.id.iv_adicon)
        val fl_layout:FrameLayout=inflate.findViewById(R.id.fl_layout)
        val fl_container:FrameLayout=inflate.findViewById(R.id.fl_container)
        val fl_layout_csj:FrameLayout=inflate.findViewById(R.id.fl_layout_csj)
        val fl_container_csj:FrameLayout=inflate.findViewById(R.id.fl_container_csj)

        //init
        Glide.with(mContext).load(ad.adLogo).into(iv_adicon)
        tv_count_down.text="浏览${needBrowse}s"
        tv_down.text="立即领取"
        fl_tips.visibility= View.GONE
        tv_has.text="已浏览0s，剩余"
        tv_need.text=needBrowse.toString()+"s"

        //load express ad
        if(showExpressAd){
            loadExpressAd(fl_layout,fl_container,fl_layout_csj,fl_container_csj)
        }

        //dismiss listener
        iv_close.setOnClickListener(DismissClickListener)

        // tv_down goes into both the clickable list and the creative list, so a tap on it can
        // reach either onAdClicked or onAdCreativeClick, while the whole fl container is the ad's
        // registered view.
        imageList.add(tv_down)
        imageList2.add(tv_down)

        //ad listener
        ad.registerViewForInteraction(fl,imageList,imageList2,SkinAdInteractionListener(tv_down,fl_tips,tv_has,tv_need,needBrowse))
        //download listener
        ad.setDownloadListener(DownloadProgressListener(tv_down,fl_tips))

        // The dialog cannot be cancelled by back press or outside touch, so the close icon is the
        // only way to dismiss it; the view is set before show so the window layout applies to it.
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
            it.setView(inflate)
            val window = it.window
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
            it.show()
        }
    }


    /**
     * Dismisses the dialog and stops any running timer; elapsedSeconds is left as it is.
     */
    object DismissClickListener:View.OnClickListener{
        override fun onClick(v: View?) {
            dialog?.dismiss()
            if(countdown!=null){
                countdown?.dispose()
            }
        }
    }

    /**
     * need is the target second count shown in tv_need; the labels and the tips panel are updated
     * from the timer on the main thread.
     */
    class SkinAdInteractionListener(
        private val tv_down:TextView,
        private val fl_tips:FrameLayout,
        private val tv_has:TextView,
        private val tv_need:TextView,
        private val need:Int
    ):TTNativeAd.AdInteractionListener{
        @SuppressLint("SetTextI18n", "CheckResult")
        override fun onAdClicked(
            view: View?,
            ad: TTNativeAd?
        ) {
            Log.e("XXXXXXXX","onclick")
            // Before an install is reported a click only writes a log entry.
            if(installed){
                tv_down.text="继续浏览"
                fl_tips.visibility=View.VISIBLE
                if (countdown!=null){
                    val disposed:Boolean = countdown?.isDisposed?:throw NullPointerException()
                    if(!disposed){
                        countdown?.dispose()
                    }
                }
                // interval emits 0, 1, 2… once a second; the subscription runs on the io scheduler
                // and each tick is handled on the main thread so the TextViews can be changed. A
                // tick adds a second only while the top activity differs from the named one.
                countdown=  Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext {
                    val topName=AppInfoUtils.getTopActivityName()
                    if(topName!="com.zaltavia.module_joke.SkinJokeActivity"){
                        elapsedSeconds++
                        tv_has.text="已浏览${elapsedSeconds}s，剩余"
                        tv_need.text=(need-elapsedSeconds).toString()+"s"
                        // With need = 10, the tenth counted tick sets tv_need to "0s", disposes
                        // the timer, resets the count to 0 and hides the tips.
                        if(elapsedSeconds>=need){
                            countdown?.dispose()
                            elapsedSeconds=0
                            fl_tips.visibility=View.GONE
                        }
                    }
                    Log.e("XXXXXX",it.toString())
                }.doOnComplete(ClickCompleteAction).doOnError(ClickErrorLogger).subscribe()
            }
        }

        /**
         * Logs errors from the timer so subscribe() has an error handler.
         */
        object ClickErrorLogger: Consumer<Throwable?> {
            override fun accept(t: Throwable?) {
                Log.e("XXXXXX","throw:$t")
            }
        }

        /**
         * Logs when the timer stream completes.
         */
        object ClickCompleteAction: Action {
            override fun run() {
                Log.e("XXXXXX","complete")
            }
        }
        /**
         * Works like onAdClicked, but it uses a different button label and a different activity
         * name that pauses the count.
         */
        @SuppressLint("SetTextI18n", "CheckResult")
        override fun onAdCreativeClick(
            view: View?,
            ad: TTNativeAd?
        ) {
            Log.e("XXXXXXXX","onCreateclick")
            if(installed){
                tv_down.text="继续体验"
                fl_tips.visibility=View.VISIBLE
                if (countdown!=null){
                    val disposed:Boolean=countdown?.isDisposed?:throw NullPointerException()
                    if(!disposed){
                        countdown?.dispose()
                    }
                }
                countdown= Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext {
                    val topName=AppInfoUtils.getTopActivityName()
                    // Ticks do not count while this activity is on top, so time is counted only
                    // while the user is elsewhere.
                    if(topName!="com.zaltavia.core.main.MainActivity"){
                        elapsedSeconds++
                        tv_has.text="已浏览${elapsedSeconds}s，剩余"
                        tv_need.text=(need-elapsedSeconds).toString()+"s"
                        if(elapsedSeconds>=need){
                            countdown?.dispose()
                            elapsedSeconds=0
                            fl_tips.visibility=View.GONE
                        }
                    }
                    Log.e("XXXXXX",it.toString())
                }.doOnComplete(CreativeCompleteAction).doOnError(CreativeErrorLogger).subscribe()
            }
        }
        /**
         * Logs errors from the timer started by a creative click.
         */
        object CreativeErrorLogger: Consumer<Throwable?> {
            override fun accept(t: Throwable?) {
                Log.e("XXXXXX","throw:$t")
            }
        }

        /**
         * Logs when the creative-click timer stream completes.
         */
        object CreativeCompleteAction: Action {
            override fun run() {
                Log.e("XXXXXX","complete")
            }
        }
        /**
         * Only writes a log entry; showing the ad changes no state.
         */
        override fun onAdShow(ad: TTNativeAd?) {
            Log.e("XXXXXXXX","onshow")
        }

    }

    /**
     * Shows download progress on tv_down and, on install, sets the shared installed flag that the
     * click handlers check.
     */
    class DownloadProgressListener(
        private val tv_down:TextView,
        private val fl_tips:FrameLayout
    ):TTAppDownloadListener{
        @SuppressLint("SetTextI18n")
        override fun onDownloadActive(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?
        ) {
            Log.e("XXXXXXXX","onactive")
            Log.e("XXXXXXXX",totalBytes.toString())
            Log.e("XXXXXXXX",currBytes.toString())
            // Both byte counts are scaled by 0.1, which cancels out, giving a percentage: 250 of
            // 1000 bytes shows "25". If totalBytes is 0, the result is NaN or infinity, which
            // toInt turns into 0 or Int.MAX_VALUE.
            tv_down.text=((currBytes*0.1/(totalBytes*0.1)*100).toInt().toString())
        }
        /**
         * Paused, failed and finished downloads only write log entries and leave tv_down showing
         * the last percentage.
         */
        @SuppressLint("SetTextI18n")
        override fun onDownloadPaused(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?
        ) {
            Log.e("XXXXXXXX","onpause")
        }
        @SuppressLint("SetTextI18n")
        override fun onDownloadFailed(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?
        ) {
            Log.e("XXXXXXXX","onfail")
        }
        @SuppressLint("SetTextI18n")
        override fun onDownloadFinished(
            totalBytes: Long,
            fileName: String?,
            appName: String?
        ) {
            Log.e("XXXXXXXX","onfinish")
        }
        /**
         * Reported after the advertised app is installed; it sets installed before any later
         * click, then shows the tips panel and a new button label.
         */
        @SuppressLint("SetTextI18n")
        override fun onInstalled(fileName: String?, appName: String?) {
            Log.e("XXXXXXXX","onInstall")
            installed=true
            tv_down.text="继续体验"
            fl_tips.visibility=View.VISIBLE
        }

        override fun onIdle() {
            Log.e("XXXXXXXX","onIdle")
        }
    }

    private fun trackEvent(
         mContext:Context,
         event:String
    ){
    }

}
