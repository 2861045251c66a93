/*
 * Declares the contract for a timer that is started, stopped, paused and resumed, and whose
 * interceptor functions each take the available time and return a Boolean. Registered Callback
 * objects receive start, tick, end and destroy events that carry progress and totals along with
 * the timer's id. The companion holds integer state codes and a fixed ratio that turns progress
 * into time.
 */
package com.zaltavia.module_caipu.view.timerReward

import androidx.fragment.app.FragmentActivity
import kotlin.annotation.AnnotationRetention

interface ITimer {
    /**
     * SOURCE retention keeps this annotation out of compiled output, so it only marks code for
     * readers and tools.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class STATE

    fun addInterceptFilter(interceptor: (availableTime: Long) -> Boolean): (availableTime: Long) -> Boolean

    fun removeInterceptFilter(interceptor: (availableTime: Long) -> Boolean): Boolean

    fun getId(): String

    fun getActivity(): FragmentActivity

    fun getCallBack(): ITimerFloat.Callback

    fun startTimer()

    fun stopTimer()

    fun pauseTimer()

    fun resumeTimer()

    fun getAvailableTime(): Long

    fun setProgress(progress: Float)

    fun setTime(time: Float)

    fun isStarted(): Boolean

    fun registerTimerCallback(callback: Callback)

    fun unregisterTimerCallback(callback: Callback)


   /**
    * Every method has an empty default body, so implementers override only the events they care
    * about.
    */
   interface Callback {

        fun onTimerStart(total: Float, totalTime: Float, id: String) {

        }

       fun onTimerEnd(total: Float, totalTime: Float, id: String) {

       }

       fun onTimerTick(progress: Float, total: Float, totalTime: Float, id: String) {

       }

        fun onTimerDestroy(progress: Float, total: Float, totalTime: Float, id: String) {

        }
    }

    companion object {
        /**
         * The state codes run from 0 to 3 in the order idle, stop, tick, pause.
         */
        const val STATE_IDLE = 0;
        const val STATE_STOP = 1;
        const val STATE_TICK = 2;
        const val STATE_PAUSE = 3;

        const val radio = 40f

        /**
         * Divides by the ratio without clamping, so a progress of 200 gives 5.0, 0 gives 0, and a
         * negative progress gives a negative time.
         */
        fun getTimeFrmProgress(progress: Float): Float {
            return progress / radio
        }
    }


}
