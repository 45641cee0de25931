package com.shuyu.gsyvideoplayer;

import android.app.Application;

import org.xutils.DbManager;
import org.xutils.x;

public class GSYApplication extends Application {

    public static boolean hasCaption = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any x.getDb call, including the one in DatabaseOpenHelper, so xUtils has
        // the application context.
        x.Ext.init(this);
        initDb();
    }

    private void initDb() {
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("caption.db")
                .setDbVersion(1)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // 开启WAL
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                });
    }
}
