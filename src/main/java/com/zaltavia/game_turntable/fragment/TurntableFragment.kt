/*
 * Runs a prize-wheel screen: it fetches the game value through a presenter, builds a weighted
 * award pool from the returned rates, spins the wheel view and reports each finished game back to
 * the presenter. The presenter talks to the fragment only through viewCallback, and initData asks
 * it for the value. showGameValue and showFinishResult store results and call updateGameUi to
 * redraw. A spin starts in onTurntableStart and either animates at once or first plays a reward or
 * full-screen video ad when ErrorRateUtils reports an error click. onTurntableFinish then finishes
 * the game directly or fetches a skin-award config that decides how to finish. The fields
 * errorClicked, currentAward, adEnabled and showAd carry state between these asynchronous
 * callbacks, and an Rx interval rotates a marquee of award winners.
 */
package com.zaltavia.game_turntable.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.HandlerCompat
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.SkinAwardConfigData
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.mvvm.BaseFragment
import com.zaltavia.game_turntable.R
import com.zaltavia.game_turntable.data.AwardData
import com.zaltavia.game_turntable.data.GameFinishResult
import com.zaltavia.game_turntable.data.GameValueBiggerResult
import com.zaltavia.game_turntable.data.GameValueResult
import com.zaltavia.game_turntable.data.TurntableVirtualAwardManager
import com.zaltavia.game_turntable.view.TurntableRelativeLayout
import com.zaltavia.module_ad.manager.DialogNativeExpressGuideManager
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.utils.ActivityUtil
import com.zaltavia.utils.ErrorRateUtils
import com.zaltavia.utils.GsonUtil
import com.zaltavia.utils.ReplaceLetterUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.bean.AdConfig2Data
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.utils.sp.SPUtils
import com.zaltavia.view.dialog.DoubleAccountDialog3_1
import com.zaltavia.view.dialog.DoubleAccountNewDialog
import com.zaltavia.view.dialog.LoadingDialog
import com.zaltavia.frame.common.event.EventMessage
import app.build.base.core.ad.AdShowHelper
import app.route.ActivityLauncher
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.api.observer.BaseObserver
import app.build.base.core.report.AdStatReporter
import app.build.ad.dialog.ExpressAdHelper
import app.common.ads.reward.RewardVideoHelper
import app.ads.init.AdSdkInitializer
import app.game.turntable.font.TimeUtil
import app.turntable.presenter.GameValuePresenter
import app.turntable.presenter.TurntableContract
import turntable.dialog.SkinRewardDialog
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.turntable_fragment.*
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * 大转盘页面
 */
