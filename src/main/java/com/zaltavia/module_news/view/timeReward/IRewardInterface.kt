package com.zaltavia.module_news.view.timeReward

/** A reading-time reward as its screen drives it. */
interface IRewardInterface {
    val callback: ITimerFloat.Callback

    fun start()

    fun registerTimerCallback(callback: ITimer.Callback)

    fun unregisterTimerCallback(callback: ITimer.Callback)
}
