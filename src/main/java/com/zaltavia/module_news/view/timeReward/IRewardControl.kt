package com.zaltavia.module_news.view.timeReward

/** The reward logic over a reading timer: start fetches the rules and starts timing; destroy stops it. */
interface IRewardControl {
    fun start()

    fun destroy()
}
