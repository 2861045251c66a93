/*
 * Declares the timer behind the time reward. It is bound to an activity and an id, runs through
 * start, stop, pause and resume, and is gated by intercept filters on a Long time. Callback
 * methods all have empty default bodies, so listeners override only the events they need.
 */
package com.zaltavia.module_news.view.timeReward

import androidx.annotation.IntDef
import androidx.fragment.app.FragmentActivity
import kotlin.annotation.AnnotationRetention

interface ITimer {

    interface Callback {
        fun onTimerStart(
            total: Float, totalTime: Float, id: String,
        ) {
        }

        fun onTimerTick(
            progress: Float, total: Float, totalTime: Float, id: String,
        ) {
        }

        fun onTimerEnd(
            total: Float, totalTime: Float, id: String,
        ) {
        }

        fun onTimerDestroy(
            progress: Float, total: Float, totalTime: Float, id: String,
        ) {
        }
    }


    fun getActivity(): FragmentActivity

    fun getId(): String

    fun setTime(time: Float)

    fun setProgress(progress: Float)

    /**
     * 获取剩余可用的时间
     */
    fun getAvailableTime(): Long


    fun registerTimerCallback(callback: Callback)

    fun unregisterTimerCallback(callback: Callback)

    fun addInterceptFilter(interceptor: (time: Long) -> Boolean): (time: Long) -> Boolean

    fun removeInterceptFilter(interceptor: (time: Long) -> Boolean): Boolean

    fun startTimer()

    fun stopTimer()

    fun pauseTimer()

    fun resumeTimer()

    fun getCallBack(): ITimerFloat.Callback

    @IntDef(
        STATE_IDLE, STATE_STOP, STATE_TICK, STATE_PAUSE
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class STATE

    fun isStarted(): Boolean

    companion object {
        const val STATE_IDLE = 0
        const val STATE_STOP = 1
        const val STATE_TICK = 2
        const val STATE_PAUSE = 3

        /**
         * 直接通过进度计算出整个进度条的换算后的时间
         * @param progress 进度
         * @return 换算后的时间
         */
        fun getTimeFrmProgress(progress: Float): Float {
            // Divides by radio; for example, progress 80 gives 80 / 40 = 2.0.
            return progress / radio
        }

        const val radio = 40f
    }
}
