/*
 * Holds the UserDao for one session. The constructor clones UserDao's config from the master's map
 * so this session gets its own identity scope, sets that scope to the requested type, and then
 * creates and registers the DAO. clear empties only this session's cache of users; with
 * IdentityScopeType.None there is no cache to empty.
 */
package com.zaltavia.module_db.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zaltavia.module_db.entity.User;

import com.zaltavia.module_db.dao.UserDao;

// Written by hand in the form greenDAO's generator writes (a Maven build does not run its Gradle plugin).

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDaoConfig;

    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        userDao = new UserDao(userDaoConfig, this);

        registerDao(User.class, userDao);
    }
    
    public void clear() {
        userDaoConfig.clearIdentityScope();
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
