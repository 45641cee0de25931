/*
 * Starts the xUtils framework when the app launches and sets the shared hasCaption flag from the
 * captions already stored in the database. Live playback can then show scrolling captions without
 * fetching them again.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Application;

import com.shuyu.gsyvideoplayer.dao.Caption;
import com.shuyu.gsyvideoplayer.dao.CaptionOption;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class GSYApplication extends Application {

    /**
     * Shared flag that other code reads; CaptionOption.saveCaption rewrites it after each
     * successful save.
     */
    public static boolean hasCaption = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before getCaption below, because that call opens the database through xUtils.
        x.Ext.init(this);
        initDb();
        // 上次保存的字幕还在库里（字幕设置已有时直播页不再请求），直播照样滚动字幕
        List<Caption> captions = CaptionOption.getCaption();
        // A null list, for example after a failed read, counts as no captions.
        hasCaption = captions != null && !captions.isEmpty();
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
