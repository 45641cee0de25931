/*
 * Treats the caption text rows as one replaceable set. Saving clears the table and writes the
 * given list in one transaction, reading loads every row, and clearing empties the table.
 */
package com.cydatia.tlmovie.dao.option;

import com.cydatia.tlmovie.dao.CaptionContentDao;
import com.cydatia.tlmovie.dao.GreenDaoManager;
import com.cydatia.tlmovie.entity.CaptionContent;

import java.util.List;

/**
 * 字幕内容表操作类
 */
public class CaptionContentOption {
    /**
     * 保存数据
     * @param contents
     */
    public static void saveCaptionContent(List<CaptionContent> contents) {
        CaptionContentDao dao = getCaptionContentDao();
        dao.deleteAll();        // 清空所有内容
        // saveInTx inserts entities without a key and updates those with one, all in a single
        // transaction. The deleteAll above is a separate step, so a failure here leaves the table
        // empty.
        dao.saveInTx(contents);
    }

    /**
     * 查询所有字幕
     * @return
     */
    public static List<CaptionContent> getCaptionSetting() {
        CaptionContentDao dao = getCaptionContentDao();
        // Loads every row with no filter; an empty table gives an empty list.
        return dao.loadAll();
    }

    /**
     * 清空字幕显示内容
     */
    public static void clearCaptionContent() {
        CaptionContentDao dao = getCaptionContentDao();
        dao.deleteAll();
    }

    private static CaptionContentDao getCaptionContentDao() {
        return GreenDaoManager.getInstance().getSession().getCaptionContentDao();
    }
}
