package com.zaltavia.module_db

import android.content.Context
import com.zaltavia.module_db.dao.DaoMaster
import com.zaltavia.module_db.dao.DaoSession
import com.zaltavia.module_db.dao.UserDao
import com.zaltavia.module_db.entity.User
import org.greenrobot.greendao.identityscope.IdentityScopeType

/**
 * The app's greenDAO database (`zaltavia.db`): each user's search history, keyed by user id.
 */
class GreenDaoManager private constructor(val context: Context) {

    // No identity scope: every query reads the stored row rather than an entity cached in this session.
    private val session: DaoSession =
        DaoMaster(DaoMaster.DevOpenHelper(context, DB_NAME).writableDb).newSession(IdentityScopeType.None)

    fun queryUser(userId: String): List<User> =
        session.userDao.queryBuilder().where(UserDao.Properties.User_id.eq(userId)).list()

    fun updateUser(user: User) {
        session.userDao.insertOrReplace(user)
    }

    companion object {
        private const val DB_NAME = "zaltavia.db"
        private var instance: GreenDaoManager? = null

        /** Opens the database again when the application context changes (Robolectric makes one per test). */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): GreenDaoManager {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: GreenDaoManager(app).also { instance = it }
        }
    }
}
