package com.zaltavia.frame.api.bean

/** The app config: the main screen's tabs and the flags stored at login. */
data class NavigationData(
    val first_open: Int,
    val open_create_task: Int,
    val fudai: Int,
    val invite: Int,
    val view: List<Tab>
) {
    /** A main-screen tab: its title and the route path of the provider that makes its fragment. */
    data class Tab(val title: String, val path: String)
}

/** The update check; ip_limit marks a build under review. */
data class UpdateVersion2Data(
    val ip_limit: Boolean,
    val has_update: Boolean,
    val version_number: Int,
    val version: String?,
    val content: String?,
    val apk_url: String?,
    val update_type: Int
)

data class BindWechatCodeData(val reload: Boolean)

/** What completing a pre-task answers; no caller reads a field of it. */
class YwTodayCashRewardData

/** The update check as the web pages' bridge reads it: the newest release. */
data class UpdateVersionData(val busData: BusData) {
    data class BusData(
        val version_number: Int,
        val version: String,
        val content: String,
        val apk_url: String,
        val update_type: Int
    )
}

/** The earn-course videos, in the order the course page lists them. */
data class EarnCourseConfigData(val videos: List<String>)

/** The skin pages' claim config: whether the coin dialog shows an ad, and the claim type (0 award now, 1 video first). */
data class SkinAwardConfigData(val show_ad: Boolean, val addition: Addition) {
    data class Addition(val type: Int)
}

/** Whether a skin reward can be claimed now: can 0 wait, 1 claimable, 2 done for today; rule.time the wait in seconds. */
data class SkinCanAwardData(val busData: BusData) {
    data class BusData(val can: Int, val rule: Rule)
    data class Rule(val time: Int)
}

/** A one-time token that the skin award request proves itself with. */
data class SkinTokenData(val busData: BusData) {
    data class BusData(val token: String)
}

/** A skin award's outcome: coin_status 0 booked (-2 booked, -1 not configured, -3 none left today) and the coins. */
data class SkinAwardData(val busData: BusData) {
    data class BusData(val coin_status: Int, val coin: String)
}

/** The clothes shop's WeChat order: the payer's openid, the total in yuan and the goods name. */
data class WxPayBaseReq(val openid: String?, val total: String, val name: String?)

/**
 * The news reading award: a round's seconds and coins, whether another round pays today, the rounds paid today
 * (wait_count of wait_max_count fill the float's box) and, after a report, coin_status 1 booked or -3 none left.
 */
data class AwardRulesData(val busData: BusData) {
    data class BusData(
        val coin_status: Int, val has_next: Boolean, val browse_time: Int, val today_count: Int, val amount: Int,
        val wait_count: Int, val wait_max_count: Int, val day_limit_count: Int
    )
}
