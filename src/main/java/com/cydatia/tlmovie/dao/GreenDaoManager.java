/*
 * Lazily opens the database on the first getInstance call, then returns the same manager, and so
 * the same session, on every later call.
 */
package com.cydatia.tlmovie.dao;

import org.xutils.x;

/**
 * 数据库管理：打开应用的数据库 tlmovie.db（用 xUtils 保存的 Application 作为 Context），
 * 全应用共用一个 DaoSession
 */
public class GreenDaoManager {

    private static final String DB_NAME = "tlmovie.db";

    private static GreenDaoManager instance;

    private DaoSession daoSession;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(x.app(), DB_NAME);
        // getWritableDb opens the file, running onCreate on a new database or DevOpenHelper's
        // drop-and-recreate when the schema version changed.
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    /**
     * synchronized so that two threads calling first at the same time cannot build two managers
     * and open the database twice.
     */
    public static synchronized GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    public DaoSession getSession() {
        return daoSession;
    }
}
