/*
 * Stores program playback entries and reads them back by id. A null or empty list leaves stored
 * data as it is, while a non-empty list replaces the whole table.
 */
package com.cydatia.tlmovie.dao.option;

import com.cydatia.tlmovie.dao.GreenDaoManager;
import com.cydatia.tlmovie.dao.PlayBackDao;
import com.cydatia.tlmovie.entity.PlayBack;

import java.util.List;

public class PlayBackOption {
    /**
     * 保存节目单回看
     * @param playBacks
     */
    public static void savePlayBack(List<PlayBack> playBacks) {
        // Returning early keeps the previous playback data when nothing new arrives.
        if (playBacks == null || playBacks.size() == 0) {
            return;
        }

        PlayBackDao dao = getPlayBackDao();
        //先删除与第一条同ID的回看数据，再清空整表
        List<PlayBack> list = dao.queryBuilder()
                .where(PlayBackDao.Properties.Id.eq(playBacks.get(0).getId()))
                .list();
        dao.deleteInTx(list);
        // deleteAll clears every row regardless of id, so after the call only the given list
        // remains.
        dao.deleteAll();
        dao.saveInTx(playBacks);
    }

    /**
     * 获取节目回看
     * @param id
     * @return
     */
    public static List<PlayBack> getPlayBack(String id) {
        PlayBackDao dao = getPlayBackDao();
        // Can return several rows, because the query ends with list() rather than unique().
        return dao.queryBuilder()
                .where(PlayBackDao.Properties.Id.eq(id))
                .list();
    }

    private static PlayBackDao getPlayBackDao() {
        return GreenDaoManager.getInstance().getSession().getPlayBackDao();
    }
}
