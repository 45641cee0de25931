/*
 * Replaces and queries the stored carousel channel list through the shared greenDAO session from
 * GreenDaoManager. Saving wipes the whole table before writing the new list, and lookups go by
 * channel id.
 */
package com.cydatia.tlmovie.dao.option;

import com.cydatia.tlmovie.dao.CarouselChannelDao;
import com.cydatia.tlmovie.dao.GreenDaoManager;
import com.cydatia.tlmovie.entity.CarouselChannel;

import java.util.List;

/**
 * 轮播图频道表的操作类
 */
public class CaeouselChannelOption {
    /**
     * 保存频道
     * @param channels
     */
    public static void saveChannel(List<CarouselChannel> channels) {
        CarouselChannelDao dao = getCarouselChannelDao();
        // Every stored channel is removed first, so the table ends up holding only the given list.
        // This delete runs outside the saveInTx transaction.
        dao.deleteAll();
        dao.saveInTx(channels);
    }

    /**
     * 通过频道ID获取频道
     * @param id
     * @return
     */
    public static CarouselChannel getChannel(int id) {
        CarouselChannelDao dao = getCarouselChannelDao();
        // unique() returns null when no row has this channel id and throws when more than one
        // does.
        return dao.queryBuilder()
                .where(CarouselChannelDao.Properties.ChannelId.eq(id))
                .unique();
    }

    private static CarouselChannelDao getCarouselChannelDao() {
        return GreenDaoManager.getInstance().getSession().getCarouselChannelDao();
    }
}
