package com.zaltavia.module_db

import android.content.Context
import com.google.gson.Gson
import com.zaltavia.module_db.entity.User

/**
 * The search-history store. The app's greenDAO database needs the DAO classes that greenDAO's Gradle
 * generator writes; this is the plainest working store instead: each user as JSON in private preferences,
 * keyed by user id.
 */
class GreenDaoManager private constructor(context: Context) {

    private val prefs = context.getSharedPreferences("search_history", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun queryUser(userId: String): List<User> =
        prefs.getString(userId, null)?.let { listOf(gson.fromJson(it, User::class.java)) } ?: emptyList()

    fun updateUser(user: User) {
        prefs.edit().putString(user.user_id, gson.toJson(user)).apply()
    }

    companion object {
        private var instance: GreenDaoManager? = null

        @JvmStatic
        fun getInstance(context: Context): GreenDaoManager =
            instance ?: GreenDaoManager(context.applicationContext).also { instance = it }
    }
}
