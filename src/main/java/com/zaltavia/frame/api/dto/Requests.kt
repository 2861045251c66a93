package com.zaltavia.frame.api.dto

data class BindWechatCodeReq(
    val open_id: String?,
    val nickname: String?,
    val headimgurl: String?,
    val sex: Int,
    val union_id: String?,
    val system_info: String = "",
    val apps: ArrayList<String> = ArrayList()
)

data class DeviceBindUserReq(val system_info: String)

data class UploadInviteCodeReq(val code: String)

data class YwPreTaskReq(val task_id: Int, val complete: Boolean)

/** An ad report: event "load" with the slot id that loaded, or "reward" with the platform code that paid out. */
data class AdReportReq(val event: String, val code: String, val count: Int)
data class CompleteRecommendTaskDataReq(val index: Int)
