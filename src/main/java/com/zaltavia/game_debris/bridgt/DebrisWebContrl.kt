/*
 * Connects a web game page in an X5WebView to native reward flows. JavaScript calls the
 * @JavascriptInterface methods, which post work to the main thread and then open reward dialogs or
 * play rewarded and full-screen video ads. Before starting an ad, the private helpers copy their
 * arguments into shared mutable fields (mUnit, mAmount, mMultiple, mImg, mName), and the ad
 * callbacks read those fields back when they fire. If a second bridge call overwrites the fields
 * before an ad closes, the pending callback shows the new values. Results go back to the page as
 * loaded javascript: URLs such as getPhone(...) and nextAction().
 */
package com.zaltavia.game_debris.bridgt

import android.app.Activity
import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import java.math.BigDecimal
import androidx.appcompat.app.AlertDialog
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.utils.ActivityUtil
import com.zaltavia.utils.AppOpenUtils
import com.zaltavia.utils.DoubleClick
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.bean.AdGromoreConfigData
import com.zaltavia.utils.sp.SPUtils
import com.zaltavia.view.dialog.AccountDialog3_1
import com.zaltavia.view.dialog.DoubleAccountDialog3_1
import com.zaltavia.view.dialog.DoubleAccountNewDialog
import com.zaltavia.view.dialog.GameLotteryAccountDialog
import com.zaltavia.view.dialog.GameLotterySuccessDialog
import com.zaltavia.view.dialog.LoadingDialog
import com.zaltavia.view.webview.X5WebView
import app.build.ad.manager.FullScreenAdManager
import app.build.ad.manager.RewardAdManager
import com.zaltavia.utils.GsonUtil
import app.ads.init.AdSdkInitializer
import core.common.frame.base.thread.MainThreadUtils
import app.build.base.core.report.AdStatReporter
import com.zaltavia.ad.core.config.AdPlacementConfig

/**
 * context is nullable, but most paths dereference it with !!, and finish, showExpress and
 * playTableScreen cast it to Activity. In practice it must be a live Activity.
 */
