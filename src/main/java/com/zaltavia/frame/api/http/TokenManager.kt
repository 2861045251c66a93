package com.zaltavia.frame.api.http

import com.zaltavia.utils.sp.SPUtils

/**
 * The signed-in user's session, kept in the preferences file "login_data_file" (logging out clears
 * that file). An empty token means nobody is signed in.
 */
object TokenManager {
    private val prefs get() = SPUtils.getInstance("login_data_file")

    fun getToken(): String = prefs.get("token", "")

    fun saveToken(token: String) = prefs.put("token", token)

    fun getUseID(): Int = prefs.get("user_id", "").toIntOrNull() ?: 0

    /** getUseID() as the property Kotlin callers read. */
    val useID: Int
        @JvmName("useIdProperty") get() = getUseID()

    fun saveUserID(id: String) = prefs.put("user_id", id)

    fun getAppId(): String = prefs.get("app_id", "")

    fun saveAppId(appId: String) = prefs.put("app_id", appId)

    fun getAlias(): String = prefs.get("alias", "")

    fun setAlias(alias: String) = prefs.put("alias", alias)

    fun setNickname(nickname: String) = prefs.put("nickname", nickname)

    fun setHeadimgurl(headimgurl: String) = prefs.put("headimgurl", headimgurl)

    /** The signed-in user's avatar URL, as login stored it. */
    val headimgurl: String
        @JvmName("headimgurlProperty") get() = prefs.get("headimgurl", "")

    /** The session of the second (ZB) backend, which the web pages pass on; empty until one is kept. */
    fun getZBToken(): String = prefs.get("zb_token", "")

    fun getZBUseID(): Int = prefs.get("zb_user_id", "").toIntOrNull() ?: 0
}
