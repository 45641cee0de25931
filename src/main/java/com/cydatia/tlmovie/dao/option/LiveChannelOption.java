/*
 * Replaces the live channel table wholesale. Lookups go either by channel type id, which can match
 * many rows, or by channel id, which gives a single row.
 */
package com.cydatia.tlmovie.dao.option;

import com.cydatia.tlmovie.dao.GreenDaoManager;
import com.cydatia.tlmovie.dao.LiveChannelDao;
import com.cydatia.tlmovie.entity.LiveChannel;

import java.util.List;

public class LiveChannelOption {

    public static void saveChannels(List<LiveChannel> channels) {
        LiveChannelDao liveChannelDao = getLiveChannelDao();
        // Every channel is cleared before saving, so channels missing from the new list disappear.
        liveChannelDao.deleteAll();
        liveChannelDao.saveInTx(channels);
    }

    public static List<LiveChannel> queryChannelByTypeId(int typeId) {
        LiveChannelDao liveChannelDao = getLiveChannelDao();
        // Returns an empty list when no channel has this type id.
        return liveChannelDao.queryBuilder().where(LiveChannelDao.Properties.ChannelTypeId.eq(typeId)).list();
    }

    public static LiveChannel queryChannelById(int channedId) {
        LiveChannelDao liveChannelDao = getLiveChannelDao();
        // unique() returns null when nothing matches and throws when two rows share this channel
        // id.
        return liveChannelDao.queryBuilder().where(LiveChannelDao.Properties.ChannelId.eq(channedId)).unique();
    }

    private static LiveChannelDao getLiveChannelDao() {
        return GreenDaoManager.getInstance().getSession().getLiveChannelDao();
    }
}
