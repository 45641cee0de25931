/*
 * Keeps a list of region names, one saved object per name. Saving appends, reading loads every
 * row, and clearing removes them all.
 */
package com.cydatia.tlmovie.dao.option;

import com.cydatia.tlmovie.dao.GreenDaoManager;
import com.cydatia.tlmovie.dao.RegionDao;
import com.cydatia.tlmovie.entity.Region;

import java.util.List;

/**
 * 地区表操作类
 */
public class RegionOption {
    /**
     * 保存地区
     * @param regions
     */
    public static void saveRegion(List<String> regions) {
        RegionDao dao = getRegionDao();

        // Nothing is deleted first, so existing rows stay unless clearRegion runs before this.
        // Each name is its own save call, not part of one transaction.
        for (String name : regions) {
            dao.save(new Region(name));
        }
    }

    /**
     * 获取地区列表
     * @return
     */
    public static List<Region> getRegion() {
        RegionDao dao = getRegionDao();
        return dao.loadAll();
    }

    /**
     * 清空地区表
     */
    public static void clearRegion() {
        RegionDao dao = getRegionDao();
        dao.deleteAll();
    }

    private static RegionDao getRegionDao() {
        return GreenDaoManager.getInstance().getSession().getRegionDao();
    }
}
