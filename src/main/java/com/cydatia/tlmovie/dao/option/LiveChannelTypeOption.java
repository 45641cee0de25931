/*
 * Replaces the full list of live channel types and reads it back through the shared greenDAO
 * session.
 */
package com.cydatia.tlmovie.dao.option;

import com.cydatia.tlmovie.dao.GreenDaoManager;
import com.cydatia.tlmovie.dao.LiveTypeDao;
import com.cydatia.tlmovie.entity.LiveType;

import java.util.List;

public class LiveChannelTypeOption {

    public static void saveChannelType(List<LiveType> liveTypes) {
        LiveTypeDao liveTypeDao = getLiveTypeDao();
        // Removing every type first makes the stored list match the argument; this delete is not
        // part of the saveInTx transaction.
        liveTypeDao.deleteAll();
        liveTypeDao.saveInTx(liveTypes);
    }

    public static List<LiveType> queryAllTypes() {
        LiveTypeDao liveTypeDao = getLiveTypeDao();
        return liveTypeDao.loadAll();
    }

    private static LiveTypeDao getLiveTypeDao() {
        return GreenDaoManager.getInstance().getSession().getLiveTypeDao();
    }
}
