/*
 * Static helpers that keep live info, time-shift data, the caption position, caption settings and
 * the caption list in the shared database from DatabaseOpenHelper. Every save method first deletes
 * all rows of its type and then saves, so each table holds only the latest data. The get methods
 * return the first row, or all rows for captions. Database errors are caught and logged or
 * printed, so callers get null, or 0 for the index, instead of an exception.
 */
package com.shuyu.gsyvideoplayer.dao;

import android.util.Log;

import com.shuyu.gsyvideoplayer.GSYApplication;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class CaptionOption {

    private static final String TAG = "CaptionOption";


    public static void saveLive(Live live) {
        try {
            // If the delete throws, the save after it is skipped, so the old entry stays in place.
            DbManager db = DatabaseOpenHelper.getInstance();
            db.delete(Live.class);
            db.save(live);
        } catch (DbException e) {
            Log.i(TAG, "保存直播信息失败：" + e.getMessage());
        }
    }

    public static Live getLive() {
        Live live = null;
        try {
            DbManager db = DatabaseOpenHelper.getInstance();
            // Null when no row exists or when the read fails.
            live = db.findFirst(Live.class);
        } catch (DbException e) {
            Log.i(TAG, "获取直播信息失败：" + e.getMessage());
        }
        return live;
    }

    public static void clearLive() {
        try {
            DbManager db = DatabaseOpenHelper.getInstance();
            db.delete(Live.class);
        } catch (DbException e) {
            Log.i(TAG, "清除直播信息失败：" + e.getMessage());
        }
    }

    public static void saveTimeShifting(TimeShifting timeShifting) {
        try {
            DbManager db = DatabaseOpenHelper.getInstance();
            db.delete(TimeShifting.class);
            db.save(timeShifting);
        } catch (DbException e) {
            Log.i(TAG, "保存时移失败：" + e.getMessage());
        }
    }

    public static TimeShifting getTimeShifting() {
        TimeShifting timeShifting = null;
        try {
            DbManager db = DatabaseOpenHelper.getInstance();
            timeShifting = db.findFirst(TimeShifting.class);
        } catch (DbException e) {
            Log.i(TAG, "获取时移失败：" + e.getMessage());
        }
        return timeShifting;
    }

    public static void saveCaptionIndex(CaptionIndex captionIndex) {
        try {
            DbManager db = DatabaseOpenHelper.getInstance();
            db.delete(CaptionIndex.class);
            // The id is always set to 1 before saving, so the single row is rewritten under the
            // same key every time.
            captionIndex.setId(1);
            db.save(captionIndex);
        } catch (DbException e) {
            Log.i(TAG, "保存字幕位置失败：" + e.getMessage());
        }
    }

    public static int getCaptionIndex() {
        try {
            DbManager db = DatabaseOpenHelper.getInstance();
            CaptionIndex captionIndex = db.findFirst(CaptionIndex.class);
            if (captionIndex != null) {
                return captionIndex.getIndex();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Falls back to 0 when no index is stored or the read fails.
        return 0;
    }

    public static void saveCaptionSetting(CaptionSetting captionSetting) {
        try {
            DbManager db = DatabaseOpenHelper.getInstance();
            db.delete(CaptionSetting.class);
            db.save(captionSetting);
        } catch (DbException e) {
            Log.i(TAG, "保存字幕设置失败：" + e.getMessage());
        }
    }

    public static CaptionSetting getCaptionSetting() {
        CaptionSetting captionSetting = null;
        try {
            DbManager db = DatabaseOpenHelper.getInstance();
            captionSetting = db.findFirst(CaptionSetting.class);
        } catch (DbException e) {
            Log.i(TAG, "获取字幕设置失败：" + e.getMessage());
        }
        return captionSetting;
    }

    public static void saveCaption(List<Caption> caption) {
        try {
            DbManager db = DatabaseOpenHelper.getInstance();
            db.delete(Caption.class);
            db.save(caption);
            // Only reached when both the delete and the save succeed, so the flag follows what the
            // table now holds; an empty list sets it to false.
            GSYApplication.hasCaption = !caption.isEmpty();
        } catch (DbException e) {
            Log.i(TAG, "保存字幕失败：" + e.getMessage());
        }
    }

    public static List<Caption> getCaption() {
        List<Caption> caption = null;
        try {
            DbManager db = DatabaseOpenHelper.getInstance();
            // Null when the read fails; GSYApplication treats a null list the same as an empty
            // one.
            caption = db.findAll(Caption.class);
        } catch (DbException e) {
            Log.i(TAG, "获取字幕失败：" + e.getMessage());
        }
        return caption;
    }

    public static void clearCaption() {
        // Getting the instance sits outside the try because it declares no DbException.
        DbManager db = DatabaseOpenHelper.getInstance();
        try {
            // Captions and their settings are removed together; GSYApplication.hasCaption is not
            // changed here.
            db.delete(Caption.class);
            db.delete(CaptionSetting.class);
        } catch (DbException e) {
            Log.i(TAG, "清除字幕信息失败：" + e.getMessage());
        }
    }
}
