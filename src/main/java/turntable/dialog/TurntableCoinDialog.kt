/*
 * Shows a coin dialog that cannot be cancelled, with an amount and a feed banner ad; its close
 * button stays hidden behind a short countdown. An RxJava interval ticks once a second and is
 * observed on the main thread, so the view changes in doOnNext run on the UI thread. The fourth
 * tick disposes the interval and swaps the countdown for the close button. Closing goes through
 * cancel(), whose listener disposes the interval if it is still running, and then
 * TurntableCloseCallback.close() is reported.
 */
package turntable.dialog

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.zaltavia.game_turntable.R
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.ScreenUtils
import app.build.ad.manager.FeedAdLoader
import app.build.ad.manager.FullScreenAdManager
import com.zaltavia.ad.core.config.AdPlacementConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object TurntableCoinDialog {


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

    fun showTurntableCoinDialog(
        context: Context,
        amount:String,
        listener: TurntableCloseCallback){

        val dialog = AlertDialog.Builder(context, R.style.AccountDialogStyle)
            .create()
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_turntable2_acquire_coin2, null)
        val tv_amount = contentView.findViewById<TextView>(R.id.tv_amount)
        val iv_close = contentView.findViewById<ImageView>(R.id.iv_close)
        val fl_banner = contentView.findViewById<LinearLayout>(R.id.fl_banner)
        val fl_count_down = contentView.findViewById<FrameLayout>(R.id.fl_count_down)
        val tv_count_down = contentView.findViewById<TextView>(R.id.tv_count_down)

        tv_amount.text = amount
        bindBannerAd(context,fl_banner)

        iv_close.visibility = View.GONE
        fl_count_down.visibility = View.VISIBLE

        var intervalDisposable: Disposable? = null
        if (intervalDisposable != null && !intervalDisposable!!.isDisposed) {
            intervalDisposable!!.dispose()
        }

        // Counts down 3, 2, 1 once per second, then shows the close button
        var count = 0
        // Timing trace: the first tick arrives one second after subscribing. count 1 shows "3",
        // count 2 shows "2" and count 3 shows "1". The fourth tick, about four seconds in, ends
        // the countdown, so the close button appears roughly four seconds after the dialog opens.
        intervalDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                count++
                when(count){
                        1 ->{
                            tv_count_down.text = "3"
                        }
                    2 ->{
                        tv_count_down.text = "2"
                    }
                    3 ->{
                        tv_count_down.text = "1"
                    }
                    else ->{
                        // Disposing from inside doOnNext stops any further ticks.
                        // intervalDisposable is already assigned at this point, because the first
                        // tick comes a second after subscribe() returns.
                        intervalDisposable?.dispose()
                        iv_close.visibility = View.VISIBLE
                        fl_count_down.visibility = View.GONE
                    }
                    }

            }
            .doOnComplete {
                Log.e("XXXXXX", "complete")
            }
            .doOnError {
                Log.e("XXXXXX", "throw:$it")
            }.subscribe()

        // Disposes the interval when the dialog is cancelled, so it does not outlive the dialog;
        // the isDisposed check makes this do nothing once the countdown has already ended.
        dialog.setOnCancelListener(DialogInterface.OnCancelListener {
           if (intervalDisposable != null && !intervalDisposable!!.isDisposed) {
            intervalDisposable!!.dispose()
        }
        })



        // cancel() rather than dismiss(), so the cancel listener above runs and stops the interval
        // before close() is reported.
        iv_close.setOnClickListener(View.OnClickListener {
            dialog?.cancel()
            listener.close()
       })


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
    * Sets the container width to the screen width minus 70dp, e.g. 1080px at density 3 gives
    * 870px. It hands the feed loader that width in dp (290) with a height argument of 0, shows the
    * container on load and sets it to GONE on error.
    */
   fun bindBannerAd(context: Context,fl_banner:LinearLayout){
       val screenUtils: Int = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(70f))
       val layoutParams = fl_banner.layoutParams
       layoutParams.width = screenUtils
       fl_banner.layoutParams = layoutParams


       FeedAdLoader.loadFeedAd(context, fl_banner,
           DensityUtils.px2dp(screenUtils).toFloat(), 0f,
           object : FeedAdLoader.FeedAdListener {
               override fun onFeedAdLoad(ttFeedAd: TTFeedAd?) {
                   fl_banner.visibility = View.VISIBLE
               }

               override fun onError() {
                   fl_banner.visibility = View.GONE
               }
           })
   }


    /**
     * close() is called only from the close button, which becomes visible only after the countdown
     * has finished.
     */
    interface TurntableCloseCallback {
        fun  close()
    }




}
