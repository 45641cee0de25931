/*
 * Stores program forecasts per carousel channel. Saving replaces only the rows of one channel,
 * taken from the first list element, and reading filters by channel id.
 */
package com.cydatia.tlmovie.dao.option;

import com.cydatia.tlmovie.dao.CarouselChannelContentDao;
import com.cydatia.tlmovie.dao.GreenDaoManager;
import com.cydatia.tlmovie.entity.CarouselChannelContent;

import java.util.List;

/**
 * 轮播图频道预告表操作类
 */
public class CarouselChannelContentOption {
    /**
     * 保存节目预告
     * @param contents
     */
    public static void saveChannelForecast(List<CarouselChannelContent> contents) {
        // A null or empty list returns before any delete, so stored forecasts stay untouched.
        if (contents == null || contents.size() == 0) {
            return;
        }

        CarouselChannelContentDao dao = getCarouselChannelContentDao();
        //先删除该频道下的所有预告
        List<CarouselChannelContent> list = dao.queryBuilder()
                .where(CarouselChannelContentDao.Properties.ChannelId.eq(contents.get(0).getChannelId()))
                .list();
        dao.deleteInTx(list);

        // The delete and this save run as two separate transactions.
        dao.saveInTx(contents);
    }

    /**
     * 获取节目预告
     * @param channelId
     * @return
     */
    public static List<CarouselChannelContent> getForecast(int channelId) {
        CarouselChannelContentDao dao = getCarouselChannelContentDao();
        // Returns an empty list when the channel has no stored forecast.
        return dao.queryBuilder().where(CarouselChannelContentDao.Properties.ChannelId.eq(channelId))
                .list();
    }

    private static CarouselChannelContentDao getCarouselChannelContentDao() {
        return GreenDaoManager.getInstance().getSession().getCarouselChannelContentDao();
    }
}
