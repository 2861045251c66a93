/*
 * Shows a toast after a recommended task is completed, chosen from the coin_status in the reply.
 */
package com.zaltavia.module_caipu.adapter

import com.zaltavia.frame.api.bean.TaskCenterInfoNewData
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.utils.ToastUtil
import com.zaltavia.frame.api.observer.BaseObserver

/**
 * 完成推荐任务后的结果提示
 */
class RecommendTaskCompleteObserver : BaseObserver<RespDTO<TaskCenterInfoNewData>>() {

    override fun onNext(t: RespDTO<TaskCenterInfoNewData>) {
        // Only -3 and -1 produce a message, and any other status shows nothing.
        when (t.data.busData.coin_status) {
            -3 -> ToastUtil.showToast("今日已抢完，请明日再来")
            -1 -> ToastUtil.showToast("未配置")

        }
    }

}
