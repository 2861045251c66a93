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
