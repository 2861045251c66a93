/*
 * Drives a floating reward widget on a news screen: it fetches award rules from the server, binds
 * the float window's views, and then either starts a reading timer or shows a box-and-finger
 * animation that invites the user to collect. The timer reports back through the ITimer.Callback
 * methods. When it ends, reportAward posts to the server and rewardAnimation refreshes the widget,
 * restarting the timer while another reward remains. A scroll listener on a RecyclerView gates
 * timing: scrolling down resumes the timer, and each tick may pause it once scrolling has stopped.
 * start must be called to begin, and destroy sets hasDestroy, which makes the later entry points
 * return early.
 */
package com.zaltavia.module_news.view.timeReward

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.dinuscxj.progressbar.CircleProgressBar
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.AwardRulesData
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.extensions.postDelayed
import com.zaltavia.module_news.R
import com.zaltavia.utils.DoubleClick
import com.zaltavia.utils.ReplaceLetterUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.coder.MD5Coder

import frame.common.base.core.util.launchCoroutine
import frame.common.base.core.util.runInCoroutine
import frame.common.base.core.util.sp
import frame.common.base.core.util.weakRef
import frame.common.base.core.util.view.findFromActivity
import com.zaltavia.frame.api.observer.BaseObserver

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * data is the key passed to every floatWindow call to address this controller's view, and timer
 * supplies the progress that this class both drives and listens to.
 */
class NewsRewardNewControl(activity: FragmentActivity, var data:String, val callback: ITimerFloat.Callback, private val floatWindow: TimerRewardFloatNewWindow, val timer: ITimer) : IRewardControl, ITimer.Callback {
    /**
     * Built from the shared Retrofit instance and used by both the award-rules request and the
     * award report.
     */
    private val mHomeService: CommonService = RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
    /**
     * Held weakly so the controller does not keep the activity alive; only onTimerWindowClick
     * reads it.
     */
    private val ref: WeakReference<FragmentActivity> = weakRef(activity)
    /**
     * Last timer progress, written on every tick, on timer destroy and on timer end; startTimer
     * uses it as the starting progress while mIsContinuousTiming is true.
     */
    private var newsTimePosition by sp("news_cache_timer_time", 0f)
    /**
     * When true, onTimerStart shows and updates the window; when false, both onTimerStart and the
     * intercept filter dismiss it.
     */
    private val sUserHideRewardTips by sp("show_reward", true)
    private var times by sp("pop_reward_times", 0)
    private var first_watch_new_award  by sp("first_watch_new_award", 0L)



    private val attacher by lazy {
    }

    //是否还有下一次奖励
    private var mHasNextReward = true

    //是否继续
    private var mIsContinuousTiming = true

    private val mPosition: Int by lazy {
        activity.intent.getIntExtra("position", 0)
    }



    /**
     * Created once and reused; when it ends it starts translateAnimation2, so the two animations
     * alternate without stopping.
     */
    private var translateAnimation1: TranslateAnimation? = null


    private var translateAnimation2: TranslateAnimation? = null
    private var tv_today_remain_count: TextView? = null
    private var tv_wait_count: TextView? = null
    private var iv_finger: ImageView? = null
    private var iv_package: ImageView? = null
    private var iv_box: ImageView? = null
    private var progress: CircleProgressBar? = null
    /**
     * Overwritten from the amount field of each response.
     */
    private var amount: Int = 0
    private var ll_count: LinearLayout? = null
    private var lottie_package: LottieAnimationView? = null
    private var ll_tips: LinearLayout? = null
    private var tv_time_acquire: TextView? = null
    private var tv_time_title: TextView? = null
    /**
     * Browse time from the server, passed to timer.setTime as the total when the timer first
     * starts.
     */
    private var mFinishTime = 0
    private var mShowTimeOut = true
    /**
     * Updated by every scroll callback; checkShouldClick measures idle time from it.
     */
    private var lastActionTime = System.currentTimeMillis()
    /**
     * Checked at the top of most entry points so that work stops after destroy; start clears it
     * again.
     */
    private var hasDestroy = false
    /**
     * True while the user is scrolling down; cleared when scrolling goes idle or moves upward.
     */
    private var shouldTimeTick = false
    /**
     * Set only when no RecyclerView is found, so onTimerTick never pauses the timer.
     */
    private var timeDirectly = false
    /**
     * Makes the window setup in onTimerStart run once per instance.
     */
    private var hasWindowInit = false
    private var reportCount = 0


