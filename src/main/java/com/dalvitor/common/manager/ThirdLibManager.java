/*
 * Enum singleton holding one greenDAO session on the "dalvitor.db" database; init must run before
 * getGreenDaoSession, which returns null until then and returns a new session after each init
 * call.
 */
package com.dalvitor.common.manager;

import android.content.Context;

import com.crush.greendao.DaoMaster;
import com.crush.greendao.DaoSession;

/**
 * Starts the third-party libraries once, from App.onCreate.
 */
public enum ThirdLibManager {
    INSTANCE;

    private DaoSession mDaoSession;

    public void init(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, "dalvitor.db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getGreenDaoSession() {
        return mDaoSession;
    }
}
