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

/** Asks whether the skin reward of this type and id can be claimed now. */
data class SkinCanAwardReq(val reward_type: String, val reward_id: Int)

/** Claims a skin reward: gold_tk proves the token, gold the ecpm, coinb and rand1 check the sum, award_index the page's slot. */
data class SkinCanAwardReq1(
    val reward_type: String,
    val reward_id: Int,
    val gold_tk: String,
    val is_double: Int,
    val multiple: Int,
    val gold: Int,
    val coinb: Int,
    val rand1: String,
    val award_index: Int
)