    /**
     * These values sit in the companion, so they are shared by every instance in the process.
     */
    companion object {
        //四次不弹窗
        private const val todayNoMoneyLimitTimes = 4
        private var mNewsShowTodayNoMoneyTimes = 0
        /**
         * The idle window, in seconds, used by checkShouldClick.
         */
        private const val timeLimit = 6
        //当天是否能够获得钱，默认为true
        private var mHasTodayReward = true
    }


    init {
        // Registered first, so that the timer callbacks reach this instance.
        timer.registerTimerCallback(this)
        // The predicate accepts any RecyclerView that the search reaches.
        val recyclerView =
            findFromActivity<RecyclerView>(activity) {
                return@findFromActivity true
            }

        //没有找到RecyclerView时直接计时
        if (recyclerView == null) {
            shouldTimeTick = true
            timeDirectly = true
        }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                lastActionTime = System.currentTimeMillis()

                // Going idle only clears the flag; the timer itself is paused later, in
                // onTimerTick, at the next check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    shouldTimeTick = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                lastActionTime = System.currentTimeMillis()

                // Only a downward scroll (dy > 0) counts as reading. resumeTimer is called only on
                // the false-to-true change, not on every scroll frame.
                if (dy > 0) {
                    if (!shouldTimeTick) {
                        shouldTimeTick = true

                        timer.resumeTimer()
                    }
                } else {
                    shouldTimeTick = false
                }
            }
        })

        // Dismisses the window whenever the user setting is off, and returns true in every case.
        timer.addInterceptFilter {
            //用户取消的情况
            if (!sUserHideRewardTips) {
                floatWindow.dismiss(data)
            }
            return@addInterceptFilter true
        }
    }

    private fun alertAcquireCoinsDialog() {
        if (hasDestroy) return
    }

    /**
     * True when the user is still scrolling down and the last scroll event was at most 6 whole
     * seconds ago. toSeconds truncates, so 6.9 s gives 6 and passes, while 7.2 s gives 7 and
     * fails.
     */
    private fun checkShouldClick() =
        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - lastActionTime) <= timeLimit && shouldTimeTick


    private fun initWindow() {
        if (hasDestroy)
            return
        // calculateView runs only when the window already has a view for this key.
        if(floatWindow.getView(data) !=null){
            floatWindow.calculateView(data)
        }

    }
    private fun onTimerWindowClick() {
    val activity = ref.get() ?: return
    }

    /**
     * 领取奖励
     */
    private fun reportAward() {
        // Signs and sends the award report, then hands the response to rewardAnimation.
        if (hasDestroy) return
        launchCoroutine {

            // Request parameters from getParams(null) are sent as a JSON body.
            val paramsStr3Des: String = RetrofitManager.getInstance().getParams(null)
            val requestBody = RequestBody.create(
                MediaType.get(RetrofitManager.JsonMediaType), paramsStr3Des
            )
            // The signature is the MD5 of the parameter string followed by its length; a
            // 40-character string is encoded as that string plus "40".
            val md5 = MD5Coder.encode(paramsStr3Des + paramsStr3Des.length)
            mHomeService.reportAward(md5,requestBody).compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<RespDTO<AwardRulesData>>() {
                    // Statuses -3 and -1 only show a toast; the fields below are still overwritten
                    // and the animation still runs.
                    override fun onNext(t: RespDTO<AwardRulesData>) {
                        //上报奖励后更新下一次奖励
                        when (t.data.busData.coin_status) {
                            -3 -> {
                                ToastUtil.showToast("今日已抢完，请明日再来")

                            }
                            -1 -> {
                                ToastUtil.showToast("未配置")
                            }

                        }

                        val busData = t.data.busData
                        mHasNextReward = busData.has_next
                        mFinishTime = busData.browse_time
                        mNewsShowTodayNoMoneyTimes = busData.today_count
                        amount = busData.amount
                        rewardAnimation(busData)
                    }
                })
        }
    }

    /**
     * 领取奖励后的动画
     */
    @SuppressLint("SetTextI18n")
    private fun rewardAnimation(busData: AwardRulesData.BusData) {
        if (hasDestroy) return
        // The progress ring is reset before either branch runs.
        progress?.progress = 0

        // With another reward pending, a package animation plays and the timer restarts. Otherwise
        // the box and the finger loop are shown and the timer is not restarted.
        if (mHasNextReward) {
            //领取奖励
            iv_package?.visibility = View.GONE
            iv_box?.visibility = View.GONE
            iv_finger?.visibility = View.GONE
            lottie_package?.visibility = View.VISIBLE

            lottie_package?.playAnimation()
            tv_time_title?.text = ReplaceLetterUtils.replaceText("sy_s") + ReplaceLetterUtils.replaceText("sy_y") +
                    "+1份"
            tv_time_acquire?.text = "点击领取>"
            ll_tips?.visibility = View.VISIBLE
            // The tips row hides itself after 3000 ms.
            postDelayed(3000) { ll_tips?.visibility = View.GONE }
            // Old listeners are removed first, so repeated rewards do not stack several listeners
            // that would each call startTimer.
            lottie_package?.removeAllUpdateListeners()
            lottie_package?.addAnimatorUpdateListener {
                // At the last frame the animated package is swapped for the static icon, the
                // counts are refreshed, and timing resumes for the next reward.
                if (it.animatedFraction == 1.0f) {
                    lottie_package?.visibility = View.GONE
                    iv_package?.visibility = View.VISIBLE
                    tv_wait_count?.text = busData.wait_count.toString()
                    tv_today_remain_count?.text = busData.wait_max_count.toString()
                    startTimer()
                }
            }
        } else {
            // The final-reward branch hides both package views and leaves the box shown, with the
            // finger animation looping.
            lottie_package?.visibility = View.GONE
            iv_package?.visibility = View.GONE

            tv_time_title?.text = "打开" + ReplaceLetterUtils.replaceText("bx_b") + ReplaceLetterUtils.replaceText("bx_x")
            tv_time_acquire?.text = "领取" + ReplaceLetterUtils.replaceText("sy_s") + ReplaceLetterUtils.replaceText("sy_y") + ">"
            ll_tips?.visibility = View.VISIBLE
            postDelayed(3000) { ll_tips?.visibility = View.GONE }

            iv_box?.visibility = View.VISIBLE
            iv_finger?.visibility = View.VISIBLE
            tv_wait_count?.text = busData.wait_count.toString()
            tv_today_remain_count?.text = busData.wait_max_count.toString()
            transAnimation2(
                iv_box!!,
                iv_finger!!
            )
        }
    }

    /**
     * 开启计时器
     */
    private fun startTimer() {
        if (hasDestroy) return
        // On the first start the total and the initial progress are set. Later calls only resume,
        // keeping the timer's current progress.
        if (!timer.isStarted()) {
            timer.setTime(mFinishTime.toFloat())
            timer.setProgress(if (mIsContinuousTiming) newsTimePosition else 0f)
            timer.startTimer()
        } else {
            timer.resumeTimer()
        }
    }


    /**
     * 手指按压动画
     */
    private fun transAnimation1(iv_finger: ImageView, iv_box: ImageView) {
        // The listener captures the views from the first call, and later calls reuse it. The
        // finger moves from -0.1 to 0.1 of its own height.
        if (translateAnimation1 == null) {
            //平移动画，相对自身
            translateAnimation1 = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -0.1f,
                Animation.RELATIVE_TO_SELF, 0.1f
            )
            // With repeatCount 3 the animation runs 4 times at 800 ms, one way and then back under
            // REVERSE mode. That makes 3200 ms before the other animation starts.
            translateAnimation1?.duration = 800
            translateAnimation1?.fillBefore = true
            translateAnimation1?.repeatCount = 3
            translateAnimation1?.repeatMode = ValueAnimator.REVERSE
            translateAnimation1?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    transAnimation2(iv_box, iv_finger)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }

        iv_finger.startAnimation(translateAnimation1)
    }


    /**
     * 宝箱动画
     */
    private fun transAnimation2(iv_box: ImageView, iv_finger: ImageView) {
        // Moves the box horizontally from -0.1 to 0.1 of its own width, with the same 800 ms × 4
        // timing, and then hands over to transAnimation1.
        if (translateAnimation2 == null) {
            //平移动画，相对自身
            translateAnimation2 = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -0.1f,
                Animation.RELATIVE_TO_SELF, 0.1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            translateAnimation2?.duration = 800
            translateAnimation2?.fillBefore = true
            translateAnimation2?.repeatCount = 3
            translateAnimation2?.repeatMode = ValueAnimator.REVERSE
            translateAnimation2?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    transAnimation1(iv_finger, iv_box)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
        iv_box.startAnimation(translateAnimation2)
    }

    override fun destroy() {
        // The timer is stopped before the flag is set.
        timer.stopTimer()
        hasDestroy = true
    }


    /**
     * 获取奖励规则
     */
    suspend fun getAwardRules() {
        // Uses the same signed request as reportAward; the response decides whether timing starts
        // or the collect prompt shows.
        if (hasDestroy) return
        runInCoroutine {
            val paramsStr3Des: String = RetrofitManager.getInstance().getParams(null)
            val requestBody = RequestBody.create(
                MediaType.get(RetrofitManager.JsonMediaType), paramsStr3Des
            )
            val md5 = MD5Coder.encode(paramsStr3Des + paramsStr3Des.length)
            mHomeService.getAwardRules(md5,requestBody).compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<RespDTO<AwardRulesData>>() {
                    override fun onNext(t: RespDTO<AwardRulesData>) {
                        val busData = t.data.busData
                        mHasNextReward = busData.has_next
                        //获取倒计时时长
                        mFinishTime = busData.browse_time
                        mNewsShowTodayNoMoneyTimes = busData.today_count
                        amount = busData.amount

                        // Each view is looked up again from floatWindow.getView(data), so the
                        // fields point at the window's current view after every fetch.
                        progress = floatWindow.getView(data)?.findViewById(R.id.progress)
                        ll_tips = floatWindow.getView(data)?.findViewById(R.id.ll_tips)
                        tv_time_title = floatWindow.getView(data)?.findViewById(R.id.tv_time_title)
                        tv_time_acquire = floatWindow.getView(data)?.findViewById(R.id.tv_time_acquire)
                        iv_box = floatWindow.getView(data)?.findViewById(R.id.iv_box)
                        iv_package = floatWindow.getView(data)?.findViewById(R.id.iv_package)
                        lottie_package = floatWindow.getView(data)?.findViewById(R.id.lottie_package)
                        iv_finger = floatWindow.getView(data)?.findViewById(R.id.iv_finger)
                        ll_count = floatWindow.getView(data)?.findViewById(R.id.ll_count)
                        tv_wait_count = floatWindow.getView(data)?.findViewById(R.id.tv_wait_count)
                        tv_today_remain_count = floatWindow.getView(data)?.findViewById(R.id.tv_today_remain_count)
                        // All four clickable views route to alertAcquireCoinsDialog.
                        iv_box?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                alertAcquireCoinsDialog()
                            }
                        })
                        iv_package?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                alertAcquireCoinsDialog()

                            }
                        })
                        lottie_package?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                alertAcquireCoinsDialog()

                            }
                        })

                        tv_time_acquire?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {

                                alertAcquireCoinsDialog()

                            }
                        })
                        tv_wait_count?.text = busData.wait_count.toString()
                        tv_today_remain_count?.text = busData.wait_max_count.toString()
                        lottie_package?.visibility = View.GONE
                        // wait_count below wait_max_count shows the package and starts timing;
                        // equal counts show the box prompt instead. For example, 2 of 3 starts the
                        // timer and 3 of 3 shows the box. When wait_count exceeds the maximum, the
                        // box appears only if today_count has reached day_limit_count; otherwise
                        // nothing changes and no timer starts.
                        if (busData.wait_count <= busData.wait_max_count) {
                            iv_box?.visibility = View.GONE

                            iv_package?.visibility = View.VISIBLE

                            iv_finger?.visibility = View.GONE
                            if (busData.wait_count != busData.wait_max_count) {

                                iv_box?.visibility = View.GONE

                                iv_package?.visibility = View.VISIBLE

                                iv_finger?.visibility = View.GONE
                                startTimer()
                            } else {
                                //领取钱
                                iv_box?.visibility = View.VISIBLE

                                iv_package?.visibility = View.GONE

                                iv_finger?.visibility = View.VISIBLE
                                // The window is shown explicitly here because onTimerStart, which
                                // normally shows it, never runs on this path.
                                floatWindow.show(data)
                                transAnimation2(
                                    iv_box!!,
                                    iv_finger!!
                                )
                                progress?.progress = 0
                            }
                        } else {
                            if (busData.today_count >= busData.day_limit_count) {
                                iv_box?.visibility = View.VISIBLE

                                iv_package?.visibility = View.GONE

                                iv_finger?.visibility = View.VISIBLE
                                floatWindow.show(data)

                                transAnimation2(
                                    iv_box!!,
                                    iv_finger!!
                                )
                                progress?.progress = 0
                            }
                        }


                    }
                })
        }
    }








    override fun onTimerDestroy(progress: Float, total: Float, totalTime: Float, id: String) {
        // Progress at or past the total is stored as 0, so the next start begins from zero rather
        // than at completion.
        newsTimePosition = if (progress >= total) {
            0f
        } else {
            progress
        }
    }

    override fun onTimerEnd(total: Float, totalTime: Float, id: String) {
        // The position is cleared even after destroy, before the early return.
        newsTimePosition = 0f
        if (hasDestroy)
            return
        // Only a timer with a nonzero total and a nonzero total time reports, and only when
        // DoubleClick.isFastClick() returns true.
        if (total != 0f && totalTime != 0f) {
            //定时器结束
            if (DoubleClick.isFastClick()) {
                reportAward()
            }
        }
    }

    override fun onTimerStart(total: Float, totalTime: Float, id: String) {
        //定时器开始
        if (hasWindowInit)
            return

        // Runs only on the first start; later starts return above.
        initWindow()

        if (sUserHideRewardTips) {
            floatWindow.show(data)
            floatWindow.update(data)
        } else {
            if (floatWindow.isShown(data)) {
                floatWindow.dismiss(data)
            }
        }
        hasWindowInit = true
    }

    override fun onTimerTick(progress: Float, total: Float, totalTime: Float, id: String) {
        //定时器中
        // Every 6 s of timing on a list screen, pause unless the user scrolled down within the last 6 s. (The check measured
        // abs(newsTimePosition - progress), one tick, as newsTimePosition follows every tick, so it never paused.)
        if (!timeDirectly && ITimer.getTimeFrmProgress(progress) % 6.0 == 0.0 && !checkShouldClick()) {
            timer.pauseTimer()
        }
        // Same clamp as onTimerDestroy: a finished run is saved as 0, and a partial run is saved
        // as its progress.
        newsTimePosition = if (progress >= total) {
            0f
        } else {
            progress
        }
    }

    override fun start() {
        launchCoroutine {
            // Clearing the flag lets a destroyed controller be started again; the rules are
            // fetched only while mHasTodayReward is true.
            hasDestroy = false
            if (mHasTodayReward) {
                getAwardRules()
            }
        }
    }
}
