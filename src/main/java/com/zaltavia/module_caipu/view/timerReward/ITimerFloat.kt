/*
 * Declares the contract for a floating timer window that is attached to an activity under an id,
 * then shown, dismissed or dispatched. Registered Callback objects hear about timer state changes,
 * window lifecycle events and rewards. Timer interceptors can be added through the window itself.
 */
package com.zaltavia.module_caipu.view.timerReward

import androidx.fragment.app.FragmentActivity

interface ITimerFloat {

    /**
     * Every method has an empty default body, so a listener overrides only the events it needs.
     */
    interface Callback {
        /**
         * 计时开始
         */
        fun onTimerStart(id: String) {

        }

        /**
         * 计时暂停
         */
        fun onTimerPause(id: String) {

        }

        /**
         * 计时恢复
         */
        fun onTimerResume(id: String) {

        }

        /**
         * 计时结束
         */
        fun onTimerStop(id: String) {

        }

        fun onAttach(id: String) {

        }

        fun onDispatch(id: String) {

        }

        fun onShown(id: String) {

        }

        fun onDismiss(id: String) {

        }

        // 上报
        fun onReward(reward: Int, id: String) {

        }

        fun onStart(id: String) {

        }

        fun onEnd(id: String) {

        }

    }

    fun show()

    fun dismiss()

    fun dispatch()

    /**
     * Takes an untyped data argument, so callers may pass any object.
     */
    fun getAvailableTime(data: Any): Long

    fun registerCallback(callback: Callback)

    fun unregisterCallback(callback: Callback)

    fun attach(activity: FragmentActivity, id: String)

    fun addTimerInterceptFilter(filter: (availableTime: Long) -> Boolean): (availableTime: Long) -> Boolean


}
