/*
 * Opens one shared xUtils DbManager for caption.db on first use and hands it out through
 * getInstance. Write-ahead logging is switched on each time the database opens. The private
 * constructor only fills the static field; if opening fails, the field stays null and the next
 * getInstance call tries again.
 */
package com.shuyu.gsyvideoplayer.dao;

import org.xutils.DbManager;
import org.xutils.x;

public class DatabaseOpenHelper {

    private final String DB_NAME = "caption.db"; //数据库名称
    private final int VERSION = 1; //数据库版本

    private DbManager.DaoConfig daoConfig;
    private static DbManager db;

    private DatabaseOpenHelper() {
        daoConfig = new DbManager.DaoConfig()
                .setDbName(DB_NAME) //创建数据库的名称
                .setDbVersion(VERSION)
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
        try {
            // Writes the static field through this, and getInstance reads it right after the
            // constructor returns.
            this.db = x.getDb(daoConfig);
        } catch (org.xutils.ex.DbException e) {
            android.util.Log.i("DatabaseOpenHelper", "打开数据库失败：" + e.getMessage());
        }
    }

    public static DbManager getInstance() {
        // Creates the helper only for the side effect of its constructor; the new object itself is
        // discarded.
        if (db == null) {
            new DatabaseOpenHelper();
        }
        return db;
    }
}