class TurntableFragment : BaseFragment(), TurntableRelativeLayout.OnTurntableStatusListener {
    /**
     * Callbacks the presenter uses to hand results back; the presenter field is set only through
     * attachPresenter, so every presenter?. call in this class does nothing until that has run.
     */
    private val viewCallback: TurntableContract.View2 = object : TurntableContract.View2 {

        // Bigger-value results are ignored by this screen.
        override fun showBiggerValue(mGameValueResult: GameValueBiggerResult) {
        }

        // Hides the loading view, keeps the result and rebuilds the wheel, which also picks a new
        // currentAward.
        override fun showGameValue(result: GameValueResult) {
            loading_view?.visibility = View.GONE
            gameValueResult = result
            updateGameUi()
        }

        // Returns early when the activity is gone; msg is not used in either case.
        override fun showLoadError(msg: String?) {
            if (!ActivityUtil.isAvailable(activity)) {
                return
            }
        }

        // Stops the wheel passing null instead of currentAward, and only while the activity is
        // still usable.
        override fun showFinishError(msg: String?) {
            if (!ActivityUtil.isAvailable(activity)) {
                return
            }
            turntable_Layout?.onStopTurntable(true, null)
        }

        // Copies only account_balance and balance_count into the held result, so rates and rule
        // text stay as last loaded and updateGameUi redraws from the merged data.
        override fun showFinishResult(mGameValueResult: GameFinishResult) {
            gameValueResult?.busData?.account_balance = mGameValueResult.busData.account_balance
            gameValueResult?.busData?.balance_count = mGameValueResult.busData.balance_count

            // The reward string of the finish result becomes the position handed to
            // ExpressAdHelper.
            adPosition = mGameValueResult.busData.reward
            //中部横幅原生
            if (adEnabled) {
                // adEnabled is set to false only by clickAcquire, so the middle express ad is
                // skipped after a plain acquire; onTurntableStart and every ad path set it back to
                // true.
                ExpressAdHelper.showExpressAd(requireContext(), adPosition, showAd, object : ExpressAdHelper.NativeExpressListener {

                    override fun showNativeExpress(
                        fl_layout: FrameLayout,
                        fl_container: FrameLayout,
                        fl_layout_csj: FrameLayout,
                        fl_container_csj: FrameLayout
                    ) {
                        // Container filling is delegated to showNativeExpressAd.
                        showNativeExpressAd(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
                    }

                    override fun complete() {
                    }

                })
            }

            // Redrawing also draws a fresh currentAward from the weighted pool for the next spin.
            updateGameUi()

            // Posts an EventMessage with code 4000 on the default EventBus after the balances are
            // updated.
            EventBus.getDefault().post(EventMessage<Any>(4000))
        }

        override fun attachPresenter(mPresenter: TurntableContract.Presenter) {
            presenter = mPresenter
        }

    }

    /**
     * Called by the wheel view when a spin ends; the banner is reloaded on every finish. After a
     * spin that went through the error-click ad path, the game finishes at once with multiple 1
     * and ecpm 0. Otherwise the skin-award config decides. currentAward is non-null here because
     * onTurntableStart refuses to spin without it.
     */
    override fun onTurntableFinish() {
        initBannerAd()
        if (errorClicked) {
            presenter?.finishGame(currentAward?.id!!, 1, 1, 0, bigger)
        } else {
            loadSkinAwardConfig()
        }
    }

    /**
     * adEnabled is reset before any guard, so even a rejected tap re-enables the middle ad. The
     * guards run in order: no usable activity, no spins left, and no award picked yet.
     */
    override fun onTurntableStart() {
        adEnabled = true
        if (!ActivityUtil.isAvailable(activity)) {
            return
        }
        // With no loaded result this check passes, and the null currentAward check below stops the
        // tap instead.
        if (gameValueResult != null && gameValueResult?.busData?.balance_count == 0) {
            ToastUtil.showToast("今日次数已用完，请明天再来！")
            return
        }
        // A tap before the value loads has no cells to stop on.
        if (currentAward == null) {
            // Silently ignores the tap.
            return
        }
        //错误率逻辑
        if (ErrorRateUtils.isErrorClick(gameValueResult?.busData?.error_rate ?: 0)) {
            errorClicked = true
            if ((1..10).random() <= 5) {
                LoadingDialog.show(ActivityManager.getInstance().currentActivity())
                // Multiple 1 is passed to the loader here.
                loadRewardAd(currentAward?.id!!, 1)
            } else {
                loadFullScreenVideoAd(currentAward?.id!!, 1)
            }
        } else {
            // Clearing the flag makes the following onTurntableFinish go through
            // loadSkinAwardConfig.
            errorClicked = false
            startTurntableAnimation()
            // Posted with token 0 and a 1500 ms delay, so the spin animation runs for 1.5 seconds
            // before the view is told to stop on currentAward.
            HandlerCompat.postDelayed(Handler(Looper.getMainLooper()), object : Runnable {
                override fun run() {
                    turntable_Layout?.onStopTurntable(true, currentAward)
                }
            }, 0, 1500)
        }
    }

    /**
     * Latest game value; showFinishResult updates its balances in place rather than replacing it.
     */
    private var gameValueResult: GameValueResult? = null //转盘返回数据
    private var presenter: TurntableContract.Presenter? = null

    /**
     * Read by the ad callbacks and onTurntableFinish to choose between spinning the wheel and
     * finishing the game.
     */
    private var errorClicked = false  //是否走错误率逻辑
    /**
     * Reward string from the last finish result.
     */
    private var adPosition = ""         //广告位
    /**
     * Drawn at random from the weighted pool in updateGameUi; the wheel stops on it and its id is
     * sent with every finishGame.
     */
    private var currentAward: AwardData? = null // 当前选择的转盘类型数据

    /**
     * Taken from IS_BIGGER_KEY, 0 by default, and passed as the last argument of every finishGame.
     */
    var bigger: Int = 0

    /**
     * Gates the middle express ad in showFinishResult.
     */
    private var adEnabled = true
    /**
     * The award_users factory creates plain TextViews for setText, with slide-in and slide-out
     * animations. The interval subscription is kept in disposable so onDestroy can stop it.
     */
    private fun startAwardMarquee() {
        award_users.inAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_bottom)
        award_users.outAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.slide_out_top)

