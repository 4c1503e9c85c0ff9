/*
 * Builds one DAO per session from the shared config map. UserDataDao's config is cloned and given
 * an identity scope of the requested type, and the DAO is then registered under UserData.
 */
package com.crush.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final UserDataDao userDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps each session's identity cache separate from the caches of other sessions.
        DaoConfig userDataDaoConfig = daoConfigMap.get(UserDataDao.class).clone();
        userDataDaoConfig.initIdentityScope(type);
        userDataDao = new UserDataDao(userDataDaoConfig, this);
        registerDao(UserData.class, userDataDao);
    }

    public UserDataDao getUserDataDao() {
        return userDataDao;
    }
}
