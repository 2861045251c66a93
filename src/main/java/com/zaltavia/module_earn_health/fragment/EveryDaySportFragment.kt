/*
 * Runs a daily exercise screen with five sports: jump, football, basketball, dumbbell and table
 * tennis. Each sport's server status is bound to a button, a coin label and, while it runs, a
 * Lottie animation with a countdown. Data comes in through two view-model LiveData streams:
 * healthData carries the full sport state plus server time, and busData carries the reply to each
 * reportSport call, holding the next state and the action just performed. A tap reports "start",
 * or reports "end" after requestSkinReward fetches a config. A start reply launches the animation
 * and a single SportCountDownTimer, whose finish reloads health data. The ad helpers also end in a
 * reportSport "end" call, and each sets resumed to false so that the next resume skips one reload.
 */
package com.zaltavia.module_earn_health.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.SkinAwardConfigData
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.extensions.postDelayed
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.module_earn_health.R
import com.zaltavia.module_earn_health.data.HealthViewData
import com.zaltavia.module_earn_health.data.ReportHealthData
import com.zaltavia.module_earn_health.mvvm.factory.HealthModelFactory
import com.zaltavia.module_earn_health.mvvm.viewmodel.EveryDaySportViewModel
import com.zaltavia.utils.DoubleClick
import com.zaltavia.utils.GsonUtil
import com.zaltavia.utils.LogUtils
import com.zaltavia.utils.ReplaceLetterUtils
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.bean.AdConfig2Data
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.utils.sp.SPUtils
import com.zaltavia.view.dialog.DoubleAccountDialog3_1
import com.zaltavia.view.dialog.DoubleAccountNewDialog
import com.zaltavia.view.dialog.LoadingDialog
import app.build.ad.dialog.ExpressAdHelper
import app.ads.init.AdSdkInitializer
import app.common.ads.reward.RewardVideoHelper
import app.build.base.core.ad.AdShowHelper
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.frame.common.manager.ActivityManager
import app.build.base.core.manager.StatisticsAgent
import app.build.base.core.report.AdStatReporter
import earn.health.eat.SkinDialog
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Fragment for the daily sport tasks, built on the shared MVVM base: the base class inflates
 * everyday_sport_fragment and obtains EveryDaySportViewModel from HealthModelFactory.
 */
class EveryDaySportFragment : BaseMvvmFragment<ViewDataBinding, EveryDaySportViewModel>() {

    /**
     * Server timestamp from the latest healthData reply, in the same unit as can_complete_time,
     * and compared against it in bindSportStatus. It is null until the first healthData update
     * arrives, and the busData path reuses whatever value that update left here.
     */
    private var serverTime: Long? = null

    override fun getLayoutId(): Int {
        return R.layout.everyday_sport_fragment
    }

    override fun getViewModelClass(): Class<EveryDaySportViewModel> {
        return EveryDaySportViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The !! makes fragment setup throw if getOrCreate returns null, rather than handing null
        // to the base class.
        return HealthModelFactory.getOrCreate(requireActivity().application)!!
    }

    override fun initView() {
        // Observers are registered after the tips text, so every later healthData or busData
        // emission reaches bindSportStatus.
        StatusBarUtils.transparencyBar(requireActivity())
        showSportTips()
        observeLiveData()
    }

    override fun getExtraLayoutId(): Int {
        return 0
    }

    /**
     * Holds the double-reward dialog opened by showDoubleAccountDialog, so that the reward-video
     * onReward callback can cancel it.
     */
    var dialog: AlertDialog? = null
    override fun onFragmentPause() {
        // Pauses the statistics agent whenever the fragment pauses, whether or not a countdown is
        // running; onFragmentResume restarts it only while counting is true.
        StatisticsAgent.pause()
        LogUtils.e("---------", "-----------------onFragmentPause")
    }

    /**
     * Starts true, so a normal resume reloads data. The ad flows set it to false, so the resume
     * that follows returning from an ad skips one reload and restores the flag.
     */
    var resumed = true
    override fun onFragmentResume(isViewDestroyed: Boolean?) {
        if (resumed) {
            // The reload runs 500 ms after resume, and its reply arrives through healthData, which
            // rebinds every button.
            postDelayed(500) {
                mViewModel?.loadHealthData()
            }
        } else {
            // Consumes the skip that an ad flow requested; the next resume reloads again.
            resumed = true
        }
        // Resumes statistics only while a countdown is active. This matches StatisticsAgent.start
        // in startCountDown and pause in SportCountDownTimer.onFinish.
        if (counting) {
            StatisticsAgent.resume()
        }
        LogUtils.e("---------", "-----------------onFragmentResume")
    }

    override fun onDestroyView() {
        // The timer holds references to this view's TextView, layout and animation. Cancelling it
        // here stops ticks and onFinish from touching views that are being destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        // Clearing counting keeps a later onFragmentResume from restarting statistics while no
        // timer exists.
        counting = false
        super.onDestroyView()
    }

    /**
     * These fields carry the task id, reward values and multiplier across ad and dialog callbacks.
     * The callbacks read them with !!, so the method that starts the flow must set them first.
     */
    private var currentTaskId: String? = null
    private var rewardUnit: Int? = null
    private var rewardAmount: String? = null
    private var inspireMultiple: Int? = null
    private var inspireErrorRate: Int? = null

    /**
     * The last Sport state bound to the screen, from either healthData or busData.
     */
    private var sportData: HealthViewData.Sport? = null

