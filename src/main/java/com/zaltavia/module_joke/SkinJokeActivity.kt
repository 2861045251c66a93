/*
 * Shows a random text joke from a bundled asset next to a banner ad and a reward button that the
 * server gates. Startup asks the server whether a reward may be claimed, and the answer drives
 * AwardCountDownTimer, which locks and relabels tv_acquire_award while the wait runs. A click
 * fetches the reward config, may show a reward dialog that reports an ecpm, then requests a token,
 * derives signed values from it and claims coins, reloading the joke and the award state
 * afterwards. An RxJava interval, disposed in onPause and rebuilt in onResume, refreshes the
 * banner every ten seconds.
 */
package com.zaltavia.module_joke

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.SkinAwardConfigData
import com.zaltavia.frame.api.bean.SkinAwardData
import com.zaltavia.frame.api.bean.SkinCanAwardData
import com.zaltavia.frame.api.bean.SkinTokenData
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.dto.SkinCanAwardReq
import com.zaltavia.frame.api.dto.SkinCanAwardReq1
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.module_joke.data.CrossTalkData
import com.zaltavia.utils.AppInfoUtils
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.GsonUtil
import com.zaltavia.utils.ReplaceLetterUtils
import com.zaltavia.utils.ResUtils
import com.zaltavia.utils.ScreenUtils
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.bean.AdConfig2Data
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.utils.sp.SPUtils
import com.zaltavia.view.dialog.LoadingDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.api.observer.BaseObserver
import app.build.ad.manager.FeedAdLoader
import com.app.ad.dialog.AwardDialogHelper
import app.ads.init.AdSdkInitializer
import ad.skindialog.SkinAdDialog
import ad.skindialog.SkinAdDialog2
import ad.skindialog.SkinAdDialog3
import ad.skindialog.SkinAdDialog4
import ad.skindialog.SkinRewardDialog
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_skin_joke.*
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Registered with ARouter under this path so other modules open the screen by path; the launching
 * intent's "obj" int extra becomes awardIndex.
 */
