/*
 * Runs the reading reward as repeated rounds. start asks the server for the award rules and, when
 * a round is available, round attaches the float, resets the timer to that round's seconds and
 * starts it. Timer callbacks show the float and its percent progress. When a round ends it is
 * reported, any coins are shown and passed to the callback, and another round starts if the reply
 * allows one. The destroyed flag keeps replies that arrive after destroy from starting a new
 * round.
 */
package com.zaltavia.module_caipu.view.timerReward

import androidx.fragment.app.FragmentActivity
import app.shared.recipe.mvvm.model.MenuDetailsModel
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.module_caipu.data.FoodDataDetailData
import com.zaltavia.module_caipu.data.ReadingAwardData
import com.zaltavia.module_news.view.timeReward.IRewardControl
import com.zaltavia.module_news.view.timeReward.ITimer
import com.zaltavia.module_news.view.timeReward.ITimerFloat
import com.zaltavia.module_news.view.timeReward.TimerRewardFloatNewWindow
import com.zaltavia.utils.ToastUtil

/**
 * The recipe's reading-time reward (both of the details' float forms): fetches how long a round of
 * reading takes, times it in the float, reports each finished round for its coins and starts the next
 * while another pays.
 */
class NewsRewardControl(
    private val activity: FragmentActivity,
    private val data: FoodDataDetailData.BusData,
    private val callback: ITimerFloat.Callback,
    private val floatWindow: TimerRewardFloatNewWindow,
    private val timer: ITimer
) : IRewardControl, ITimer.Callback {

    private val model = MenuDetailsModel(activity.application)
    private var destroyed = false

    init {
        // Registered once for the object's life, so a start after destroy reuses this
        // registration.
        timer.registerTimerCallback(this)
    }

    override fun start() {
        destroyed = false
        model.getAwardRules().subscribe(object : BaseObserver<RespDTO<ReadingAwardData>>() {
            override fun onNext(t: RespDTO<ReadingAwardData>) {
                if (!destroyed && t.data.busData.has_next) round(t.data.busData.browse_time)
            }
        })
    }

    private fun round(seconds: Int) {
        floatWindow.attach(activity, timer.getId())
        timer.setProgress(0f)
        timer.setTime(seconds.toFloat())
        timer.startTimer()
    }

    override fun onTimerStart(total: Float, totalTime: Float, id: String) {
        floatWindow.show(id)
    }

    override fun onTimerTick(progress: Float, total: Float, totalTime: Float, id: String) {
        // Progress as a whole percent of the total: 30 of 60 seconds gives 50, and fractions are
        // cut off.
        floatWindow.setProgress(id, (progress * 100 / total).toInt())
    }

    override fun onTimerEnd(total: Float, totalTime: Float, id: String) {
        model.reportAward(data.id).subscribe(object : BaseObserver<RespDTO<ReadingAwardData>>() {
            override fun onNext(t: RespDTO<ReadingAwardData>) {
                val award = t.data.busData
                // A status of -3 only shows the sold-out notice; has_next still decides whether
                // another round runs.
                if (award.coin_status == -3) ToastUtil.showToast("今日已抢完，请明日再来")
                if (award.amount > 0) {
                    floatWindow.showReward(id, award.amount)
                    callback.onReward(award.amount, id)
                }
                if (!destroyed && award.has_next) round(award.browse_time)
            }
        })
    }

    override fun destroy() {
        // Set before stopping, so a reply already on its way cannot restart the timer.
        destroyed = true
        timer.stopTimer()
        floatWindow.dismiss(timer.getId())
    }
}