class DebrisWebContrl(
    private val context: Context?,
    val webView: X5WebView?
) {

    companion object {
        const val key = "YOUR_SECRET_KEY"
    }

    /**
     * Per-instance state written by the bridge methods and the helpers, and read later inside
     * asynchronous ad and dialog callbacks. The callbacks use the latest values held here, not the
     * values passed when the ad started.
     */
    var mType: Int? = null
    var mName: String? = null
    var mImg: String? = null
    var mMultiple: Int? = null

    /**
     * mUnit selects the amount arithmetic: 1 means whole-number integer math, and any other value
     * means decimal math. mAmount stays a string so decimal amounts keep their exact digits.
     */
    var mUnit: Int? = null
    var mAmount: String? = null // 数量
    var mErrorRate: Int? = null

    /**
     * Holds the dialog returned by showDoubleDialog. A rewarded ad that closes with a reward
     * dismisses it, so the double offer disappears once it has been used.
     */
    var dialog: AlertDialog? = null
    var mTitle: String? = null

    /**
     * Plays a rewarded ad with no follow-up dialog. After a completed reward it reports a direct
     * reward and toasts the title; otherwise it toasts a failure message.
     */
    private fun playVideo(title: String) {
        mTitle = title
        LoadingDialog.show(context!!)
        // A local flag captured by the listener, so each call tracks its own reward. onReward must
        // fire before onAdClose for the close branch to count the reward.
        var isReward = false
        RewardAdManager.showAd(context, AdPlacementConfig.rewardPlacement(), object :
            RewardAdManager.RewardAdListener {
            override fun onAdShow() {
                LoadingDialog.cancel()
            }

            override fun onReward(rewardResult: Boolean) {
                isReward = rewardResult
            }

            override fun onError() {
                LoadingDialog.cancel()
            }

            override fun onAdComplete() {
            }

            override fun onAdSkip() {
            }

            // A close without a prior onReward(true), for example a skipped video, takes the
            // failure toast branch.
            override fun onAdClose(ecpm: String) {
                LoadingDialog.cancel()
                if (isReward) {
                    dialog?.dismiss()
                    AdStatReporter.reportDirectReward("1", 1)
                    ToastUtil.showToast("恭喜获得${title}")
                } else {
                    ToastUtil.showToast("领奖失败，请播放完广告~")
                }
            }

            override fun onAdVideoBarClick() {

            }
        })
    }

    /**
     * 设置去double
     * @param multiple 激励的倍数
     */
    private fun coinsPlayVideo(
        unit: Int,
        amount: String,
        multiple: Int
    ) {
        // Stores the arguments before the ad starts, because the listener callbacks below read the
        // fields rather than the parameters.
        mUnit = unit
        mAmount = amount
        mMultiple = multiple
        LoadingDialog.show(context!!)
        var isReward = false
        RewardAdManager.showAd(context, AdPlacementConfig.rewardPlacement(), object :
            RewardAdManager.RewardAdListener {
            override fun onAdShow() {
                LoadingDialog.cancel()
            }

            override fun onReward(rewardResult: Boolean) {
                isReward = rewardResult
            }

            // Even when the ad fails, the user still receives the multiplied reward dialog, the
            // same one shown after a completed ad.
            override fun onError() {
                LoadingDialog.cancel()

                var amountString = ""
                // Unit other than 1 uses BigDecimal, so "0.35" with multiple 3 gives "1.05" with
                // no floating-point error. Unit 1 uses Int math, so "20" × 3 gives "60". With unit
                // 1, the amount must be a whole-number string, or toInt throws.
                amountString = if (mUnit != 1) {
                    BigDecimal(mAmount!!).multiply(BigDecimal(mMultiple!!)).toPlainString()
                } else {
                    (mAmount!!.toInt() * mMultiple!!).toString()
                }
                AccountDialog3_1.show(context, mUnit!!, amountString,
                    object : AccountDialog3_1.AccountDialog3_1Listener{
                        override fun complete() {
                            // Tells the page the reward flow is finished; the true argument
                            // separates this path from the un-doubled acquire button, which sends
                            // false.
                            webView?.loadUrl("javascript:getPhone(true)")
                        }

                        override fun showNativeExpress(
                            fl_layout: FrameLayout,
                            fl_container: FrameLayout,
                            fl_layout_csj: FrameLayout,
                            fl_container_csj: FrameLayout
                        ) {
                            showExpress(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
                        }
                    })
            }

            override fun onAdComplete() {

            }

            override fun onAdSkip() {
            }

            // The shown dialog is the same as in onError, but here the stat goes through
            // AdStatReporter.report instead of reportDirectReward, and a failure toast replaces
            // the dialog when no reward was earned.
            override fun onAdClose(ecpm: String) {
                LoadingDialog.cancel()
                if (isReward) {
                    dialog?.dismiss()
                    AdStatReporter.report("1", 1)
                    var amountString = ""
                    amountString = if (mUnit != 1) {
                        BigDecimal(mAmount!!).multiply(BigDecimal(mMultiple!!)).toPlainString()
                    } else {
                        (mAmount!!.toInt() * mMultiple!!).toString()
                    }
                    AccountDialog3_1.show(context, mUnit!!, amountString,
                        object : AccountDialog3_1.AccountDialog3_1Listener{
                            override fun complete() {
                                webView?.loadUrl("javascript:getPhone(true)")
                            }

                            override fun showNativeExpress(
                                fl_layout: FrameLayout,
                                fl_container: FrameLayout,
                                fl_layout_csj: FrameLayout,
                                fl_container_csj: FrameLayout
                            ) {
                                showExpress(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
                            }
                        })
                } else {
                    ToastUtil.showToast("领奖失败，请播放完广告~")
                }
            }

            override fun onAdVideoBarClick() {
            }
        })
    }

    /**
     * 碎片去double
     * @param img 图片资源
     * @param name 文字
     * @param inspire_multiple 激励倍数
     */
    private fun debrisPlayVideo(
        img: String,
        name: String,
        inspire_multiple: Int
    ) {
        // Stores the prize image, name and multiple so the callbacks below can build the lottery
        // dialog from the fields.
        mImg = img
        mName = name
        mMultiple = inspire_multiple

        LoadingDialog.show(context!!)
        var isReward = false
        RewardAdManager.showAd(context, AdPlacementConfig.rewardPlacement(), object :
            RewardAdManager.RewardAdListener {
            override fun onAdShow() {
                LoadingDialog.cancel()
            }

            override fun onReward(rewardResult: Boolean) {
                isReward = rewardResult
            }

            override fun onError() {
                LoadingDialog.cancel()
                // The prize dialog is shown only while the context is still usable, so a page
                // closed during the ad gets no dialog.
                if (ActivityUtil.isAvailable(context)) {
                    GameLotteryAccountDialog().show(context, mImg!!, mName!!, mMultiple!!,
                        object : GameLotteryAccountDialog.GameLotteryAccountDialogListener {
                            override fun complete() {
                                webView?.loadUrl("javascript:getPhone(true)")
                            }

                            override fun showNativeExpress(
                                fl_layout: FrameLayout,
                                fl_container: FrameLayout,
                                fl_layout_csj: FrameLayout,
                                fl_container_csj: FrameLayout
                            ) {
                                showExpress(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
                            }
                        })
                }
            }

            override fun onAdComplete() {
            }

            override fun onAdSkip() {
            }

            // A rewarded close dismisses any pending double dialog, reports the stat and then
            // shows the prize dialog. A close without a reward only toasts.
            override fun onAdClose(ecpm: String) {
                LoadingDialog.cancel()
                if (isReward) {
                    dialog?.dismiss()
                    AdStatReporter.report("1", 1)
                    if (ActivityUtil.isAvailable(context)) {
                        GameLotteryAccountDialog().show(context, mImg!!, mName!!, mMultiple!!,
                            object : GameLotteryAccountDialog.GameLotteryAccountDialogListener {
                                override fun complete() {
                                    webView?.loadUrl("javascript:getPhone(true)")
                                }

                                override fun showNativeExpress(
                                    fl_layout: FrameLayout,
                                    fl_container: FrameLayout,
                                    fl_layout_csj: FrameLayout,
                                    fl_container_csj: FrameLayout
                                ) {
                                    showExpress(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
                                }
                            })
                    }
                } else {
                    ToastUtil.showToast("领奖失败，请播放完广告~")
                }
            }

            override fun onAdVideoBarClick() {
            }
        })
    }

    /**
     * 全屏视频广告
     */
    private fun playTableScreen(unit: Int, amount: String, multiple: Int) {
        // Plays a full-screen video and then shows the reward dialog at the base amount
        // (multiplied by 1). Every path ends in that dialog, except when the ad manager or the
        // ad-native object is null, in which case nothing is shown at all.
        mUnit = unit
        mAmount = amount
        mMultiple = multiple

        //加载全屏短视频
        var ad_gromore = SPUtils.getInstance().get("ad_gromore", "")
        if (ad_gromore.length > 0) {
            val bean =
                GsonUtil.parseList(
                    ad_gromore,
                    AdGromoreConfigData.BusData::class.java
                )

            var codeId = ""
            // The loop does not break, so when several entries have type_id 4, the last one's code
            // wins. Entries with a null type_id are skipped.
            for (item in bean) {
                if (item.type_id == null) {
                    continue
                }
                if (item.type_id == 4) {
                    codeId = item.code
                }
            }
            // No matching entry means no ad unit, so the base reward dialog is shown right away
            // and the method returns.
            if (codeId == "") {
                var amountString = ""
                // The multiply-by-1 keeps the amount unchanged but changes its format. For unit 0,
                // "2" becomes "2.0" through Double.toString, while "0.5" stays "0.5"; for unit 1,
                // "2" stays "2".
                amountString = if (mUnit != 1) {
                    (mAmount!!.toDouble() * 1).toString()
                } else {
                    (mAmount!!.toInt() * 1).toString()
                }
                AccountDialog3_1.show(context!!, mUnit!!, amountString,
                    object : AccountDialog3_1.AccountDialog3_1Listener{
                        override fun complete() {
                            webView?.loadUrl("javascript:getPhone(true)")
                        }

                        override fun showNativeExpress(
                            fl_layout: FrameLayout,
                            fl_container: FrameLayout,
                            fl_layout_csj: FrameLayout,
                            fl_container_csj: FrameLayout
                        ) {
                            showExpress(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
                        }
                    })
                return
            }

            // If the SDK's manager or its ad-native object is null, both let blocks are skipped
            // and the user sees no ad and no dialog.
            AdSdkInitializer.adManager?.let {
                it.createAdNative(context)?.let { it1 ->
                    val adSlot = AdSlot.Builder()
                        .setCodeId(codeId)
                        .setOrientation(1)
                        .build()

                    it1.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                        // A load failure falls back to the base reward dialog, so the user is not
                        // left without a reward.
                        override fun onError(code: Int, message: String?) {
                            var amountString = ""
                            amountString = if (mUnit != 1) {
                                (mAmount!!.toDouble() * 1).toString()
                            } else {
                                (mAmount!!.toInt() * 1).toString()
                            }
                            AccountDialog3_1.show(context!!, mUnit!!, amountString,
                                object : AccountDialog3_1.AccountDialog3_1Listener{
                                    override fun complete() {
                                        webView?.loadUrl("javascript:getPhone(true)")
                                    }

                                    override fun showNativeExpress(
                                        fl_layout: FrameLayout,
                                        fl_container: FrameLayout,
                                        fl_layout_csj: FrameLayout,
                                        fl_container_csj: FrameLayout
                                    ) {
                                        showExpress(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
                                    }
                                })
                        }

                        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                            ad?.setFullScreenVideoAdInteractionListener(object:TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                                override fun onAdShow() {
                                }

                                override fun onAdVideoBarClick() {

                                }

                                // The dialog appears on every close, whether the video finished or
                                // was skipped, because the completion and skip callbacks do
                                // nothing.
                                override fun onAdClose() {
                                    var amountString = ""
                                    amountString = if (mUnit != 1) {
                                        (mAmount!!.toDouble() * 1).toString()
                                    } else {
                                        (mAmount!!.toInt() * 1).toString()
                                    }
                                    AccountDialog3_1.show(context!!, mUnit!!, amountString,
                                        object : AccountDialog3_1.AccountDialog3_1Listener{
                                            override fun complete() {
                                                webView?.loadUrl("javascript:getPhone(true)")
                                            }

                                            override fun showNativeExpress(
                                                fl_layout: FrameLayout,
                                                fl_container: FrameLayout,
                                                fl_layout_csj: FrameLayout,
                                                fl_container_csj: FrameLayout
                                            ) {
                                                showExpress(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
                                            }
                                        })
                                }

                                override fun onVideoComplete() {

                                }

                                override fun onSkippedVideo() {

                                }
                            })

                            // The ad is shown as soon as it loads, without waiting for the cached
                            // callbacks below. This needs context to be an Activity.
                            ad?.showFullScreenVideoAd(context as Activity)
                        }

                        // Both cache overloads are left empty, since showing is driven from
                        // onFullScreenVideoAdLoad.
                        override fun onFullScreenVideoCached() {}
                        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {

                        }
                    })
                }
            }
        } else {
            var amountString = ""
            amountString = if (mUnit != 1) {
                (mAmount!!.toDouble() * 1).toString()
            } else {
                (mAmount!!.toInt() * 1).toString()
            }
            AccountDialog3_1.show(context!!, mUnit!!, amountString,
                object : AccountDialog3_1.AccountDialog3_1Listener{
                    override fun complete() {
                        webView?.loadUrl("javascript:getPhone(true)")
                    }

                    override fun showNativeExpress(
                        fl_layout: FrameLayout,
                        fl_container: FrameLayout,
                        fl_layout_csj: FrameLayout,
                        fl_container_csj: FrameLayout
                    ) {
                        showExpress(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
                    }
                })
        }
    }

    /**
     * Opens the offer dialog that lets the user take the base amount or watch an ad for a
     * multiplied amount. The returned dialog is kept in the dialog field so a later rewarded close
     * can dismiss it.
     */
    private fun showDoubleDialog(unit: Int, amount: String, multiple: Int, inspire_error_rate: Int) {
        mUnit = unit
        mAmount = amount
        mMultiple = multiple
        mErrorRate = inspire_error_rate
        dialog = DoubleAccountDialog3_1.show(
            context!!,
            mUnit!!,
            mAmount!!,
            mMultiple!!,
            mErrorRate!!,
            object : DoubleAccountNewDialog.DoubleAccountNewDialog_2 {
                // Takes the base amount with no ad; getPhone(false) marks the un-doubled path to
                // the page.
                override fun clickAcquire() {
                    webView?.loadUrl("javascript:getPhone(false)")
                }

                // Shows a loading dialog, then plays a rewarded ad. coinsPlayVideo shows its own
                // loading dialog too and cancels it on show or error.
                override fun clickDouble() {
                    LoadingDialog.show(context)
                    coinsPlayVideo(mUnit!!, mAmount!!, mMultiple!!)
                }

                // random() over 1..10 is inclusive, so values 1 to 5 (five of the ten) take the
                // rewarded path: a rewarded ad whose dialog shows the multiplied amount. Values 6
                // to 10 take the full-screen path, whose dialog shows only the base amount.
                override fun clickErrorRate() {
                    // 一半几率播放激励视频，否则播放全屏视频
                    val rate = (1..10).random()
                    if (rate <= 5) {
                        LoadingDialog.show(context)
                        coinsPlayVideo(mUnit!!, mAmount!!, mMultiple!!)
                    } else {
                        playTableScreen(mUnit!!, mAmount!!, mMultiple!!)
                    }
                }

                // The offer dialog asks for its embedded native ad, which is filled through
                // showExpress like the other dialogs.
                override fun showNativeExpress(
                    fl_layout: FrameLayout,
                    fl_container: FrameLayout,
                    fl_layout_csj: FrameLayout,
                    fl_container_csj: FrameLayout
                ) {
                    showExpress(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
                }
            })
    }

    /**
     * Loads a native express ad into the containers that a dialog hands over. A new manager is
     * built on each call, and its load and result listeners do nothing, so failures are silent and
     * the dialog just shows without an ad. context must be an Activity.
     */
    private fun showExpress(
        fl_layout: FrameLayout?,
        fl_container: FrameLayout?,
        fl_layout_csj: FrameLayout?,
        fl_container_csj: FrameLayout?
    ) {
        val manager = DialogNativeExpressManager(context as Activity)
        manager.setOnLoadListener(object : DialogNativeExpressManager.OnLoadListener{
            override fun onLoad(ad_id: String?) {
            }
        })
        manager.setExpressListener(object : DialogNativeExpressManager.ExpressAdListener{
            override fun fail() {
                // 广告加载失败的回调
            }

            override fun onCsjSuccess(ad: TTNativeExpressAd?) {
            }

            override fun onGdtSuccess() {

            }
        })
        // The generic and the _csj containers are passed in together, so the manager can fill
        // whichever pair it uses.
        manager.show(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
    }

    /**
     * 直接播放视频
     * @param title 结果
     */
    @JavascriptInterface
    fun derectPlayVideo(title: String) {
        // Bridge calls arrive on a WebView background thread, so dialog and ad work is posted to
        // the main thread. The loading dialog is shown here and again inside playVideo.
        MainThreadUtils.post {
            LoadingDialog.show(context!!)
            playVideo(title)
        }
    }

    /**
     * Returns synchronously to the page's JavaScript; no main-thread hop is needed because only
     * stored values are read.
     */
    @JavascriptInterface
    fun getToken(): String {
        return TokenManager.getToken()
    }

    @JavascriptInterface
    fun getUserId(): String {
        return TokenManager.useID.toString()
    }

    @JavascriptInterface
    fun getAppId(): String {
        return TokenManager.getAppId()
    }

    /**
     * Closes the hosting Activity directly from the bridge thread; the cast fails if context is
     * not an Activity.
     */
    @JavascriptInterface
    fun finish() {
        (context as Activity).finish()
    }

    /**
     * Plays a full-screen ad for the page. Only a normal close calls nextAction() in the page; a
     * failure shows a retry toast and the page receives no callback.
     */
    @JavascriptInterface
    fun playGromoreCp() {
        MainThreadUtils.post {
        LoadingDialog.show(context!!)
        val fullScreenAdManager = FullScreenAdManager()
        fullScreenAdManager.show(context, AdPlacementConfig.fullScreenPlacement(), object : FullScreenAdManager.FullScreenAdListener {
            override fun onFail() {
                LoadingDialog.cancel()
                ToastUtil.showToast("播放失败，请稍后重试")
            }
            override fun onAdShow() {
                LoadingDialog.cancel()
            }

            override fun onCloseAd() {
                LoadingDialog.cancel()
                webView?.loadUrl("javascript:nextAction()")
            }
        })
        }
    }

    /**
     * Delegates to AppOpenUtils.openWechat with the current context, without a main-thread post.
     */
    @JavascriptInterface
    fun gotoWechat() {
        AppOpenUtils.openWechat(context)
    }

    /**
     * 弹窗逻辑
     * @param type 弹窗的唯一标识（1表示全部碎片集齐看视频领取的弹窗，2和3表示unit分别为0和1的领取弹窗）
     * @param inspire_multiple 激励视频的倍数
     * @param name 成功领取奖品的展示该名字
     * @param img 成功领取奖品的图片（路径）
     * @param amount 获取奖品的页面的展示数额
     */
    @JavascriptInterface
    fun showAccountDialog(
        type: Int,
        inspire_multiple: Int,
        name: String,
        img: String,
        amount: String
    ) {
        // Logs each argument as received from the page, before it is stored.
        Log.e("XXXXXXXXXXX", type.toString())
        Log.e("XXXXXXXXXXX", inspire_multiple.toString())
        Log.e("XXXXXXXXXXX", name)
        Log.e("XXXXXXXXXXX", img)
        Log.e("XXXXXXXXXXX", amount)

        // The arguments go into the shared fields first, because the posted blocks and their
        // dialog callbacks read the fields. Any type other than 1, 2 or 3 stores the values and
        // shows nothing.
        mType = type
        mMultiple = inspire_multiple
        mName = name
        mImg = img
        mAmount = amount
        if (mType != null && mType == 1) {
            MainThreadUtils.post {
                // Type 1 shows the all-fragments success dialog. Its play button starts
                // debrisPlayVideo, whose reward or error path opens the lottery prize dialog.
                GameLotterySuccessDialog().show(context!!, mImg!!, mName!!, mMultiple!!,
                    object : GameLotterySuccessDialog.Onclick {
                        override fun playVideo() {
                            LoadingDialog.show(context)
                            debrisPlayVideo(mImg!!, mName!!, mMultiple!!)
                        }
                    })
            }
        } else if (mType != null && mType == 2) {
            MainThreadUtils.post {
                // The block continues only when DoubleClick.isFastClick() returns true; otherwise
                // the call is dropped without showing a dialog.
                if (!DoubleClick.isFastClick()) {
                    return@post
                }
                // Multiple 1 has nothing to double, so the plain reward dialog is shown with unit
                // 0. Any other multiple opens the double offer with an error rate of 0. Example:
                // amount "0.3" with multiple 2 gives showDoubleDialog(0, "0.3", 2, 0), and a
                // rewarded double then shows "0.6".
                if (mMultiple != null && mMultiple == 1) {
                    AccountDialog3_1.show(context!!, 0, mAmount!!,
                        object : AccountDialog3_1.AccountDialog3_1Listener{
                            override fun complete() {
                                webView?.loadUrl("javascript:getPhone(true)")
                            }

                            override fun showNativeExpress(
                                fl_layout: FrameLayout,
                                fl_container: FrameLayout,
                                fl_layout_csj: FrameLayout,
                                fl_container_csj: FrameLayout
                            ) {
                                showExpress(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
                            }
                        })
                } else {
                    showDoubleDialog(0, mAmount!!, mMultiple!!, 0)
                }
            }
        } else if (mType != null && mType == 3) {
            MainThreadUtils.post {
                if (!DoubleClick.isFastClick()) {
                    return@post
                }
                // Same as type 2 but with unit 1, so amounts use integer math. For example, amount
                // "10" with multiple 3 opens the double offer, and a rewarded double shows "30".
                if (mMultiple != null && mMultiple == 1) {
                    AccountDialog3_1.show(context!!, 1, mAmount!!,
                        object : AccountDialog3_1.AccountDialog3_1Listener{
                            override fun complete() {
                                webView?.loadUrl("javascript:getPhone(true)")
                            }

                            override fun showNativeExpress(
                                fl_layout: FrameLayout,
                                fl_container: FrameLayout,
                                fl_layout_csj: FrameLayout,
                                fl_container_csj: FrameLayout
                            ) {
                                showExpress(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
                            }
                        })
                } else {
                    showDoubleDialog(1, mAmount!!, mMultiple!!, 0)
                }
            }
        }
    }
}
