/*
 * Fetches the carousel channel list and stores each channel's programme forecast and the channel
 * list through the two option classes. It then passes the channel list to the listener. The
 * conversion writes to storage as a side effect, so storage changes only when a listener is set,
 * because the callback returns early without one.
 */
package com.cydatia.tlmovie.http.request;

import android.content.Context;

import com.cydatia.tlmovie.dao.option.CaeouselChannelOption;
import com.cydatia.tlmovie.dao.option.CarouselChannelContentOption;
import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.entity.CarouselChannel;
import com.cydatia.tlmovie.entity.CarouselChannelContent;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiCarouselChannel;
import com.cydatia.tlmovie.http.bean.CarouselChannelBean;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestCarouselChannel {
    private ApiCarouselChannel apiCarouselChannel;
    private OnRequestResultListener resultListener;

    public RequestCarouselChannel(OnRequestResultListener resultListener) {
        this.resultListener = resultListener;

        apiCarouselChannel = ApiRequest.getInstance().create(ApiCarouselChannel.class);
    }

    public void getCarouselChannel(Context context) {
        String token = LoginOption.getToken(context);
        apiCarouselChannel.getCarouselChannel(token).enqueue(new Callback<CarouselChannelBean>() {
            @Override
            public void onResponse(Call<CarouselChannelBean> call, Response<CarouselChannelBean> response) {
                CarouselChannelBean channelBean = response.body();
                if (channelBean == null || resultListener == null) {
                    return;
                }
                // Unlike the banner request, a total of 0 passes this check, so the listener can
                // receive an empty list; a negative total sends nothing at all.
                if (channelBean.getTotal() >= 0) {
                    resultListener.onRequestSuccess(convertCarouselChannel(channelBean));
                }
            }

            @Override
            public void onFailure(Call<CarouselChannelBean> call, Throwable t) {
                if (resultListener != null) {
                    resultListener.onRequestFail(t.getMessage());
                }
            }
        });
    }

    /**
     * 轮播频道
     */
    private List<CarouselChannel> convertCarouselChannel(CarouselChannelBean channelBean) {
        // Builds one CarouselChannel per item, and for each item a list of CarouselChannelContent
        // rows tagged with that channel's id. For example, channel A (id 1, two contents) and
        // channel B (id 2, one content) save a forecast of two rows, then one row, and finally
        // save [1 A, 2 B] as the channel list.
        List<CarouselChannel> list = new ArrayList<>();
        List<CarouselChannelBean.ItemsBean> items = channelBean.getItems();
        if (items != null && items.size() != 0) {                 // 有轮播的频道

            for (CarouselChannelBean.ItemsBean item : items) {
                List<CarouselChannelBean.ItemsBean.ContentBean> content = item.getContent();
                List<CarouselChannelContent> carouselChannelContents = new ArrayList<>();
                // getContent is iterated without a null check, so each item is expected to carry a
                // content list, which may be empty.
                for (CarouselChannelBean.ItemsBean.ContentBean bean : content) {
                    carouselChannelContents.add(new CarouselChannelContent(item.getId(),
                            bean.getIndex(), bean.getName(), bean.getUrl()));
                }
                // Runs once per channel inside the loop, so the forecasts are written before the
                // channel list itself is saved.
                CarouselChannelContentOption.saveChannelForecast(carouselChannelContents);               // 保存轮播频道的节目预告

                list.add(new CarouselChannel(item.getId(), item.getName()));
            }
            // Reached only with at least one item; a null or empty items list returns an empty
            // list and leaves the stored channels untouched.
            CaeouselChannelOption.saveChannel(list);
            return list;
        }
        return list;
    }
}