        award_users.setFactory {
            TextView(this@TurntableFragment.context)
        }
        // Emits 0, 1, 2 and so on, the first at once and then every 10 seconds; observeOn moves
        // each tick to the main thread so setText touches views there.
        Observable.interval(0, 10, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    // Kept for disposal in onDestroy.
                    disposable = d
                }

                override fun onNext(tick: Any) {
                    // The tick count is passed along; the displayed entry is chosen by awardIndex.
                    showNextAward((tick as Number).toLong())
                }

                override fun onError(e: Throwable) {
                }

            })
    }

    /**
     * Cycles through TurntableVirtualAwardManager.awardList one entry per tick.
     */
    private fun showNextAward(tick: Long) {
        var awardList = TurntableVirtualAwardManager.awardList
        // An empty list clears the text and leaves awardIndex unchanged.
        if (awardList.isEmpty()) {
            award_users?.setText("")
            return
        }
        // Incremented before use, so the first tick shows index 1 and wraps to 0 past the end.
        // With three entries the order is 1, 2, 0, 1; with one entry the index wraps to 0 each
        // time.
        awardIndex++

        if (awardIndex >= awardList.size) awardIndex = 0
        val award = awardList[awardIndex].goodName
        // getString already substitutes the winner name and good name into the resource.
        val stringFormat = getString(R.string.money_sdk_turn_table2_award_user, awardList[awardIndex].name, award)
        val infoStr = String.format(stringFormat)
        // Without a good name the text is shown plain. Otherwise the span colours from the first
        // occurrence of goodName to the end of the text: if infoStr has length 20 and goodName
        // starts at 12, characters 12 to 20 are coloured.
        if (TextUtils.isEmpty(award)) {
            award_users?.setText(infoStr)
        } else {
            val style = SpannableStringBuilder(infoStr)

            style.setSpan(ForegroundColorSpan(Color.parseColor("#dd3a4b")), infoStr.indexOf(awardList[awardIndex].goodName!!), infoStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            award_users?.setText(style)

        }
    }


    /**
     * Does nothing while no value is loaded. The marquee starts only once, guarded by
     * awardStarted. The wheel button shows times-up when balance_count is 0 and animates
     * otherwise. Then each cell is added to a pool as many times as its rate: rates [3, 1, 0] give
     * [c0, c0, c0, c1], so c0 is picked with probability 3/4, c1 with 1/4, and c2 never.
     */
    private fun updateGameUi() {
        gameValueResult?.let { mGameValueResult ->
            if (!awardStarted) {
                // Set before starting, so later redraws never subscribe a second interval.
                awardStarted = true
            startAwardMarquee()
            }

            coin_view.text = mGameValueResult.busData.account_balance
            turntable_num.text = mGameValueResult.busData.balance_count.toString()
            ruleHint1.text = mGameValueResult.busData.content
            if (mGameValueResult.busData.balance_count == 0) {
                turntable_Layout.setTimesUp()
            } else {
                turntable_Layout.onButtonAnim()
            }
            turntable_Layout.onAutoAnim()
            val datas = mGameValueResult.busData.rate
            var arrayList = arrayListOf<AwardData>()
            for (i in 0 until datas.size) {
                // Even positions get awardType 2, and odd positions take is_coin from the result.
                if (i % 2 == 0) {
                    datas[i].awardType = 2
                } else {
                    datas[i].awardType = mGameValueResult.busData.is_coin
                }
                // 按权重重复加入，用于随机选出本次奖品
                for (j in 0 until datas[i].rate!!) {
                    // The same object is added rate times; the loop above needs rate to be
                    // non-null.
                    arrayList.add(datas[i])
                }
            }
            // With every rate 0 no award is picked.
            if (arrayList.isNotEmpty()) currentAward = arrayList[Random().nextInt(arrayList.size)]
            // The wheel receives the cells with their awardType already set.
            turntable_Layout.setParts(datas)

        }
    }

    /**
     * Guards the single start of the award marquee.
     */
    private var awardStarted = false

    /**
     * Marquee position in awardList, kept across ticks.
     */
    private var awardIndex = 0

    private var disposable: Disposable? = null

    /**
     * Seconds left; decremented once per handler message.
     */
    var countDown: Long = 0L  //倒计时
    var manager: DialogNativeExpressManager? = null

    /**
     * Message code for the countdown ticks; removeCallbacksAndMessages(null) clears them whatever
     * the code.
     */
    val countDownMessage = 6578
    /**
     * Each message either ends the countdown or decrements it, shows the formatted time and
     * schedules the next message 1 second later. Starting from 2, the messages at 0 s and 1 s show
     * 1 and then 0, and the one at 2 s finishes.
     */
    val countDownHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (countDown <= 0) {
                onCountDownFinished()
            } else {
                countDown--
                turntable_Layout.setCountDown(TimeUtil.formatDuration(countDown).toString())
                sendEmptyMessageDelayed(countDownMessage, 1000)
            }
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown() {
        // Only runs with a loaded value. countDown is set from the fixed time value, and a
        // non-positive value finishes at once. Otherwise the start time is shown and the first
        // tick is sent without delay.
        if (gameValueResult != null) {
            val time = 1608707531L
            countDown = time
            if (time <= 0) {
                onCountDownFinished()
            } else {
                turntable_Layout.setCountDown(TimeUtil.formatDuration(countDown).toString())
                countDownHandler.sendEmptyMessage(countDownMessage)
            }
        }
    }

    /**
     * Clears pending ticks before resetting the wheel button. Today's formatted date is written
     * under key_save_turntable_lock_date only when it differs from the stored one.
     */
    private fun onCountDownFinished() {
        countDownHandler.removeCallbacksAndMessages(null)
        turntable_Layout.setCountDownEnd()
        turntable_Layout.onButtonAnim()
        val current = SPUtils.getInstance().get("key_save_turntable_lock_date", "")
        val now = TimeUtil.formatDate(System.currentTimeMillis())
        if (now != current) {
            SPUtils.getInstance().put("key_save_turntable_lock_date", now)
        }
    }

    /**
     * 开始播放大转盘动画
     */
    private fun startTurntableAnimation() {
        // Starts the spin animation in the wheel view.
        turntable_Layout?.onStartTurntable()
    }

    /**
     * 加载激励视频广告
     */
    private fun loadRewardAd(awardId: Int, multiple: Int) {
        // Loads a reward video through RewardVideoHelper for the current activity. Each channel's
        // success callback reports its own code ("4", "1", "2", "3"). With errorClicked set it
        // then spins and stops after 1.5 s. Otherwise it finishes the game using busData.multiple
        // from the loaded value, not the multiple argument. The show callbacks dismiss both
        // loading indicators.
        val currentActivity = ActivityManager.getInstance().currentActivity()

        val loader = RewardVideoHelper(currentActivity)

        loader.setLoadListener(object : RewardVideoHelper.LoadListener {
            override fun onLoad(ad_id: String?) {
                // Reports the load with the ad id the helper returns.
                AdStatReporter.reportLoad(ad_id!!, 1)
            }
        })

        loader.setCallback(object : RewardVideoHelper.Callback {
            override fun onRsSuccess() {
                AdStatReporter.reportSuccess("4", 1)
                if (errorClicked) {
                    startTurntableAnimation()
                    HandlerCompat.postDelayed(Handler(Looper.getMainLooper()), object : Runnable {
                        override fun run() {
                            turntable_Layout?.onStopTurntable(true, currentAward)
                        }
                    }, 0, 1500)
                } else {
                    // The doubled finish takes its multiple from the loaded game value.
                    presenter?.finishGame(currentAward?.id!!, gameValueResult?.busData?.multiple!!, 1, 0, bigger)
                }
            }

            override fun onRsShow() {
                LoadingDialog.cancel()
                AdShowHelper.hideLoading()
            }

            // Closes the double-account dialog stored in dialog once the reward is granted.
            override fun onReward() {
                dialog?.cancel()
            }

            override fun onCsjSuccess() {
                AdStatReporter.reportSuccess("1", 1)
                if (errorClicked) {
                    startTurntableAnimation()
                    HandlerCompat.postDelayed(Handler(Looper.getMainLooper()), object : Runnable {
                        override fun run() {
                            turntable_Layout?.onStopTurntable(true, currentAward)
                        }
                    }, 0, 1500)
                } else {
                    presenter?.finishGame(currentAward?.id!!, gameValueResult?.busData?.multiple!!, 1, 0, bigger)
                }
            }

            override fun onCsjShow() {
                LoadingDialog.cancel()
                AdShowHelper.hideLoading()
            }

            override fun onGdtSuccess() {
                AdStatReporter.reportSuccess("2", 1)
                if (errorClicked) {
                    startTurntableAnimation()
                    HandlerCompat.postDelayed(Handler(Looper.getMainLooper()), object : Runnable {
                        override fun run() {
                            turntable_Layout?.onStopTurntable(true, currentAward)
                        }
                    }, 0, 1500)
                } else {
                    presenter?.finishGame(currentAward?.id!!, gameValueResult?.busData?.multiple!!, 1, 0, bigger)
                }
            }

            override fun onGdtShow() {
                LoadingDialog.cancel()
                AdShowHelper.hideLoading()
            }

            override fun onSigmobSuccess() {
                AdStatReporter.reportSuccess("3", 1)
                if (errorClicked) {
                    startTurntableAnimation()
                    HandlerCompat.postDelayed(Handler(Looper.getMainLooper()), object : Runnable {
                        override fun run() {
                            turntable_Layout?.onStopTurntable(true, currentAward)
                        }
                    }, 0, 1500)
                } else {
                    presenter?.finishGame(currentAward?.id!!, gameValueResult?.busData?.multiple!!, 1, 0, bigger)
                }
            }

            override fun onSigmobShow() {
                LoadingDialog.cancel()
                AdShowHelper.hideLoading()
            }

            // Clears errorClicked and spins the wheel, so the spin ends in loadSkinAwardConfig
            // rather than in an immediate finish.
            override fun fail() {
                LoadingDialog.cancel()
                errorClicked = false
                startTurntableAnimation()
                HandlerCompat.postDelayed(Handler(Looper.getMainLooper()), object : Runnable {
                    override fun run() {
                        turntable_Layout?.onStopTurntable(true, currentAward)
                    }
                }, 0, 1500)
            }

        })

        // The awardId and multiple go only to the helper's load call.
        loader.load(awardId, multiple)
    }

    /**
     * These four values are reset to true and 1 each time showDoubleAccountDialog opens.
     */
    private var allowAward = true
    private var doubleCount = 1
    private var doubleMultiple = 1
    private var doubleType = 1

    var dialog: AlertDialog? = null
    /**
     * The dialog is kept in dialog so onReward can close it. clickDouble plays a reward video with
     * baseAward as the multiple. clickAcquire finishes with multiple 1 and turns the middle ad
     * off. clickErrorRate splits between the reward video and the full-screen video with the same
     * 1..10 draw used in onTurntableStart.
     */
    private fun showDoubleAccountDialog(
        context: Context,
        unit: Int,
        coinsNum: String,
        baseAward: Int,
        inspire_error_rate: Int
    ) {
        allowAward = true
        doubleCount = 1
        doubleMultiple = 1
        doubleType = 1
        dialog = DoubleAccountDialog3_1.show(
            context,
            unit,
            coinsNum,
            baseAward,
            inspire_error_rate,
            object : DoubleAccountNewDialog.Listener {
                override fun clickDouble() {
                    //展示激励视频广告
                    adEnabled = true
                    LoadingDialog.show(context)
                    loadRewardAd(currentAward?.id!!, baseAward)
                }

                override fun clickAcquire() {
                    adEnabled = false
                    presenter?.finishGame(currentAward?.id!!, 1, 1, 0, bigger)
                }

                override fun clickErrorRate() {
                    //展示激励视频广告
                    adEnabled = true
                    val random = (1..10).random()
                    if (random <= 5) {
                        LoadingDialog.show(context)
                        loadRewardAd(currentAward?.id!!, baseAward)
                    } else {
                        loadFullScreenVideoAd(currentAward?.id!!, baseAward)
                    }
                }

                override fun showNativeExpress(
                    fl_layout: FrameLayout,
                    fl_container: FrameLayout,
                    fl_layout_csj: FrameLayout,
                    fl_container_csj: FrameLayout
                ) {
                    showNativeExpressAd(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
                }

            }
        )
    }

    /**
     * 全屏视频广告
     */
    private fun loadFullScreenVideoAd(awardId: Int, multiple: Int) {
        // posId comes from the JSON stored under short_video_interaction. The code of the first ad
        // in the last style whose style_id is "32" is used. A missing or empty entry, or no
        // matching style, leaves posId null, and that null goes to setCodeId.
        val s = SPUtils.getInstance().get("short_video_interaction", "")
        var posId: String? = null
        if (s == null || s.isEmpty()) {
            posId = null
        } else {
            val videosData = GsonUtil.GsonToBean(s, AdConfig2Data.BusData::class.java)
            videosData.styles?.run {
                for (i in this.indices) {
                    if (this[i].style_id == "32") {
                        posId = this[i].ads!![0].code
                    }
                }
            }
        }
        //创建TTAdNative对象
        val adNativeLoader =
            AdSdkInitializer.adManager?.createAdNative(ActivityManager.getInstance().currentActivity())
        // When adManager is null, no ad is requested and none of the callbacks below run. The slot
        // asks for a vertical ad with a 200 by 300 express size.
        val adSlot =
            AdSlot.Builder().setCodeId(posId).setSupportDeepLink(true).setExpressViewAcceptedSize(200f, 300f)
                .setOrientation(TTAdConstant.VERTICAL).build()
        //请求广告，对请求回调的广告作渲染处理
        adNativeLoader?.loadFullScreenVideoAd(
            adSlot,
            object : TTAdNative.FullScreenVideoAdListener {
                // Logs the error, then takes the same branch as closing the ad: spin when
                // errorClicked is set, otherwise finish with multiple 1.
                override fun onError(code: Int, message: String?) {
                    Log.e("XXXXXX", code.toString())
                    Log.e("XXXXXX", message.toString())
                    if (errorClicked) {
                        startTurntableAnimation()
                        HandlerCompat.postDelayed(Handler(Looper.getMainLooper()), object : Runnable {
                            override fun run() {
                                turntable_Layout?.onStopTurntable(true, currentAward)
                            }
                        }, 0, 1500)
                    } else {
                        presenter?.finishGame(currentAward?.id!!, 1, 1, 0, bigger)
                    }
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                }

                override fun onFullScreenVideoCached() {
                }

                //视频资源缓存到本地后播放
                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    // Shows the ad as soon as it is cached, then registers the interaction
                    // listener on it.
                    if (ad != null) {
                        ad.showFullScreenVideoAd(
                            ActivityManager.getInstance().currentActivity(),
                            TTAdConstant.RitScenes.GAME_GIFT_BONUS, null
                        )
                        ad.setFullScreenVideoAdInteractionListener(object :
                            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

                            override fun onAdShow() {
                            }

                            override fun onAdVideoBarClick() {
                            }

                            override fun onAdClose() {
                                // Closing the ad either spins the wheel or finishes with multiple
                                // 1; the multiple argument of loadFullScreenVideoAd is not passed
                                // here.
                                if (errorClicked) {
                                    startTurntableAnimation()
                                    HandlerCompat.postDelayed(Handler(Looper.getMainLooper()), object : Runnable {
                                        override fun run() {
                                            turntable_Layout?.onStopTurntable(true, currentAward)
                                        }
                                    }, 0, 1500)
                                } else {
                                    presenter?.finishGame(currentAward?.id!!, 1, 1, 0, bigger)
                                }
                            }

                            override fun onVideoComplete() {
                            }

                            override fun onSkippedVideo() {
                            }
                        })
                    }
                }

            })
    }

    /**
     * 展示原生渲染广告
     */
    private fun showNativeExpressAd(
        fl_layout: FrameLayout,
        fl_container: FrameLayout,
        fl_layout_csj: FrameLayout,
        fl_container_csj: FrameLayout
    ) {
        // Fills the four containers through DialogNativeExpressManager; all of its callbacks are
        // empty, so load results are not observed here.
        val currentActivity = ActivityManager.getInstance().currentActivity()

        val loader = DialogNativeExpressManager(currentActivity)

        loader.setLoadListener(object : DialogNativeExpressManager.LoadListener {
            override fun onLoad(ad_id: String?) {
            }
        })

        loader.setCallback(object : DialogNativeExpressManager.Callback {
            override fun onCsjSuccess(ad: TTNativeExpressAd?) {
            }

            override fun onGdtSuccess() {
            }

            override fun fail() {
            }

        })

        loader.loadAd(fl_layout, fl_container, fl_layout_csj, fl_container_csj)

    }

    /**
     * show_ad from the last skin-award config; passed to ExpressAdHelper in showFinishResult.
     */
    private var showAd = false
    /**
     * 通过皮肤奖励配置，获取广告类型，完成后调接口领取奖励
     */
    private fun loadSkinAwardConfig() {
        // The sign is the MD5 of the JSON parameters followed by their length. For "{}" the string
        // hashed is "{}2". The request runs through the shared scheduler and exception
        // transformers.
        val jsonObject = RetrofitManager.getInstance().getParams(null)
        val requestBody = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), jsonObject)
        val sign = MD5Coder.encode(jsonObject + jsonObject.length)
        RetrofitManager.getInstance().getmRetrofit()
            .create(CommonService::class.java)
            .getSkinRewardConfig(sign, requestBody)
            .compose(RxAdapter.schedulersTransformer<RespDTO<BusDataDTO<SkinAwardConfigData>>>()) //线程调度
            .compose(RxAdapter.exceptionTransformer()) // 网络错误的异常转换
            .subscribe(object : BaseObserver<RespDTO<BusDataDTO<SkinAwardConfigData>>>() {
                // showAd is stored before branching. Type 0 finishes at once, type 1 opens the
                // skin dialog, and any other type does nothing.
                override fun onNext(data: RespDTO<BusDataDTO<SkinAwardConfigData>>) {
                    val busData = data.data.busData
                    showAd = busData.show_ad
                    when (busData.addition.type) {
                        0->{
                            adEnabled = true
                            presenter?.finishGame(currentAward?.id!!, 1, 1, 0, bigger)
                        }
                        1->{
                            SkinRewardDialog.showSkinDialog(
                                requireContext(),
                                busData.show_ad,
                                object : SkinRewardDialog.SkinRewardCallback {
                                    // The ecpm string is parsed as a Double and truncated to Int,
                                    // so "12.7" is sent as 12.
                                    override fun getEcpm(ecpm: String) {
                                        adEnabled = true
                                        presenter?.finishGame(
                                            currentAward?.id!!,
                                            1,
                                            1,
                                            ecpm.toDouble().toInt(),
                                            bigger
                                        )
                                    }

                                    // Closing without a reward does not finish the game; it only
                                    // re-requests the game value.
                                    override fun close() {
                                        presenter?.requestGameValue()
                                    }

                                })
                        }
                    }
                }
            })
    }

    /**
     * Loads the guide express ad into fl_banner, passing it for all four container parameters. It
     * runs from initView and again after every spin.
     */
    private fun initBannerAd() {
        val activity = ActivityManager.getInstance().currentActivity()

        val loader = DialogNativeExpressGuideManager(activity)

        loader.setLoadListener(object : DialogNativeExpressGuideManager.LoadListener {
            override fun onLoad(ad_id: String?) {
            }
        })

        loader.setCallback(object : DialogNativeExpressGuideManager.Callback {
            override fun onGdtSuccess() {
            }

            override fun onCsjSuccess(ad: TTNativeExpressAd?) {
            }

            override fun fail() {
            }

        })

        loader.loadAd(
            fl_banner,
            fl_banner,
            fl_banner,
            fl_banner
        )
    }


    /**
     * Releases the express manager, pending countdown messages and the marquee subscription.
     */
    override fun onDestroy() {
        super.onDestroy()
        manager?.destroy()
        countDownHandler.removeCallbacksAndMessages(null)
        disposable?.dispose()
    }


    /**
     * Builds the withdraw label from two replaceText lookups. Arguments can show a back button
     * that finishes a usable activity and can set bigger. The presenter is constructed with
     * viewCallback, and the reference is not kept here.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        //提现按钮
        btnWithdraw.text = ReplaceLetterUtils.replaceText("tx_t") + ReplaceLetterUtils.replaceText("tx_x")

        val arguments = arguments
        if (arguments != null) {
            val isReturn = arguments.getBoolean(SHOW_BACK_KEY, false)                                    //是否显示返回键
            if (isReturn) {
                back.visibility = View.VISIBLE
                back.setOnClickListener {
                    if (ActivityUtil.isAvailable(activity)) activity?.finish()
                }
            }
            bigger = arguments.getInt(IS_BIGGER_KEY, 0)
        }

        turntable_Layout?.setOnTurntableStatusListener(this)
        GameValuePresenter(this.viewCallback)
        initBannerAd()
    }

    override fun initListener() {
        // A single shared listener object is used, so no reference to the fragment is held.
        btnWithdraw.setOnClickListener(WithdrawClickListener)
    }

    private object WithdrawClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Opens the withdraw screen by route path.
            ActivityLauncher.navigate("/moduleWithdraw/WithdrawActivity")
        }
    }

    override fun initData() {
        // Nothing is requested if no presenter has been attached by now.
        presenter?.requestGameValue()
    }

    override fun getLayoutId(): Int {
        return R.layout.turntable_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Argument keys read in initView; newInstance leaves both unset, so the back button stays
     * hidden and bigger is 0.
     */
    companion object Factory {

        const val SHOW_BACK_KEY = "show_back"
        const val IS_BIGGER_KEY = "is_bigger"

        /**
         * 创建实例
         */
        @JvmStatic
        fun newInstance(): TurntableFragment {
            return TurntableFragment()
        }

        /**
         * 创建实例
         */
        @JvmStatic
        fun newInstanceWithArgs(show: Boolean, bigger: Int): TurntableFragment {
            // Packs the back-button flag and bigger into the arguments that initView reads.
            val fragment = TurntableFragment()
            val bundle = Bundle()
            bundle.putBoolean(SHOW_BACK_KEY, show)
            bundle.putInt(IS_BIGGER_KEY, bigger)
            fragment.arguments = bundle
            return fragment
        }

    }
}
