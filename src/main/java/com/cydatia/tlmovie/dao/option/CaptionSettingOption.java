/*
 * Stores at most one caption setting. Saving deletes every row before writing the given object,
 * and reading returns that row or null.
 */
package com.cydatia.tlmovie.dao.option;

import com.cydatia.tlmovie.dao.CaptionSettingDao;
import com.cydatia.tlmovie.dao.GreenDaoManager;
import com.cydatia.tlmovie.entity.CaptionSetting;

import java.util.List;

/**
 * 字幕设置表操作类
 */
public class CaptionSettingOption {

    /**
     * 保存字幕信息
     * @param setting
     */
    public static void saveCaptionSetting(CaptionSetting setting) {
        CaptionSettingDao dao = getCaptionSettingDao();
        dao.deleteAll();        // 清空所有内容
        dao.save(setting);
    }

    /**
     * 查询所有字幕
     * @return
     */
    public static CaptionSetting getCaptionSetting() {
        CaptionSettingDao dao = getCaptionSettingDao();
        List<CaptionSetting> list = dao.loadAll();
        // Only the first loaded row is returned, and null comes back when the table is empty.
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 清空字幕显示内容
     */
    public static void clearCaptionSetting() {
        // After this call getCaptionSetting returns null until something is saved again.
        CaptionSettingDao dao = getCaptionSettingDao();
        dao.deleteAll();
    }

    private static CaptionSettingDao getCaptionSettingDao() {
        return GreenDaoManager.getInstance().getSession().getCaptionSettingDao();
    }
}
