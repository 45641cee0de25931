/*
 * Stores the ad shown before playback. Saving adds a row without clearing the table, reading
 * returns the first loaded row or null, and clearing empties the table.
 */
package com.cydatia.tlmovie.dao.option;

import com.cydatia.tlmovie.dao.GreenDaoManager;
import com.cydatia.tlmovie.dao.SplashAdDao;
import com.cydatia.tlmovie.entity.SplashAd;

import java.util.List;

/**
 * 广告表操作类
 */
public class SplashAdOption {
    /**
     * 获取广告数据
     * @return 返回广告信息
     */
    public static SplashAd getAdBeforePlay() {
        SplashAdDao dao = getSplashAdDao();
        List<SplashAd> all = dao.loadAll();
        // If several rows are present, the one loadAll lists first is returned; an empty table
        // gives null.
        if (all != null && all.size() > 0) {
            return all.get(0);
        }
        return null;
    }

    /**
     * 保存广告数据
     * @param ad
     */
    public static void saveAdBeforePlay(SplashAd ad) {
        // The table is not cleared here, so calling clearAdBeforePlay first is what ensures
        // getAdBeforePlay returns this ad.
        getSplashAdDao().save(ad);
    }

    /**
     * 清空广告表
     */
    public static void clearAdBeforePlay() {
        getSplashAdDao().deleteAll();
    }

    private static SplashAdDao getSplashAdDao() {
        return GreenDaoManager.getInstance().getSession().getSplashAdDao();
    }
}
