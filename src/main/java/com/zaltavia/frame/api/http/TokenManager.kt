package com.zaltavia.frame.api.http

import android.content.Context
import com.zaltavia.utils.Utils

/** The signed-in user's session, kept in the app's preferences. An empty token means nobody is signed in. */
object TokenManager {
    private const val PREFS = "token_manager"
    private const val KEY_TOKEN = "token"

    private val prefs get() = Utils.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getToken(): String = prefs.getString(KEY_TOKEN, "") ?: ""

    fun saveToken(token: String) {
        prefs.edit().putString(KEY_TOKEN, token).apply()
    }
}
