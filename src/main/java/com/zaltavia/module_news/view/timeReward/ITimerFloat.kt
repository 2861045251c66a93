package com.zaltavia.module_news.view.timeReward

import androidx.fragment.app.FragmentActivity

/**
 * 类描述：时间奖励的最顶层封装
 */
interface ITimerFloat {

    /**
     * 时间奖励的回调
     */
    interface Callback {

        /**
         * 当前浮层正式显示的回调
         * @param id
         */
        fun onShown(id: String) {

        }

        /**
         * 当前浮层结束的回调
         * @param id
         */
        fun onEnd(id: String) {

        }


        /**
         * 当前浮层开始的回调
         * @param id
         */
        fun onStart(id: String) {

        }

        /**
         * 当前浮层开始计时的回调
         * @param id
         */
        fun onTimerStart(id: String) {

        }

        /**
         * 当前浮层计时结束的回调
         * @param id
         */
        fun onTimerStop(id: String) {

        }


        /**
         * 当前浮层调度的回调
         * @param id
         */
        fun onDispatch(id: String) {

        }

        /**
         * 当前浮层销毁的回调
         * @param id
         */
        fun onDismiss(id: String) {

        }

        /**
         * 当前浮层奖励的回调
         * @param id
         */
        fun onReward(reward: Int, id: String) {

        }

        /**
         * 当前浮层关联的activity
         * @param id
         */
        fun onAttach(id: String) {

        }

        /**
         * 当前处于暂停状态
         * @param id
         */
        fun onTimerPause(id: String) {

        }

        /**
         * 当前处于恢复状态
         * @param id
         */
        fun onTimerResume(id: String) {

        }
    }

    /**
     * 浮层绑定activity
     * @param id 针对每一次的相关行为都是由该id为标示来的
     */
    fun attach(activity: FragmentActivity, id: String)

    /**
     * 用于注册针对该时间奖励效果的回调
     *
     */
    fun registerCallback(callback: Callback)

    /**
     * Pass the same Callback instance that was given to registerCallback.
     */
    fun unregisterCallback(callback: Callback)

    /**
     * 用于注册针对timer拦截器监听
     * @param filter 逻辑处理操作该业务的核心逻辑
     */
    fun addTimerInterceptFilter(filter: (time: Long) -> Boolean): (time: Long) -> Boolean

    /**
     * 展示浮层
     */
    fun show()

    /**
     * 销毁浮层
     */
    fun dismiss()

    /**
     * 调度
     */
    fun dispatch()

    /**
     * 根据业务数据获取浮层可出现的时间
     * @return 浮层能够出现的时间
     */
    fun getAvailableTime(data: Any): Long

}