    @SuppressLint("SetTextI18n")
    fun showSportTips() {
        // Sets the hint for the 5:00-23:00 daily sport window. The currency and reward words are
        // built from ReplaceLetterUtils keys rather than written out directly.
        val tv_jb: TextView = requireView().findViewById(R.id.tv_jb)
        tv_jb.setText(
            "每日运动时间5:00-23:00 运动完即可领取${ReplaceLetterUtils.replaceText(
                "jb_j"
            )}${ReplaceLetterUtils.replaceText("jb_b")}哦~"
        )
    }

    fun observeLiveData() {
        // A full state refresh. It stores the sport data and server time, then rebinds all five
        // buttons.
        mViewModel?.healthData?.observe(this, Observer<RespDTO<HealthViewData>> {

            sportData = it.data.busData.sport
            // serverTime must be set before bindSportStatus runs, because the status-1 branches
            // dereference it with !!.
            serverTime = it.time
            bindSportStatus(sportData!!)
        })

        // Handles the reply to every reportSport call. The buttons are rebound from next.sport
        // first, then the current action decides whether a reward dialog or an animation follows.
        mViewModel?.busData?.observe(this, Observer<ReportHealthData.BusData> {
            sportData = it.next.sport
            bindSportStatus(sportData!!)


            // An "end" action means a reward was granted. The dialog shows current.amount, and
            // showAd, which requestSkinReward last stored, decides whether it includes an ad.
            if (it.current.action == "end") {
                ExpressAdHelper.showRewardDialog(
                    requireContext(),
                    it.current.amount,
                    showAd,
                    object : ExpressAdHelper.NativeExpressListener {
                        override fun showNativeExpress(
                            fl_layout: FrameLayout,
                            fl_container: FrameLayout,
                            fl_layout_csj: FrameLayout,
                            fl_container_csj: FrameLayout
                        ) {
                            // The dialog hands over its four ad containers, and
                            // loadNativeExpressAd fills them.
                            loadNativeExpressAd(
                                fl_layout,
                                fl_container,
                                fl_layout_csj,
                                fl_container_csj
                            )
                        }

                        // Closing the reward dialog triggers nothing further here; the buttons
                        // were already rebound above.
                        override fun complete() {
                        }

                    })
            }

            // The ids map to sports as 1 jump, 2 table_tennis, 3 football, 4 basketball, 5
            // dumbbell. Only a "start" action launches an animation for the matching sport.
            if (it.current.id == "1") {
                if (it.current.action == "start") {
                    // The full duration is (can_complete_time − time_start) × 1000 ms, for example
                    // (1300 − 1000) × 1000 = 300000 ms, or five minutes. This replaces any timer
                    // that bindSportStatus just started from serverTime, because startCountDown
                    // cancels the previous timer.
                    startSportAnimation(
                        "jump",
                        ((it.next.sport.jump.can_complete_time - it.next.sport.jump.time_start) * 1000),
                        it.current.id,
                        it.current.inspire_multiple
                    )
                }

            } else if (it.current.id == "2") {
                if (it.current.action == "start") {
                    // Same as id "1", for table tennis, timed from its own time_start.
                    startSportAnimation(
                        "table_tennis",
                        ((it.next.sport.table_tennis.can_complete_time - it.next.sport.table_tennis.time_start) * 1000),
                        it.current.id,
                        it.current.inspire_multiple
                    )
                }

            } else if (it.current.id == "3") {
                if (it.current.action == "start") {
                    // Same as id "1", for football.
                    startSportAnimation(
                        "football",
                        ((it.next.sport.football.can_complete_time - it.next.sport.football.time_start) * 1000),
                        it.current.id,
                        it.current.inspire_multiple
                    )
                }

            } else if (it.current.id == "4") {
                if (it.current.action == "start") {
                    // Same as id "1", for basketball.
                    startSportAnimation(
                        "basketball",
                        ((it.next.sport.basketball.can_complete_time - it.next.sport.basketball.time_start) * 1000),
                        it.current.id,
                        it.current.inspire_multiple
                    )
                }

            } else if (it.current.id == "5") {
                if (it.current.action == "start") {
                    // Same as id "1", for dumbbell.
                    startSportAnimation(
                        "dumbbell",
                        ((it.next.sport.dumbbell.can_complete_time - it.next.sport.dumbbell.time_start) * 1000),
                        it.current.id,
                        it.current.inspire_multiple
                    )
                }

            }
        })
    }

    /**
     * Sets each of the five sport buttons from its status: 0 offers to start, 1 either counts down
     * or offers the claim, 2 is disabled, and 3 offers the claim. Every status check and click
     * handler reads the Sport object passed in, so a click acts on the state from the last bind,
     * not on fresh server data.
     */
    @SuppressLint("SetTextI18n")
    private fun bindSportStatus(
        sport: HealthViewData.Sport
    ) {
        // Inside with(sport), the names jump, football and so on refer to this Sport's members,
        // and the click lambdas capture these same objects.
        with(sport) {
            // All buttons are made clickable again before the status branches run, because a
            // status-2 branch from an earlier bind may have turned clicking off.
            requireView().findViewById<TextView>(R.id.tv_jump_complete).isClickable = true
            requireView().findViewById<TextView>(R.id.tv_football_complete).isClickable = true
            requireView().findViewById<TextView>(R.id.tv_basketball_complete).isClickable = true
            requireView().findViewById<TextView>(R.id.tv_dumbbell_complete).isClickable = true
            requireView().findViewById<TextView>(R.id.tv_table_tennis_complete).isClickable = true

            // The coin label is always the fixed text "+10000", whatever the server data holds.
            requireView().findViewById<TextView>(R.id.tv_jump_coins).text = "+10000"
            if (jump.status == 0) {//未开始
                requireView().findViewById<TextView>(R.id.tv_jump_complete).text = "去运动"
                requireView().findViewById<TextView>(R.id.tv_jump_complete)
                    .setBackgroundResource(R.drawable.shape_radius_orange)
                // A start is refused while any of the five sports has status 1, so only one sport
                // can be in progress at a time according to the bound state.
                requireView().findViewById<TextView>(R.id.tv_jump_complete).setOnClickListener {
                    if (jump.status == 1 || football.status == 1 || basketball.status == 1 || dumbbell.status == 1 || table_tennis.status == 1) {
                        ToastUtil.showToast("正在进行一项运动，请稍后再来")
                    } else {
                        // Reports a "start" for this sport with its own multiplier and the fixed
                        // values 1 and 0. The reply comes back through busData, which launches the
                        // animation.
                        mViewModel?.reportSport(
                            jump.id,
                            "start",
                            jump.inspire_multiple,
                            1,
                            0
                        )
                    }
                }
            } else if (jump.status == 1) {// 进行中
                // Once the server time has passed the completion time, the running sport is
                // claimable. For example, serverTime 1500 and can_complete_time 1300 give 200 ≥ 0,
                // so the claim text is shown; when the values are equal, the sport also counts as
                // complete.
                if (serverTime!! - jump.can_complete_time >= 0) {
                    requireView().findViewById<TextView>(R.id.tv_jump_complete).text =
                        "领取${ReplaceLetterUtils.replaceText("jl_j")}${ReplaceLetterUtils.replaceText(
                            "jl_l"
                        )}"
                    requireView().findViewById<TextView>(R.id.tv_jump_complete)
                        .setBackgroundResource(R.drawable.shape_radius_orange)
                    requireView().findViewById<TextView>(R.id.tv_jump_complete).setOnClickListener {
                        // requestSkinReward is called only when DoubleClick.isFastClick() returns
                        // true for this tap.
                        if (DoubleClick.isFastClick()) {
                            requestSkinReward(jump.id, jump.inspire_multiple)
                        }
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tv_jump_complete).text = "运动中"
                    requireView().findViewById<TextView>(R.id.tv_jump_complete)
                        .setBackgroundResource(R.drawable.shape_radius_orange1)
                    // While the sport runs, taps only show the busy toast through the shared
                    // listener object.
                    requireView().findViewById<TextView>(R.id.tv_jump_complete)
                        .setOnClickListener(JumpBusyClickListener)
                    // The remaining time is (can_complete_time − serverTime) × 1000 ms, because
                    // CountDownTimer counts milliseconds. For example, (1300 − 1200) × 1000 =
                    // 100000 ms shows 01:40.
                    startSportAnimation(
                        "jump",
                        ((jump.can_complete_time - serverTime!!) * 1000),
                        jump.id,
                        jump.inspire_multiple
                    )
                }

            } else if (jump.status == 2) { // 已完成
                requireView().findViewById<TextView>(R.id.tv_jump_complete).text = "已完成"
                requireView().findViewById<TextView>(R.id.tv_jump_complete)
                    .setBackgroundResource(R.drawable.shape_radius_gray)
                // Turning clicking off leaves the completed button inert until the next bind
                // resets it.
                requireView().findViewById<TextView>(R.id.tv_jump_complete).isClickable = false

            } else if (jump.status == 3) { // 待领取
                requireView().findViewById<TextView>(R.id.tv_jump_complete).text =
                    "领取${ReplaceLetterUtils.replaceText("jl_j")}${ReplaceLetterUtils.replaceText(
                        "jl_l"
                    )}"
                requireView().findViewById<TextView>(R.id.tv_jump_complete)
                    .setBackgroundResource(R.drawable.shape_radius_orange)
                // In the awaiting-claim state, a tap goes straight to requestSkinReward with this
                // sport's id and multiplier.
                requireView().findViewById<TextView>(R.id.tv_jump_complete).setOnClickListener {
                    requestSkinReward(jump.id, jump.inspire_multiple)
                }
            }

            // Football uses the same status scheme as jump, with its own views, busy listener and
            // animation key.
            requireView().findViewById<TextView>(R.id.tv_football_coins).text = "+10000"
            if (football.status == 0) {//未开始
                requireView().findViewById<TextView>(R.id.tv_football_complete).text = "去运动"
                requireView().findViewById<TextView>(R.id.tv_football_complete)
                    .setBackgroundResource(R.drawable.shape_radius_orange)
                requireView().findViewById<TextView>(R.id.tv_football_complete).setOnClickListener {
                    if (jump.status == 1 || football.status == 1 || basketball.status == 1 || dumbbell.status == 1 || table_tennis.status == 1) {
                        ToastUtil.showToast("正在进行一项运动，请稍后再来")
                    } else {
                        mViewModel?.reportSport(
                            football.id,
                            "start",
                            football.inspire_multiple,
                            1,
                            0
                        )
                    }
                }
            } else if (football.status == 1) {// 进行中
                // The same completion check as jump, using football's can_complete_time.
                if (serverTime!! - football.can_complete_time >= 0) {
                    requireView().findViewById<TextView>(R.id.tv_football_complete).text =
                        "领取${ReplaceLetterUtils.replaceText("jl_j")}${ReplaceLetterUtils.replaceText(
                            "jl_l"
                        )}"
                    requireView().findViewById<TextView>(R.id.tv_football_complete)
                        .setBackgroundResource(R.drawable.shape_radius_orange)
                    requireView().findViewById<TextView>(R.id.tv_football_complete).setOnClickListener {
                        if (DoubleClick.isFastClick()) {
                            requestSkinReward(football.id, football.inspire_multiple)
                        }
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tv_football_complete).text = "运动中"
                    requireView().findViewById<TextView>(R.id.tv_football_complete)
                        .setBackgroundResource(R.drawable.shape_radius_orange1)
                    requireView().findViewById<TextView>(R.id.tv_football_complete)
                        .setOnClickListener(FootballBusyClickListener)
                    // Restarts the football animation with the time left, measured from
                    // serverTime.
                    startSportAnimation(
                        "football",
                        ((football.can_complete_time - serverTime!!) * 1000),
                        football.id,
                        football.inspire_multiple
                    )
                }

            } else if (football.status == 2) { // 已完成
                requireView().findViewById<TextView>(R.id.tv_football_complete).text = "已完成"
                requireView().findViewById<TextView>(R.id.tv_football_complete)
                    .setBackgroundResource(R.drawable.shape_radius_gray)
                requireView().findViewById<TextView>(R.id.tv_football_complete).isClickable = false

            } else if (football.status == 3) { // 待领取
                requireView().findViewById<TextView>(R.id.tv_football_complete).text =
                    "领取${ReplaceLetterUtils.replaceText("jl_j")}${ReplaceLetterUtils.replaceText(
                        "jl_l"
                    )}"
                requireView().findViewById<TextView>(R.id.tv_football_complete)
                    .setBackgroundResource(R.drawable.shape_radius_orange)
                requireView().findViewById<TextView>(R.id.tv_football_complete).setOnClickListener {
                    requestSkinReward(football.id, football.inspire_multiple)
                }
            }

            // Basketball follows the same status scheme, with its own views and listener.
            requireView().findViewById<TextView>(R.id.tv_basketball_coins).text = "+10000"
            if (basketball.status == 0) {//未开始
                requireView().findViewById<TextView>(R.id.tv_basketball_complete).text = "去运动"
                requireView().findViewById<TextView>(R.id.tv_basketball_complete)
                    .setBackgroundResource(R.drawable.shape_radius_orange)
                requireView().findViewById<TextView>(R.id.tv_basketball_complete).setOnClickListener {
                    if (jump.status == 1 || football.status == 1 || basketball.status == 1 || dumbbell.status == 1 || table_tennis.status == 1) {
                        ToastUtil.showToast("正在进行一项运动，请稍后再来")
                    } else {
                        mViewModel?.reportSport(
                            basketball.id,
                            "start",
                            basketball.inspire_multiple,
                            1,
                            0
                        )
                    }
                }
            } else if (basketball.status == 1) {// 进行中
                // The same completion check, using basketball's can_complete_time.
                if (serverTime!! - basketball.can_complete_time >= 0) {
                    requireView().findViewById<TextView>(R.id.tv_basketball_complete).text =
                        "领取${ReplaceLetterUtils.replaceText("jl_j")}${ReplaceLetterUtils.replaceText(
                            "jl_l"
                        )}"
                    requireView().findViewById<TextView>(R.id.tv_basketball_complete)
                        .setBackgroundResource(R.drawable.shape_radius_orange)
                    requireView().findViewById<TextView>(R.id.tv_basketball_complete).setOnClickListener {
                        if (DoubleClick.isFastClick()) {
                            requestSkinReward(basketball.id, basketball.inspire_multiple)
                        }
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tv_basketball_complete).text = "运动中"
                    requireView().findViewById<TextView>(R.id.tv_basketball_complete)
                        .setBackgroundResource(R.drawable.shape_radius_orange1)
                    requireView().findViewById<TextView>(R.id.tv_basketball_complete)
                        .setOnClickListener(BasketballBusyClickListener)
                    startSportAnimation(
                        "basketball",
                        ((basketball.can_complete_time - serverTime!!) * 1000),
                        basketball.id,
                        basketball.inspire_multiple
                    )
                }

            } else if (basketball.status == 2) { // 已完成
                requireView().findViewById<TextView>(R.id.tv_basketball_complete).text = "已完成"
                requireView().findViewById<TextView>(R.id.tv_basketball_complete)
                    .setBackgroundResource(R.drawable.shape_radius_gray)
                requireView().findViewById<TextView>(R.id.tv_basketball_complete).isClickable = false

            } else if (basketball.status == 3) { // 待领取
                requireView().findViewById<TextView>(R.id.tv_basketball_complete).text =
                    "领取${ReplaceLetterUtils.replaceText("jl_j")}${ReplaceLetterUtils.replaceText(
                        "jl_l"
                    )}"
                requireView().findViewById<TextView>(R.id.tv_basketball_complete)
                    .setBackgroundResource(R.drawable.shape_radius_orange)
                requireView().findViewById<TextView>(R.id.tv_basketball_complete).setOnClickListener {
                    requestSkinReward(basketball.id, basketball.inspire_multiple)
                }
            }
            // Dumbbell follows the same status scheme, with its own views and listener.
            requireView().findViewById<TextView>(R.id.tv_dumbbell_coins).text = "+10000"
            if (dumbbell.status == 0) {//未开始
                requireView().findViewById<TextView>(R.id.tv_dumbbell_complete).text = "去运动"
                requireView().findViewById<TextView>(R.id.tv_dumbbell_complete)
                    .setBackgroundResource(R.drawable.shape_radius_orange)
                requireView().findViewById<TextView>(R.id.tv_dumbbell_complete).setOnClickListener {
                    if (jump.status == 1 || football.status == 1 || basketball.status == 1 || dumbbell.status == 1 || table_tennis.status == 1) {
                        ToastUtil.showToast("正在进行一项运动，请稍后再来")
                    } else {
                        mViewModel?.reportSport(
                            dumbbell.id,
                            "start",
                            dumbbell.inspire_multiple,
                            1,
                            0
                        )
                    }
                }
            } else if (dumbbell.status == 1) {// 进行中
                // The same completion check, using dumbbell's can_complete_time.
                if (serverTime!! - dumbbell.can_complete_time >= 0) {
                    requireView().findViewById<TextView>(R.id.tv_dumbbell_complete).text =
                        "领取${ReplaceLetterUtils.replaceText("jl_j")}${ReplaceLetterUtils.replaceText(
                            "jl_l"
                        )}"
                    requireView().findViewById<TextView>(R.id.tv_dumbbell_complete)
                        .setBackgroundResource(R.drawable.shape_radius_orange)
                    requireView().findViewById<TextView>(R.id.tv_dumbbell_complete).setOnClickListener {
                        if (DoubleClick.isFastClick()) {
                            requestSkinReward(dumbbell.id, dumbbell.inspire_multiple)
                        }
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tv_dumbbell_complete).text = "运动中"
                    requireView().findViewById<TextView>(R.id.tv_dumbbell_complete)
                        .setBackgroundResource(R.drawable.shape_radius_orange1)
                    requireView().findViewById<TextView>(R.id.tv_dumbbell_complete)
                        .setOnClickListener(DumbbellBusyClickListener)
                    startSportAnimation(
                        "dumbbell",
                        ((dumbbell.can_complete_time - serverTime!!) * 1000),
                        dumbbell.id,
                        dumbbell.inspire_multiple
                    )
                }

            } else if (dumbbell.status == 2) { // 已完成
                requireView().findViewById<TextView>(R.id.tv_dumbbell_complete).text = "已完成"
                requireView().findViewById<TextView>(R.id.tv_dumbbell_complete)
                    .setBackgroundResource(R.drawable.shape_radius_gray)
                requireView().findViewById<TextView>(R.id.tv_dumbbell_complete).isClickable = false

            } else if (dumbbell.status == 3) { // 待领取
                requireView().findViewById<TextView>(R.id.tv_dumbbell_complete).text =
                    "领取${ReplaceLetterUtils.replaceText("jl_j")}${ReplaceLetterUtils.replaceText(
                        "jl_l"
                    )}"
                requireView().findViewById<TextView>(R.id.tv_dumbbell_complete)
                    .setBackgroundResource(R.drawable.shape_radius_orange)
                requireView().findViewById<TextView>(R.id.tv_dumbbell_complete).setOnClickListener {
                    requestSkinReward(dumbbell.id, dumbbell.inspire_multiple)
                }
            }
            // Table tennis follows the same status scheme, with its own views and listener.
            requireView().findViewById<TextView>(R.id.tv_table_tennis_coins).text = "+10000"
            if (table_tennis.status == 0) {//未开始
                requireView().findViewById<TextView>(R.id.tv_table_tennis_complete).text = "去运动"
                requireView().findViewById<TextView>(R.id.tv_table_tennis_complete)
                    .setBackgroundResource(R.drawable.shape_radius_orange)
                requireView().findViewById<TextView>(R.id.tv_table_tennis_complete).setOnClickListener {
                    if (jump.status == 1 || football.status == 1 || basketball.status == 1 || dumbbell.status == 1 || table_tennis.status == 1) {
                        ToastUtil.showToast("正在进行一项运动，请稍后再来")
                    } else {
                        mViewModel?.reportSport(
                            table_tennis.id,
                            "start",
                            table_tennis.inspire_multiple,
                            1,
                            0
                        )
                    }
                }
            } else if (table_tennis.status == 1) {// 进行中
                // The same completion check, using table_tennis's can_complete_time.
                if (serverTime!! - table_tennis.can_complete_time >= 0) {
                    requireView().findViewById<TextView>(R.id.tv_table_tennis_complete).text =
                        "领取${ReplaceLetterUtils.replaceText("jl_j")}${ReplaceLetterUtils.replaceText(
                            "jl_l"
                        )}"
                    requireView().findViewById<TextView>(R.id.tv_table_tennis_complete)
                        .setBackgroundResource(R.drawable.shape_radius_orange)
                    requireView().findViewById<TextView>(R.id.tv_table_tennis_complete).setOnClickListener {
                        if (DoubleClick.isFastClick()) {
                            requestSkinReward(table_tennis.id, table_tennis.inspire_multiple)
                        }
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tv_table_tennis_complete).text = "运动中"
                    requireView().findViewById<TextView>(R.id.tv_table_tennis_complete)
                        .setBackgroundResource(R.drawable.shape_radius_orange1)
                    requireView().findViewById<TextView>(R.id.tv_table_tennis_complete)
                        .setOnClickListener(TableTennisBusyClickListener)
                    startSportAnimation(
                        "table_tennis",
                        ((table_tennis.can_complete_time - serverTime!!) * 1000),
                        table_tennis.id,
                        table_tennis.inspire_multiple
                    )
                }

            } else if (table_tennis.status == 2) { // 已完成
                requireView().findViewById<TextView>(R.id.tv_table_tennis_complete).text = "已完成"
                requireView().findViewById<TextView>(R.id.tv_table_tennis_complete)
                    .setBackgroundResource(R.drawable.shape_radius_gray)
                requireView().findViewById<TextView>(R.id.tv_table_tennis_complete).isClickable = false

            } else if (table_tennis.status == 3) { // 待领取
                requireView().findViewById<TextView>(R.id.tv_table_tennis_complete).text =
                    "领取${ReplaceLetterUtils.replaceText("jl_j")}${ReplaceLetterUtils.replaceText(
                        "jl_l"
                    )}"
                requireView().findViewById<TextView>(R.id.tv_table_tennis_complete)
                    .setBackgroundResource(R.drawable.shape_radius_orange)
                requireView().findViewById<TextView>(R.id.tv_table_tennis_complete).setOnClickListener {
                    requestSkinReward(table_tennis.id, table_tennis.inspire_multiple)
                }
            }
        }
    }

    /**
     * The last show_ad flag from the skin reward config. It is read when the busData observer
     * opens the reward dialog, so its value comes from the most recent requestSkinReward reply.
     */
    var showAd = false

    /**
     * Fetches the skin reward config, then finishes the task in a way chosen by addition.type.
     * Nothing is reported for this task until the config reply arrives, and any type other than 0
     * or 1 reports nothing.
     */
    private fun requestSkinReward(taskId: String, multiple: Int) {
        val str = RetrofitManager.getInstance().getParams(null)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), str)
        // The signature is the MD5 of the JSON parameters followed by their length in decimal. For
        // example, a 42-character string is hashed as that string plus "42".
        val sign = MD5Coder.encode(str + str.length)
        RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
            .getSkinRewardConfig(sign, body)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : BaseObserver<RespDTO<BusDataDTO<SkinAwardConfigData>>>() {
                override fun onNext(it: RespDTO<BusDataDTO<SkinAwardConfigData>>) {
                    with(it.data.busData) {
                        // Stored before the branch, so the reward dialog that follows the "end"
                        // reply uses this value.
                        showAd = this.show_ad
                        when (addition.type) {
                            0 -> {
                                // Type 0 finishes the task at once with the sport's own multiplier
                                // and an ecpm value of 0.
                                mViewModel?.reportSport(taskId, "end", multiple, 1, 0)
                            }
                            1 -> {
                                SkinDialog.show(
                                    requireContext(),
                                    this.show_ad,
                                    object : SkinDialog.EcpmListener {
                                        override fun getEcpm(ecpm: String) {
                                            // Type 1 waits for SkinDialog to deliver an ecpm
                                            // string, then reports the end. Closing the dialog
                                            // without an ecpm reports nothing.
                                            mViewModel?.reportSport(
                                                taskId,
                                                "end",
                                                multiple,
                                                1,
                                                ecpm.toDouble().toInt()
                                            )
                                        }

                                        override fun close() {
                                        }

                                    })
                            }
                            else -> {}
                        }
                    }
                }
            })

    }

    /**
     * The single running countdown, or null. startCountDown replaces it and onDestroyView clears
     * it.
     */
    private var countDownTimer: SportCountDownTimer? = null
    /**
     * Loads and shows a full-screen video ad, then finishes the task with a multiplier of 1 on
     * error or on close. The slot id comes from the saved "short_video_interaction" config.
     */
    private fun loadFullScreenAd(s: String, multiple: Int) {
        currentTaskId = s
        inspireMultiple = multiple
        // Marks that the next resume comes back from an ad, so onFragmentResume skips its reload.
        resumed = false
        var mPosId: String? = null
        var adSettingStr =
            SPUtils.getInstance().get("short_video_interaction", "")
        // When the stored config is null or empty, no parsing happens and mPosId stays null.
        var isDefaultCodeId = adSettingStr.isNullOrEmpty()
        if (!isDefaultCodeId) {
            val result: AdConfig2Data.BusData =
                GsonUtil.GsonToBean(adSettingStr, AdConfig2Data.BusData::class.java)
            val styles = result.styles
            if (styles != null) {
                // Every style is scanned. If several have style_id "32", the last one decides the
                // slot id.
                for (i in styles.indices) {
                    if (styles[i].style_id == "32") {
                        val styleBean = styles[i]
                        val styleAds = styles[i].ads!!
                        // A matching style must have non-null ads with at least one entry;
                        // otherwise !! or the index access throws.
                        mPosId = styleAds[0].code
                    }
                }
            }
        }

        // When the SDK manager is not available, nothing loads and no report is sent for this
        // task.
        val adManager: TTAdManager? = AdSdkInitializer.adManager
        if (adManager != null) {
            val mTTAdNative: TTAdNative? = adManager.createAdNative(
                ActivityManager.getInstance().currentActivity()
            )
            mTTAdNative?.loadFullScreenVideoAd(
                AdSlot.Builder()
                    .setCodeId(mPosId) //广告位id
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(200f, 300f)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build(), object : TTAdNative.FullScreenVideoAdListener {
                    // A load error still finishes the task, with multiplier 1 instead of
                    // inspireMultiple.
                    override fun onError(code: Int, message: String?) {
                        Log.e("XXXXXX", code.toString())
                        Log.e("XXXXXX", message.toString())
                        mViewModel?.reportSport(currentTaskId!!, "end", 1, 1, 0)
                    }

                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    }

                    override fun onFullScreenVideoCached() {
                    }

                    // The ad is shown from the cached callback with the current activity. The
                    // overload that takes no ad does nothing.
                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                        ad?.showFullScreenVideoAd(
                            ActivityManager.getInstance().currentActivity(),
                            TTAdConstant.RitScenes.GAME_GIFT_BONUS,
                            null
                        )
                        ad?.setFullScreenVideoAdInteractionListener(object :
                            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                            override fun onAdShow() {
                            }

                            override fun onAdVideoBarClick() {
                            }

                            // Closing the ad finishes the task with multiplier 1.
                            override fun onAdClose() {
                                mViewModel?.reportSport(currentTaskId!!, "end", 1, 1, 0)
                            }

                            override fun onVideoComplete() {
                            }

                            override fun onSkippedVideo() {
                            }

                        })
                    }
                })
        }
    }

    /**
     * Shows a reward video through RewardVideoHelper. A success callback finishes the task with
     * inspireMultiple; a failure finishes it with multiplier 1.
     */
    private fun showRewardVideo(s: String, multiple: Int) {
        currentTaskId = s
        inspireMultiple = multiple
        resumed = false
        val activity: Activity = ActivityManager.getInstance().currentActivity()
        val aManager = RewardVideoHelper(activity)
        aManager.setOnLoadListener(object : RewardVideoHelper.OnLoadListener {
            override fun onLoad(ad_id: String?) {
                // The load report requires a non-null ad id; null throws here.
                AdStatReporter.reportLoad(ad_id!!, 1)
            }
        })
        aManager.setRewardListener(object : RewardVideoHelper.RewardListener {
            // Failure dismisses the loading dialog that the caller opened and still finishes the
            // task at base multiplier.
            override fun fail() {
                LoadingDialog.cancel()
                mViewModel?.reportSport(currentTaskId!!, "end", 1, 1, 0)
            }

            // Each show callback dismisses the loading dialog and notifies AdShowHelper; the same
            // pattern repeats for each network callback below.
            override fun onCsjShow() {
                LoadingDialog.cancel()
                AdShowHelper.onAdShown()
            }

            override fun onCsjSuccess() {
                // Each network's success callback reports the reward under its own fixed code: "1"
                // here, "2" for Gdt, "3" for Sigmob and "4" for Rs.
                AdStatReporter.reportReward("1", 1)
                mViewModel?.reportSport(currentTaskId!!, "end", inspireMultiple!!, 1, 0)
            }

            override fun onGdtShow() {
                LoadingDialog.cancel()
                AdShowHelper.onAdShown()
            }

            override fun onGdtSuccess() {
                AdStatReporter.reportReward("2", 1)
                mViewModel?.reportSport(currentTaskId!!, "end", inspireMultiple!!, 1, 0)
            }

            override fun onReward() {
                // Granting the reward cancels the double-reward dialog kept in dialog.
                dialog?.cancel()
            }

            override fun onRsShow() {
                LoadingDialog.cancel()
                AdShowHelper.onAdShown()
            }

            override fun onRsSuccess() {
                AdStatReporter.reportReward("4", 1)
                mViewModel?.reportSport(currentTaskId!!, "end", inspireMultiple!!, 1, 0)
            }

            override fun onSigmobShow() {
                LoadingDialog.cancel()
                AdShowHelper.onAdShown()
            }

            override fun onSigmobSuccess() {
                AdStatReporter.reportReward("3", 1)
                mViewModel?.reportSport(currentTaskId!!, "end", inspireMultiple!!, 1, 0)
            }

        })
        // Loading starts only after both listeners are attached, so no callback can arrive before
        // they are in place.
        aManager.load(inspireMultiple!!)
    }

    /**
     * Opens the double-reward dialog. Its arguments are first copied into fields, so the dialog
     * callbacks and the ad flows they start read the same task id and multiplier.
     */
    private fun showDoubleAccountDialog(
        b: Context,
        s: String,
        unit: Int,
        amount: String,
        multiple: Int,
        errorRate: Int
    ) {
        currentTaskId = s
        rewardUnit = unit
        rewardAmount = amount
        inspireMultiple = multiple
        inspireErrorRate = errorRate
        // The returned dialog is kept so that showRewardVideo's onReward can cancel it.
        dialog = DoubleAccountDialog3_1.show(
            b,
            rewardUnit!!,
            rewardAmount!!,
            inspireMultiple!!,
            inspireErrorRate!!,
            object : DoubleAccountNewDialog.DialogClickListener {
                override fun clickAcquire() {
                    // Taking the plain reward finishes the task at multiplier 1 without an ad.
                    mViewModel?.reportSport(currentTaskId!!, "end", 1, 1, 0)
                }

                override fun clickDouble() {
                    // The loading dialog stays up until a show or fail callback in showRewardVideo
                    // cancels it.
                    LoadingDialog.show(b)
                    showRewardVideo(currentTaskId!!, inspireMultiple!!)
                }

                override fun clickErrorRate() {
                    // random() over 1..10 gives 5 of the 10 outcomes (1 to 5) to the reward video
                    // and the other 5 to the full-screen ad.
                    if ((1..10).random() <= 5) {
                        LoadingDialog.show(b)
                        showRewardVideo(currentTaskId!!, inspireMultiple!!)
                    } else {
                        loadFullScreenAd(currentTaskId!!, inspireMultiple!!)
                    }
                }

                // This dialog's native ad containers are left empty.
                override fun showNativeExpress(
                    fl_layout: FrameLayout,
                    fl_container: FrameLayout,
                    fl_layout_csj: FrameLayout,
                    fl_container_csj: FrameLayout
                ) {
                }

            })
    }

    /**
     * Switches the animation and title to the given sport, then starts the countdown for time
     * milliseconds. A sport key outside the five listed changes nothing and starts no timer.
     */
    private fun startSportAnimation(
        sport: String,
        time: Long,
        s: String,
        inspireMultiple: Int
    ) {
        when (sport) {
            "jump" -> {
                // The Lottie asset name matches the sport key, and the title text names the sport
                // in progress.
                requireView().findViewById<LottieAnimationView>(R.id.lottie)
                    .setAnimation("jump.json")
                requireView().findViewById<LottieAnimationView>(R.id.lottie).playAnimation()
                requireView().findViewById<TextView>(R.id.tv_project_title).setText("正在原地跳")
                startCountDown(time, s, inspireMultiple)
            }
            "dumbbell" -> {
                requireView().findViewById<LottieAnimationView>(R.id.lottie)
                    .setAnimation("dumbbell.json")
                requireView().findViewById<LottieAnimationView>(R.id.lottie).playAnimation()
                requireView().findViewById<TextView>(R.id.tv_project_title).setText("正在举哑铃")
                startCountDown(time, s, inspireMultiple)
            }
            "football" -> {
                requireView().findViewById<LottieAnimationView>(R.id.lottie)
                    .setAnimation("football.json")
                requireView().findViewById<LottieAnimationView>(R.id.lottie).playAnimation()
                requireView().findViewById<TextView>(R.id.tv_project_title).setText("正在踢足球")
                startCountDown(time, s, inspireMultiple)
            }
            "basketball" -> {
                requireView().findViewById<LottieAnimationView>(R.id.lottie)
                    .setAnimation("basketball.json")
                requireView().findViewById<LottieAnimationView>(R.id.lottie).playAnimation()
                requireView().findViewById<TextView>(R.id.tv_project_title).setText("正在打篮球")

                startCountDown(time, s, inspireMultiple)
            }
            "table_tennis" -> {
                requireView().findViewById<LottieAnimationView>(R.id.lottie)
                    .setAnimation("table_tennis.json")
                requireView().findViewById<LottieAnimationView>(R.id.lottie).playAnimation()
                requireView().findViewById<TextView>(R.id.tv_project_title).setText("正在打乒乓球")
                startCountDown(time, s, inspireMultiple)

            }
        }
    }

    /**
     * True while a SportCountDownTimer is running. startCountDown sets it, and onFinish and
     * onDestroyView clear it; onFragmentResume reads it.
     */
    var counting = false
    /**
     * Starts statistics and shows the in-progress layout, then runs a fresh timer with one-second
     * ticks. Only one timer runs at a time.
     */
    private fun startCountDown(
        millisInFuture: Long, s: String, inspireMultiple: Int
    ) {
        StatisticsAgent.start()
        counting = true
        requireView().findViewById<LinearLayout>(R.id.ll_ing).visibility = View.VISIBLE

        // The two branches build the same timer, but an existing one is cancelled first so that
        // two timers never tick into the same TextView.
        if (countDownTimer == null) {
            countDownTimer = SportCountDownTimer(
                millisInFuture, 1000,
                requireView().findViewById(R.id.tv_count_down),
                requireView().findViewById(R.id.ll_ing),
                requireView().findViewById(R.id.lottie),
                mViewModel!!, s, inspireMultiple
            )
            countDownTimer?.start()
        } else {
            countDownTimer!!.cancel()
            countDownTimer = SportCountDownTimer(
                millisInFuture, 1000,
                requireView().findViewById(R.id.tv_count_down),
                requireView().findViewById(R.id.ll_ing),
                requireView().findViewById(R.id.lottie),
                mViewModel!!, s, inspireMultiple
            )
            countDownTimer?.start()
        }
    }

    /**
     * An inner class, so onFinish can clear the fragment's counting flag. The views are passed in
     * when the timer is created, so the timer keeps updating the views it was built with.
     */
    inner class SportCountDownTimer(
        millisInFuture: Long, countDownInterval: Long,
        tvCountDown: TextView, llIng: LinearLayout, lottie: LottieAnimationView,
        mViewModel: EveryDaySportViewModel,
        e: String, multiple: Int
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        var countDownText = tvCountDown
        var ingLayout = llIng
        var lottieView = lottie
        var viewModel = mViewModel
        var taskId = e
        var inspireMultiple = multiple

        /**
         * Breaks the remaining milliseconds into minutes and seconds within the current hour. For
         * example, 125000 ms gives 5 seconds and 2 minutes, shown as "02:05"; days and whole hours
         * are not shown.
         */
        override fun onTick(millisUntilFinished: Long) {
            val days = millisUntilFinished / (1000 * 60 * 60 * 24)
            val hours = millisUntilFinished - days * (1000 * 60 * 60 * 24) //计算出小时
            val minutes =
                hours - hours / (1000 * 60 * 60) * (1000 * 60 * 60)  //把小时整除掉算出分钟数
            val seconds = (minutes - minutes / (1000 * 60) * (1000 * 60)) / 1000 //把分钟数整除掉算出秒
            // Four exclusive cases add a leading zero to minutes and to seconds when they are
            // below 10. For example, 605000 ms shows "10:05".
            if ((minutes / (60 * 1000)) >= 10 && seconds >= 10) {
                countDownText.setText("${(minutes / (60 * 1000))}:$seconds")
            }
            if ((minutes / (60 * 1000)) >= 10 && seconds < 10) {
                countDownText.setText("${(minutes / (60 * 1000))}:0$seconds")
            }
            if ((minutes / (60 * 1000)) < 10 && seconds >= 10) {
                countDownText.setText("0${(minutes / (60 * 1000))}:$seconds")
            }
            if ((minutes / (60 * 1000)) < 10 && seconds < 10) {
                countDownText.setText("0${(minutes / (60 * 1000))}:0$seconds")
            }
        }

        /**
         * When time runs out, health data is reloaded so the server can move the sport to its next
         * status, and the reply rebinds the buttons.
         */
        override fun onFinish() {
            viewModel.loadHealthData()
            ingLayout.visibility = View.GONE
            // Resets the animation to the jump asset at frame 0, the idle look shown between
            // sports.
            lottieView.setAnimation("jump.json")
            lottieView.setProgress(0f)
            // Clears counting and pauses statistics, undoing what startCountDown set.
            counting = false
            StatisticsAgent.pause()
        }
    }

    /**
     * Loads a native express ad into the four containers that the reward dialog supplies. The load
     * and result callbacks are empty, so the outcome does not affect the task flow.
     */
    private fun loadNativeExpressAd(
        fl_layout: FrameLayout,
        fl_container: FrameLayout,
        fl_layout_csj: FrameLayout,
        fl_container_csj: FrameLayout
    ) {
        val activity: Activity = ActivityManager.getInstance().currentActivity()
        val aManager = DialogNativeExpressManager(activity)
        aManager.setOnLoadListener(object : DialogNativeExpressManager.OnLoadListener {
            override fun onLoad(ad_id: String?) {
            }
        })
        aManager.setResultListener(object : DialogNativeExpressManager.ResultListener {
            override fun onCsjSuccess(ad: TTNativeExpressAd?) {

            }

            override fun onGdtSuccess() {
            }

            override fun fail() {
            }
        })
        aManager.loadAd(fl_layout, fl_container, fl_layout_csj, fl_container_csj)

    }

    /**
     * A stateless singleton listener shared by every bind. It only shows the "one sport already in
     * progress" toast for the running sport's button.
     */
    internal object FootballBusyClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            ToastUtil.showToast("正在进行一项运动，请稍后再来")
        }
    }

    /**
     * The same busy toast for the jump button.
     */
    internal object JumpBusyClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            ToastUtil.showToast("正在进行一项运动，请稍后再来")

        }
    }

    /**
     * The same busy toast for the table tennis button.
     */
    internal object TableTennisBusyClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            ToastUtil.showToast("正在进行一项运动，请稍后再来")
        }
    }

    /**
     * The same busy toast for the dumbbell button.
     */
    internal object DumbbellBusyClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            ToastUtil.showToast("正在进行一项运动，请稍后再来")
        }
    }

    /**
     * The same busy toast for the basketball button.
     */
    internal object BasketballBusyClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            ToastUtil.showToast("正在进行一项运动，请稍后再来")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the statistics agent after the base class has finished its destroy work.
        StatisticsAgent.release()
    }

    companion object {
        /**
         * Factory with no arguments; the fragment needs no bundle, because all state comes from
         * the view model.
         */
        @JvmStatic
        fun newInstance(): EveryDaySportFragment =
            EveryDaySportFragment()
    }

}
