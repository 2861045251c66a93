package com.zaltavia.frame.api.config

import com.zaltavia.utils.sp.SPUtils

/** App-wide config from the backend, kept in the preferences so that it outlives the process. */
object ConfigManager {
    private val prefs get() = SPUtils.getInstance("config_manager")

    /** The navigation tabs as JSON, stored at login and read by the main screen. */
    fun getConfig_navigation(): String = prefs.get("config_navigation", "")

    fun setConfig_navigation(json: String) = prefs.put("config_navigation", json)

    /** The app id that login stored (TokenManager's). */
    fun getAppId(): String = com.zaltavia.frame.api.http.TokenManager.getAppId()

    /** getAppId as the property Kotlin callers read. */
    @get:JvmName("appId")
    val appId: String get() = getAppId()

    /** The ZB payment flag, kept in the preferences; a payment's result clears it. */
    fun set_zb_pay(paying: Boolean) = prefs.put("zb_pay", paying)

    /** The app's QQ keys; the sources name none, so "0", which turns QQ sharing off. */
    const val qq_app_id = "0"
    const val qq_app_key = "0"
}
