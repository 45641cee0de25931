/*
 * Replaces and reads the whole episode table through the shared greenDAO session.
 */
package com.cydatia.tlmovie.dao.option;

import com.cydatia.tlmovie.dao.EpisodeDao;
import com.cydatia.tlmovie.dao.GreenDaoManager;
import com.cydatia.tlmovie.entity.Episode;

import java.util.List;

public class EpisodeOption {
    /**
     * 保存节目信息集表
     * @param episodes
     */
    public static void saveEpisode(List<Episode> episodes) {
        // A null list returns without touching stored episodes, while an empty list still clears
        // the table.
        if (episodes == null) {
            return;
        }

        EpisodeDao dao = getEpisodeDao();
        // 先清空数据
        dao.deleteAll();
        dao.saveInTx(episodes);
    }

    /**
     * 获取剧集表
     */
    public static List<Episode> getEpisodes() {
        EpisodeDao dao = getEpisodeDao();
        // Returns every stored episode with no filter.
        return dao.loadAll();
    }

    private static EpisodeDao getEpisodeDao() {
        return GreenDaoManager.getInstance().getSession().getEpisodeDao();
    }
}