@Route(path = "/moduleCoreJOKE/SkinJokeActivity", name = "皮肤段子")
class SkinJokeActivity : BaseActivity() {
    /**
     * Handle of the banner refresh interval. onPause disposes it and onResume restarts it only
     * when it exists and is disposed, so if it was never created (skin mode below step 2) no
     * refresh starts after a resume either.
     */
    var countdownDisposable: Disposable? = null
    override fun getLayoutId() = R.layout.activity_skin_joke
    /**
     * Reward id sent with both the can-award check and the award claim, next to rewardType.
     */
    private var rewardId=46
    private val requiredPermissions = arrayOf(
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_PHONE_STATE"
    )
    /**
     * When is_skin is true, the banner and its refresh interval start only once skin_current_step
     * is at least 2, and with a lower step no banner is loaded at all; when is_skin is false they
     * always start.
     */
    override fun initData() {
        // Reading the asset and parsing the JSON run on a plain thread; only the TextView write is
        // posted back with runOnUiThread, because views must be touched on the main thread.
        Thread {
            var joyData = GsonUtil.GsonToBean(ResUtils.getAssets("joy-data.json"), CrossTalkData::class.java)
            // Keeps only entries whose format is "word", shuffles them and takes one; if none
            // match, list[0] below throws on this worker thread.
            val list = joyData.items.filter { it.format == "word" }.shuffled().take(1)
            runOnUiThread {
                tv_content.text = list[0].content
            }
        }.start()

        // Runs while the joke thread is still working; its response sets the button background,
        // clickability and countdown.
        requestCanAward()
        // 判断是否为皮肤
        val isSkin = SPUtils.getInstance().get("is_skin", false) as Boolean
        if (isSkin) {
            // 新手引导步骤是否大于等于2
            if ((SPUtils.getInstance().get("skin_current_step", 0) as Int) >= 2) {
                //横幅广告
                refreshBannerAd()
                // Disposes any earlier interval before the handle is replaced, so two intervals
                // never refresh the banner at the same time.
                if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
                    countdownDisposable?.dispose()
                }
                // Emits 1 to 1000, the first after one second and then one per second; the modulo
                // check fires at 10, 20, up to 1000, giving 100 refreshes over about 1000 seconds
                // on top of the immediate one above. observeOn moves each emission to the main
                // thread because refreshBannerAd changes view layout.
                countdownDisposable = Flowable.intervalRange(1, 1000, 1, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        if (it % 10 == 0L) {
                            // 横幅广告
                          refreshBannerAd()
                        }
                    }
                    .subscribe()
            }
        } else {
            refreshBannerAd()
            if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
                countdownDisposable?.dispose()
            }
            // Same schedule as the skin branch: a banner refresh on every tenth emission, 100 in
            // all.
            countdownDisposable = Flowable.intervalRange(1, 1000, 1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it % 10 == 0L) {
                        // 横幅广告
                        refreshBannerAd()
                    }
                }
                .subscribe()
        }

    }

    /**
     * 刷新横幅广告
     */
    fun refreshBannerAd() {
        // 横幅广告
        var screenWidth = (ScreenUtils.getScreenWidth()-DensityUtils.dp2px(40f))
        // The width in pixels is the screen width less 40dp. For example, 1080 px on a 3x-density
        // screen becomes 1080 − 120 = 960 px. The layout params are set again so the container
        // measures with the new width.
        val params = fl_banner.layoutParams
        params.width = screenWidth
        fl_banner.layoutParams = params
        // The loader gets the width back in dp (960 px → 320 dp in the example) and 0f for the
        // height. The container is shown only once an ad arrives and is hidden on error, so a
        // failed load leaves no empty space.
        FeedAdLoader.loadBanner(this@SkinJokeActivity, fl_banner, DensityUtils.px2dp(screenWidth).toFloat(), 0f
            , object : FeedAdLoader.FeedAdListener {
                override fun onAdLoaded(ad: TTFeedAd?) {
                    fl_banner.visibility = View.VISIBLE
                }

                override fun onError() {
                    fl_banner.visibility = View.GONE
                }
            })
    }

    /**
     * The award button starts the config-then-claim chain; AwardCountDownTimer and requestCanAward
     * switch its isClickable off during waits, which blocks these clicks.
     */
    override fun initListener() {
        iv_back.setOnClickListener {
            finish()
        }
        tv_acquire_award.setOnClickListener {
            // 请求弹窗
            requestRewardConfig()


        }
    }

    /**
     * Counts the reward wait down on the button. Each tick disables clicks and appends the whole
     * seconds left, and the finish restores the plain label and enables clicks again. It holds the
     * TextView, so it is cancelled in onDestroy and before a replacement starts, to stop late
     * writes to the button.
     */
    class AwardCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long, private val tvAcquireAward: TextView
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        @SuppressLint("SetTextI18n")
        override fun onFinish() {
            // Clicks come back only here, once the full wait has elapsed.
            tvAcquireAward.isClickable = true
            tvAcquireAward.text =
                "领取${ReplaceLetterUtils.replaceText("jl_j")}${ReplaceLetterUtils.replaceText("jl_l")}"
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            tvAcquireAward.isClickable = false
            // Integer division truncates, so 29,500 ms left is shown as 29s.
            tvAcquireAward.text =
                "领取${ReplaceLetterUtils.replaceText("jl_j")}${ReplaceLetterUtils.replaceText("jl_l")}${millisUntilFinished / 1000}s"
        }

        fun getTvAcquireAward(): TextView {
            return tvAcquireAward
        }
    }

    /**
     * Only one timer is kept at a time; requestCanAward cancels the old one before starting a new
     * one, so two timers never fight over the button text.
     */
    private var awardTimer: AwardCountDownTimer? = null
    override fun initView() {
        StatusBarUtils.transparencyBar(this, true)
        // The "obj" extra defaults to 0 when absent; the value is sent as the last field of each
        // award claim.
        awardIndex = intent.getIntExtra("obj", 0)
    }

    /**
     * Stops banner refreshes while the screen is not in front, but keeps the handle so onResume
     * can tell a stopped interval from one that never existed.
     */
    public override fun onPause() {
        super.onPause()
        countdownDisposable?.dispose()
    }

    public override fun onResume() {
        super.onResume()
        // For a null handle, isDisposed == true is false, so only an interval that was created and
        // then stopped is restarted. The new one runs the full 1000-emission range again.
        if (countdownDisposable?.isDisposed == true) {
            countdownDisposable = Flowable.intervalRange(1, 1000, 1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it % 10 == 0L) {
                        // 横幅广告
                        refreshBannerAd()
                    }
                }
                .subscribe()
        }
    }

    override fun onDestroy() {
        // Cancels the countdown so it no longer writes to tv_acquire_award once the activity is
        // destroyed.
        awardTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Asks the server whether the reward named by rewardType and rewardId can be claimed now, then
     * sets up the button from the answer. It runs at startup and again after every claim or dialog
     * close, so each call rebuilds the countdown from the server's rule.time.
     */
    private fun requestCanAward() {
        val params = RetrofitManager.getInstance().getParams(
            SkinCanAwardReq(
                rewardType,
                rewardId
            )
        )
        // The body carries the JSON params. The sign sent with it is the MD5 of the same string
        // with its length appended; a 42-character params string, for example, is hashed as params
        // + "42".
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        var params2 = params + params.length
        val sign = MD5Coder.encode(params2)
        RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
            .skinCanGetAward(sign, body)
            .compose(RxAdapter.schedulersTransformer())//线程调度
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : BaseObserver<RespDTO<SkinCanAwardData>>() {
                override fun onNext(dto: RespDTO<SkinCanAwardData>) {
                    val busData = dto.data.busData
                    // Locked before branching. In the can == 2 branch nothing enables it again, so
                    // the button stays disabled under the finished-for-today text.
                    tv_acquire_award.isClickable = false
                    // can == 0 and every value other than 2 behave the same: gradient background
                    // and a fresh countdown of rule.time seconds. For example, a time of 30 gives
                    // 30,000 ms with 1,000 ms ticks.
                    if (busData.can == 0) {
                        tv_acquire_award.setBackgroundResource(R.drawable.shape_gradient_50dp)
                        if (awardTimer == null) {
                            awardTimer = AwardCountDownTimer(
                                busData.rule.time.toLong() * 1000,
                                1000,
                                tv_acquire_award
                            )
                            awardTimer?.start()
                        } else {
                            // Cancelling before the replacement keeps the old timer from later
                            // firing onFinish and unlocking the button early.
                            awardTimer?.cancel()
                            awardTimer = AwardCountDownTimer(
                                busData.rule.time.toLong() * 1000,
                                1000,
                                tv_acquire_award
                            )
                            awardTimer?.start()
                        }
                    } else if (busData.can == 2) {
                        tv_acquire_award.text = "今日已领完，请明日再来"
                        tv_acquire_award.setBackgroundResource(R.drawable.bg_50dp_btn_nomal)
                    } else {
                        tv_acquire_award.setBackgroundResource(R.drawable.shape_gradient_50dp)
                        if (awardTimer == null) {
                            awardTimer = AwardCountDownTimer(
                                busData.rule.time.toLong() * 1000,
                                1000,
                                tv_acquire_award
                            )
                            awardTimer?.start()
                        } else {
                            awardTimer?.cancel()
                            awardTimer = AwardCountDownTimer(
                                busData.rule.time.toLong() * 1000,
                                1000,
                                tv_acquire_award
                            )
                            awardTimer?.start()
                        }
                    }
                }
            })
    }
    open var awardIndex=0
    /**
     * Set to true by the loadGdt* methods and to false by the loadCsj* methods, each time one of
     * them shows its ad dialog.
     */
    var needsReload = true
    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    /**
     * Sent as the reward type in both the can-award check and the claim.
     */
    private var rewardType = "reward"

    private var gdtAds: List<NativeUnifiedADData>? = null

    /**
     * Builds the DialogNativeExpressManager on the activity that ActivityManager reports as
     * current, which need not be this one. It loads into the four given frames, and the attached
     * listeners ignore every callback.
     */
    private fun loadDialogExpressAd(
        flLayout: FrameLayout,
        flContainer: FrameLayout,
        flLayoutCsj: FrameLayout,
        flContainerCsj: FrameLayout
    ) {
        val activity = ActivityManager.getInstance().currentActivity()
        val manager = DialogNativeExpressManager(activity)
        manager.setLoadListener(DialogAdLoadListener())
        manager.setResultListener(DialogAdResultListener())
        manager.loadAd(flLayout, flContainer, flLayoutCsj, flContainerCsj)
    }

    /**
     * Fetches the reward config with getParams(null) as payload, signed like the other requests,
     * and branches on addition.type. Type 0 claims at once with ecpm "0", type 1 shows
     * SkinRewardDialog and claims with the ecpm the dialog reports, and any other type does
     * nothing.
     */
    private fun requestRewardConfig() {
        val params = RetrofitManager.getInstance().getParams(null)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        var params2 = params + params.length
        val sign = MD5Coder.encode(params2)
        RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
            .getSkinRewardConfig(sign, body)
            .compose(RxAdapter.schedulersTransformer())//线程调度
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : BaseObserver<RespDTO<BusDataDTO<SkinAwardConfigData>>>() {
                override fun onNext(dto: RespDTO<BusDataDTO<SkinAwardConfigData>>) {
                    val awardConfig = dto.data.busData
                    val type = awardConfig.addition.type
                    if (type == 0) {
                        requestAward(
                            rewardType,
                            rewardId,
                            "0",
                            awardConfig.show_ad
                        )
                    } else if (type == 1) {
                        // The dialog reports through two callbacks: getEcpm triggers the claim,
                        // while close loads a new joke and refreshes the award state. show_ad is
                        // passed on to the dialog.
                        SkinRewardDialog.showRewardDialog(this@SkinJokeActivity, awardConfig.show_ad, object :
                            SkinRewardDialog.RewardListener  {
                            override fun close() {
                                Thread {
                                    val joyData = GsonUtil.GsonToBean(
                                        ResUtils.getAssets("joy-data.json"),
                                        CrossTalkData::class.java
                                    ).items
                                    val list = joyData.filter { it.format == "word" }.shuffled().take(1)
                                    runOnUiThread {
                                        tv_content.text = list[0].content
                                    }
                                }.start()
                                requestCanAward()
                            }

                            override fun getEcpm(ecpm: String) {
                                requestAward(
                                    rewardType,
                                    rewardId,
                                    ecpm,
                                    awardConfig.show_ad
                                )
                            }

                        })
                    }
                }
            })
    }

    /**
     * Claims coins with two chained requests: first a token, then the award call, whose params
     * include values derived from that token and from the ecpm.
     */
    private fun requestAward(rewardTypes: String, rewardIds: Int, ecpmValue: String,show_ad:Boolean) {
        val tokenParams = RetrofitManager.getInstance().getParams(null)
        val tokenBody =
            RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), tokenParams)
        var tokenParams2 = tokenParams + tokenParams.length
        val tokenSign = MD5Coder.encode(tokenParams2)
        // 请求一次token接口，获取token
        RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
            .getToken(tokenSign, tokenBody)
            .compose(RxAdapter.schedulersTransformer())//线程调度
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : BaseObserver<RespDTO<SkinTokenData>>() {
                override fun onNext(dto: RespDTO<SkinTokenData>) {
                    val tokenData = dto.data.busData
                    // goldTk hashes the token with SHA-256, takes characters 10 to 39 of that
                    // string, hashes those 30 characters again and keeps characters 10 to 49,
                    // which is 40 characters. A hash string shorter than 40 (first) or 50 (second)
                    // characters would make substring throw.
                    var encodeSHA256 = MD5Coder.getSHA256StrJava(tokenData.token)
                    var goldTk =
                        MD5Coder.getSHA256StrJava(encodeSHA256.substring(10, 40)).substring(10, 50)
                    // The ecpm string is parsed as a double and then truncated: "12.7" becomes 12
                    // and "0" becomes 0, and a non-numeric string throws NumberFormatException.
                    val formatGold = ecpmValue.toDouble().toInt()
                    // coinb is a plain sum: with ecpm 12, user id 5 and app id 3 it is 12 + 5 + 3
                    // + 100 = 120.
                    val coinb = formatGold + TokenManager.useID + ConfigManager.getAppId()
                        .toInt() + 100
                    // rand1 is the MD5 of the values joined as text, with the user id twice; the
                    // same example hashes "12535".
                    val rand1 = MD5Coder.encode(
                        formatGold.toString() + TokenManager.useID.toString() + ConfigManager.getAppId()
                            .toString() + TokenManager.useID.toString()
                    )
                    // The claim params carry the reward type and id, goldTk, the literals 0 and 1,
                    // the truncated ecpm, coinb, rand1 and awardIndex, in the constructor's order,
                    // and they are signed the same way as every other request.
                    var rewardParams = RetrofitManager.getInstance().getParams(
                        SkinCanAwardReq1(
                            rewardTypes,
                            rewardIds,
                            goldTk,
                            0,
                            1,
                            formatGold,
                            coinb,
                            rand1,
                            awardIndex
                        )
                    )
                    var rewardBody =
                        RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), rewardParams)
                    var rewardParams2 = rewardParams + rewardParams.length
                    val sign = MD5Coder.encode(rewardParams2)
                    // 请求金币接口
                    RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
                        .skinGetAward(sign, rewardBody)
                        .compose(RxAdapter.schedulersTransformer())//线程调度
                        .compose(RxAdapter.exceptionTransformer())
                        .subscribe(object : BaseObserver<RespDTO<SkinAwardData>>() {
                            override fun onNext(dto: RespDTO<SkinAwardData>) {
                                // Only statuses -3, -2, -1 and 0 are handled. Any other value
                                // leaves the screen as it is, with no new joke and no award
                                // refresh.
                                when (dto.data.busData.coin_status) {
                                    -3 -> {

                                        // A new joke is shown and the award state is reloaded
                                        // right away, and then the toast says everything is taken
                                        // for today.
                                        Thread {
                                            var joyData = GsonUtil.GsonToBean(
                                                ResUtils.getAssets("joy-data.json"),
                                                CrossTalkData::class.java
                                            ).items
                                            val list = joyData.filter { it.format == "word" }.shuffled().take(1)
                                            runOnUiThread {
                                                tv_content.text = list[0].content
                                            }
                                        }.start()
                                        requestCanAward()
                                        ToastUtil.showToast("今日已抢完，请明日再来")
                                    }
                                    -2 -> {
                                        // Statuses -2 and 0 both show the coin dialog with the
                                        // awarded coin. The joke and the award state are reloaded
                                        // only when the dialog reports complete, so the next
                                        // countdown starts after the dialog finishes.
                                        AwardDialogHelper.showCoinDialog(
                                            this@SkinJokeActivity,
                                            dto.data.busData.coin, true,
                                            object : AwardDialogHelper.CompleteListener {
                                                override fun complete() {

                                                    Thread {
                                                        var joyData = GsonUtil.GsonToBean(
                                                            ResUtils.getAssets("joy-data.json"),
                                                            CrossTalkData::class.java
                                                        ).items
                                                        val list = joyData.filter { it.format == "word" }.shuffled().take(1)
                                                        runOnUiThread {
                                                            tv_content.text = list[0].content
                                                        }
                                                    }.start()
                                                    requestCanAward()
                                                }

                                            })
                                    }
                                    -1 -> {

                                        // Same reload as for -3, but with a different toast.
                                        Thread {
                                            var joyData = GsonUtil.GsonToBean(
                                                ResUtils.getAssets("joy-data.json"),
                                                CrossTalkData::class.java
                                            ).items
                                            val list = joyData.filter { it.format == "word" }.shuffled().take(1)
                                            runOnUiThread {
                                                tv_content.text = list[0].content
                                            }
                                        }.start()
                                        //未配置
                                        requestCanAward()
                                        ToastUtil.showToast("未配置")
                                    }
                                    // Same handling as -2.
                                    0 -> {
                                        AwardDialogHelper.showCoinDialog(
                                            this@SkinJokeActivity,
                                            dto.data.busData.coin, true,
                                            object : AwardDialogHelper.CompleteListener {
                                                override fun complete() {
                                                    Thread {
                                                        var joyData = GsonUtil.GsonToBean(
                                                            ResUtils.getAssets("joy-data.json"),
                                                            CrossTalkData::class.java
                                                        ).items
                                                        val list = joyData.filter { it.format == "word" }.shuffled().take(1)
                                                        runOnUiThread {
                                                            tv_content.text = list[0].content
                                                        }
                                                    }.start()
                                                    requestCanAward()
                                                }
                                            })
                                    }
                                }
                            }
                        })
                }
            })
    }

    // 加载 广点通信息流广告
    private fun loadGdtFeedAd(attempt:Int,dialogType:Int,show_ad:Boolean) {
        // The ad config is JSON stored under ad_express_dialog_new. If it is null or empty,
        // nothing loads and this method does not cancel the loading dialog. An attempt of 1 lets
        // an SDK error or a missing ad list fall back to loadCsjFeedAd with attempt 2; on attempt
        // 2 those cases only cancel the loading dialog.
        val ad_express_dialog = SPUtils.getInstance().get("ad_express_dialog_new", "")
        var code=""
        if (ad_express_dialog != null && ad_express_dialog.isNotEmpty()) {
            var mInterstitialStyle: AdConfig2Data.Style
            var mInterstitialAds: ArrayList<AdConfig2Data.Ads>? = null
            val bus_data = GsonUtil.parse(ad_express_dialog, AdConfig2Data.BusData::class.java)
            // If several styles share the id "40", the last one wins; ads!! throws if that style
            // has no ads list.
            if (bus_data.styles != null) {
                for (style in bus_data.styles) {
                    if (style.getStyle_id() == "40") {
                        mInterstitialStyle = style
                        mInterstitialAds = style.ads!!
                    }
                }
            }
            if (mInterstitialAds != null) {
                // The last entry whose ad id is "2" supplies the code; with no match, the code
                // keeps its initial value.
                for (ads in mInterstitialAds) {
                    if (ads.getAd_id().equals("2")) {
                        code= ads.code!!
                    }
                }
                val nativeUnifiedAD = NativeUnifiedAD(
                    this@SkinJokeActivity,  code, object : NativeADUnifiedListener {
                        // Picks the first ad that is not an app ad. If there is none, it hands
                        // over to loadCsjFeedAd with attempt 2, whatever the current attempt.
                        override fun onADLoaded(adList: List<NativeUnifiedADData>) {
                            // 处理广告数据回调
                            var  data: NativeUnifiedADData? = null
                            var isContinue=false
                            for (mData in adList) {
                                Log.e("XXXXXXXXXXgdt", mData.isAppAd.toString())
                                Log.e("XXXXXXXXXXgdt", mData.getTitle())
                                if(!mData.isAppAd){
                                    data= mData
                                    isContinue=true
                                    break
                                }
                            }
                            if (isContinue) {
                                LoadingDialog.cancel()
                                val appDialog=    SkinAdDialog3
                                // Any SkinAdDialog3 dialog that is still showing is dismissed
                                // first, so only one stays on screen; the loading dialog is closed
                                // just before.
                                if (appDialog.showDialog?.isShowing == true) {
                                    appDialog.showDialog?.dismiss()
                                }
                                appDialog.show(this@SkinJokeActivity,dialogType,show_ad, data!!)
                                needsReload=true

                            }
                            else {
                                loadCsjFeedAd(2,dialogType,show_ad)
                            }
                        }

                        override fun onNoAD(adError: AdError) {

                            // 加载失败处理
                            Log.e("XXXXXXXXXX", "onNoAd error codegdt: " + adError.getErrorCode() + ", error msg: " + adError.getErrorMsg())
                            // SDK errors fall back only on the first attempt, which limits this
                            // path to one try per SDK.
                            if (attempt == 1){
                                // 加载穿山甲（TTSDK）信息流
                                loadCsjFeedAd(2,dialogType,show_ad)
                            }else{
                                LoadingDialog.cancel()
                            }
                        }
                    })
                // Requests 10 ads in one load; the results arrive in the listener above.
                nativeUnifiedAD.loadData(10) // 加载广告
            } else if (attempt == 1) {
                loadCsjFeedAd(2,dialogType,show_ad)
            } else {
                LoadingDialog.cancel()
            }
        }
    }

    // 加载 穿山甲信息流
    private fun loadCsjFeedAd(attempt: Int,dialogType:Int,show_ad:Boolean) {
        // Works like loadGdtFeedAd but on the CSJ SDK: the same config lookup with the ad entry
        // whose id is "1", and SkinAdDialog as the popup. Its fallback is loadGdtFeedAd with
        // attempt 2.
        var code=""
        val ad_express_dialog = SPUtils.getInstance().get("ad_express_dialog_new", "")
        if (ad_express_dialog != null && ad_express_dialog.isNotEmpty()) {
            var mInterstitialStyle: AdConfig2Data.Style
            var mInterstitialAds: ArrayList<AdConfig2Data.Ads>? = null
            val bus_data = GsonUtil.parse(
                ad_express_dialog,
                AdConfig2Data.BusData::class.java
            )
            if (bus_data.styles != null) {
                for (style in bus_data.styles) {
                    if (style.getStyle_id() == "40") {
                        mInterstitialStyle = style
                        mInterstitialAds = style.ads!!
                    }
                }
            }
            if (mInterstitialAds != null) {
                for (ads in mInterstitialAds) {
                    if (ads.getAd_id().equals("1")) {
                        code= ads.code!!
                    }
                }
                // 实例化 AdSlot
                val adSlot = AdSlot.Builder()
                    .setCodeId(code)
                    .setImageAcceptedSize(640, 320)
                    .setAdCount(3) // 请求广告数量为3条
                    .build()
                // If adManager is null, the safe calls skip createAdNative and loadFeedAd, so no
                // callback runs and the loading dialog stays open.
                val ttAdManager = AdSdkInitializer.adManager
                val ttAdNative = ttAdManager?.createAdNative(this)
                ttAdNative?.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
                    override fun onFeedAdLoad(ads: List<TTFeedAd>) {
                         // An empty list does nothing: no fallback and no cancel of the loading
                         // dialog.
                         if (ads.isNotEmpty()) {
                            var data: TTFeedAd? = null
                            var isContinue = false
                            // Takes the first ad whose interaction type is not 4. If every ad has
                            // type 4, it falls back to loadGdtFeedAd with attempt 2, whatever the
                            // current attempt.
                            for (mData in ads) {
                                // 交互类型 4 为应用类广告
                                if (mData.interactionType != 4) {
                                    data = mData
                                    isContinue = true
                                    break
                                }
                            }
                            if (isContinue) {
                                LoadingDialog.cancel()
                                val appDialog=    SkinAdDialog
                                if (appDialog.dialog?.isShowing == true) {
                                    appDialog.dialog?.dismiss()
                                }
                                appDialog.showRewardDialog(this@SkinJokeActivity,dialogType,show_ad, data!!)
                                // Marks that a CSJ dialog is showing; the GDT paths set
                                // needsReload to true instead.
                                this@SkinJokeActivity.needsReload = false
                            } else {
                                loadGdtFeedAd(2,dialogType,show_ad)
                            }

                        }
                    }
                    override fun onError(errorCode: Int, errorMessage: String?) {
                        // 处理错误回调
                        Log.e("onADLoadErrorcsj--->", errorCode.toString())
                        Log.e("onADLoadErrorcsj--->", errorMessage!!)
                        // Errors fall back to GDT only on the first attempt; on the second, the
                        // loading dialog is cancelled.
                        if (attempt == 1){
                            loadGdtFeedAd(2,dialogType,show_ad)
                        }else{
                            LoadingDialog.cancel()
                        }

                    }
                })
            } else if (attempt == 1) {
                loadGdtFeedAd(2,dialogType,show_ad)
            } else {
                LoadingDialog.cancel()
            }
        }
    }
    // 加载 广点通互动广告
    private fun loadGdtAppFeedAd(attempt:Int,dialogType:Int,show_ad:Boolean) {


        // Same config lookup and attempt rules as loadGdtFeedAd, but it shows only app ads, in
        // SkinAdDialog4, and hands over to loadCsjAppFeedAd.
        var code=""
        val ad_express_dialog = SPUtils.getInstance().get("ad_express_dialog_new", "")
        if (ad_express_dialog != null && ad_express_dialog.isNotEmpty()) {
            var mInterstitialStyle: AdConfig2Data.Style
            var mInterstitialAds: ArrayList<AdConfig2Data.Ads>? = null
            val bus_data = GsonUtil.parse(
                ad_express_dialog,
                AdConfig2Data.BusData::class.java
            )
            if (bus_data.styles != null) {
                for (style in bus_data.styles) {
                    if (style.getStyle_id() == "40") {
                        mInterstitialStyle = style
                        mInterstitialAds = style.ads!!
                    }
                }
            }
            if (mInterstitialAds != null) {
                for (ads in mInterstitialAds) {
                    if (ads.getAd_id().equals("2")) {
                        code= ads.code!!
                    }
                }
                val nativeUnifiedAD = NativeUnifiedAD(
                    this@SkinJokeActivity,  code, object : NativeADUnifiedListener {
                        override fun onADLoaded(adList: List<NativeUnifiedADData>) {
                            // 处理广告数据回调
                            var adListFilter=  adList.filter { it.isAppAd }
                            // getAllAppName runs once for each ad inside the filter, and an ad is
                            // kept only if its appMiitInfo.appName is not in that list.
                            var   installedAppsResult2   =   adListFilter.filter { !AppInfoUtils.getAllAppName(this@SkinJokeActivity).contains(it.appMiitInfo.appName) } //过滤掉不能用的
                            if (installedAppsResult2.isNotEmpty()) {
                                var adList = installedAppsResult2
                                var data: NativeUnifiedADData? = null
                                var isContinue = false
                                for (mData in adList) {
                                    Log.e("XXXXXXXXXXgdt", mData.isAppAd.toString())
                                    Log.e("XXXXXXXXXXgdt", mData.getTitle())
                                    // Every ad here has already passed the isAppAd filter, so the
                                    // first one is chosen whenever the list is non-empty.
                                    if (mData.isAppAd) {
                                        data = mData
                                        isContinue = true
                                        break
                                    }
                                }
                                if (isContinue) {
                                    LoadingDialog.cancel()
                                    val appDialog=    SkinAdDialog4
                                    if (appDialog.dialog?.isShowing == true) {
                                        appDialog.dialog?.dismiss()
                                    }
                                    appDialog.showAdDialog(this@SkinJokeActivity,dialogType,show_ad, data!!)
                                    needsReload=true

                                }
                                else {
                                    loadCsjAppFeedAd(2,dialogType,show_ad)
                                }
                            }

                            else {
                                loadCsjAppFeedAd(2,dialogType,show_ad)
                            }
                        }

                        override fun onNoAD(adError: AdError) {

                            // 加载失败处理
                            Log.e("XXXXXXXXXX", "onNoAd error codegdt: " + adError.getErrorCode() + ", error msg: " + adError.getErrorMsg())
                            if (attempt == 1){
                                // 加载穿山甲互动广告
                                loadCsjAppFeedAd(2,dialogType,show_ad)
                            }else{

                                LoadingDialog.cancel()
                            }
                        }
                    })
                nativeUnifiedAD.loadData(10) // 加载广告
            } else if (attempt == 1) {
                loadCsjAppFeedAd(2,dialogType,show_ad)
            } else {
                LoadingDialog.cancel()
            }
        }
    }
    //  加载 穿山甲互动广告
    private fun loadCsjAppFeedAd(attempt: Int,dialogType:Int,show_ad:Boolean) {


        // The CSJ counterpart of loadGdtAppFeedAd: it drops ads whose title appears among the app
        // names, picks the first ad with interaction type 4 and shows it in SkinAdDialog2.
        // Otherwise it calls loadGdtAppFeedAd with attempt 2.
        var code=""
        val ad_express_dialog = SPUtils.getInstance().get("ad_express_dialog_new", "")
        if (ad_express_dialog != null && ad_express_dialog.isNotEmpty()) {
            var mInterstitialStyle: AdConfig2Data.Style
            var mInterstitialAds: ArrayList<AdConfig2Data.Ads>? = null
            val bus_data = GsonUtil.parse(
                ad_express_dialog,
                AdConfig2Data.BusData::class.java
            )
            if (bus_data.styles != null) {
                for (style in bus_data.styles) {
                    if (style.getStyle_id() == "40") {
                        mInterstitialStyle = style
                        mInterstitialAds = style.ads!!
                    }
                }
            }
            if (mInterstitialAds != null) {
                for (ads in mInterstitialAds) {
                    if (ads.getAd_id().equals("1")) {
                        code= ads.code!!
                    }
                }
                val adSlot = AdSlot.Builder()
                    .setCodeId(code)
                    .setImageAcceptedSize(640, 320)
                    .setAdCount(3) // 请求广告数量为3条
                    .build()
                val ttAdManager = AdSdkInitializer.adManager
                val ttAdNative = ttAdManager?.createAdNative(this)


                ttAdNative?.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {

                    override fun onFeedAdLoad(ads: List<TTFeedAd>) {
                        // Matching here uses the ad title rather than app info, and unlike
                        // loadCsjFeedAd, an empty result also falls back to GDT.
                        var installedAppsResult2   = ads.filter { !AppInfoUtils.getAllAppName(this@SkinJokeActivity).contains(it.getTitle()) } //过滤掉不能用的
                        if (installedAppsResult2.isNotEmpty()) {
                            var data: TTFeedAd? = null
                            var isContinue = false
                            for (mData in installedAppsResult2) {
                                // 交互类型 4 为应用类广告
                                if (mData.interactionType == 4) {
                                    data = mData
                                    isContinue = true

                                    break
                                }
                            }
                            if (isContinue) {
                                LoadingDialog.cancel()
                                val appDialog=    SkinAdDialog2
                                if (appDialog.dialog?.isShowing == true) {
                                    appDialog.dialog?.dismiss()
                                }
                                appDialog.showDialog(this@SkinJokeActivity,dialogType,show_ad, data!!)

                                this@SkinJokeActivity.needsReload = false
                            } else {
                                loadGdtAppFeedAd(2,dialogType,show_ad)
                            }
                        }else{
                            loadGdtAppFeedAd(2,dialogType,show_ad)
                        }
                    }

                    override fun onError(errorCode: Int, errorMessage: String?) {
                        // 处理错误回调
                        Log.e("onADLoadErrorcsj--->", errorCode.toString())
                        Log.e("onADLoadErrorcsj--->", errorMessage!!)
                        // Same attempt rule: one fallback, then the loading dialog is cancelled.
                        if (attempt == 1){
                            // 加载广点通互动广告
                            loadGdtAppFeedAd(2,dialogType,show_ad)
                        }else{
                            LoadingDialog.cancel()
                        }

                    }
                })
            } else if (attempt == 1) {
                loadGdtAppFeedAd(2,dialogType,show_ad)
            } else {
                LoadingDialog.cancel()
            }
        }
    }
}
