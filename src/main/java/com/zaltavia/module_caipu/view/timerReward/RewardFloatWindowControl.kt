/*
 * Builds a Timer for one activity, callback and id. When the data is a FoodDataDetailData.BusData,
 * it also builds a NewsRewardControl that receives that timer. Interceptors and timer callbacks
 * are forwarded to the timer. start and destroy drive the reward control and an isStarted flag.
 * For any other data the control is null, so start only sets the flag and notifies the callback.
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

class RewardFloatWindowControl(
    val activity: FragmentActivity,
    val data: Any,
    override val callback: ITimerFloat.Callback,
    private val floatWindow: TimerRewardFloatNewWindow,
    val id: String,
) : IRewardInterface, ITimer.Callback {

    /**
     * This must stay above control, because initializers run top to bottom and control is handed
     * this timer.
     */
    private val timer: ITimer = Timer(activity, callback, id)
    /**
     * Only BusData gets a reward control; every other type yields null and is skipped with safe
     * calls.
     */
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
     * Repeated calls return early until destroy clears the flag. The control starts before
     * callback.onStart(id) fires.
     */
    override fun start() {
        if (isStarted) return
        isStarted = true
        control?.start()
        callback.onStart(id)
    }

    /**
     * Clears the flag so a later start runs again. The timer is reached only through control, if
     * one exists.
     */
    fun destroy() {
        isStarted = false
        control?.destroy()
    }

    fun getAvailableTime(): Long {
        return timer.getAvailableTime()
    }

    /**
     * These overrides only call the interface defaults, so they add no behaviour.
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
