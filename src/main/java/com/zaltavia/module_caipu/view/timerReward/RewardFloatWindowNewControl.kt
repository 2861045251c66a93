/*
 * Builds a Timer for one activity, callback and id, plus a NewsRewardControl that shares that
 * timer when the data is a FoodDataDetailData.BusData. It forwards interceptors and timer
 * callbacks to the timer. start and destroy run the control and toggle isStarted, and pause stops
 * the timer directly. For any other data type the control is null, so start only sets the flag and
 * calls callback.onStart.
 */
package com.zaltavia.module_caipu.view.timerReward

import androidx.fragment.app.FragmentActivity
import com.zaltavia.module_caipu.data.FoodDataDetailData
import com.zaltavia.module_news.view.timeReward.IRewardControl
import com.zaltavia.module_news.view.timeReward.IRewardInterface
import com.zaltavia.module_news.view.timeReward.ITimer
import com.zaltavia.module_news.view.timeReward.ITimerFloat
import com.zaltavia.module_news.view.timeReward.Timer
import com.zaltavia.module_news.view.timeReward.TimerRewardFloatNewWindow
import com.zaltavia.module_caipu.view.timerReward.NewsRewardControl

class RewardFloatWindowNewControl(
    val activity: FragmentActivity,
    val data: Any,
    override val callback: ITimerFloat.Callback,
    private val floatWindow: TimerRewardFloatNewWindow,
    val id: String,
) : IRewardInterface, ITimer.Callback {

    /**
     * This must be initialized before control, which takes this timer as a constructor argument.
     */
    private val timer: ITimer = Timer(activity, callback, id)
    private val control: IRewardControl? = when (data) {
        is FoodDataDetailData.BusData -> NewsRewardControl(
            activity,
            data,
            callback,
            floatWindow,
            timer
        )

        else -> null
    }

    var isStarted: Boolean = false
        private set

    fun addTimerInterceptFilter(filter: (availableTime: Long) -> Boolean): (availableTime: Long) -> Boolean {
        return timer.addInterceptFilter(filter)
    }

    override fun registerTimerCallback(callback: ITimer.Callback) {
        timer.registerTimerCallback(callback)
    }

    override fun unregisterTimerCallback(callback: ITimer.Callback) {
        timer.unregisterTimerCallback(callback)
    }

    /**
     * Guarded by isStarted, so a second call before destroy does nothing. The control starts
     * before the callback hears onStart.
     */
    override fun start() {
        if (isStarted) return
        isStarted = true
        control?.start()
        callback.onStart(id)
    }

    /**
     * Calls stopTimer rather than pauseTimer and leaves isStarted true, so a following start
     * returns early without touching the timer.
     */
    fun pause(){
        timer.stopTimer()
    }

    /**
     * Resets the flag so start can run again. It does not stop the timer itself.
     */
    fun destroy() {
        isStarted = false
        control?.destroy()
    }

    fun getAvailableTime(): Long {
        return timer.getAvailableTime()
    }

    /**
     * Each override only calls the interface default, so it changes nothing.
     */
    override fun onTimerStart(total: Float, totalTime: Float, id: String) {
        super.onTimerStart(total, totalTime, id)
    }

    override fun onTimerTick(progress: Float, total: Float, totalTime: Float, id: String) {
        super.onTimerTick(progress, total, totalTime, id)
    }

    override fun onTimerDestroy(progress: Float, total: Float, totalTime: Float, id: String) {
        super.onTimerDestroy(progress, total, totalTime, id)
    }

    override fun onTimerEnd(total: Float, totalTime: Float, id: String) {
        super.onTimerEnd(total, totalTime, id)
    }

}
