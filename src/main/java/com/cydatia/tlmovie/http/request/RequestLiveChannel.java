/*
 * Fetches the live channel catalogue for the stored login token and saves it locally instead of
 * handing it to the caller. getLiveChannel sends the request asynchronously through Retrofit. On a
 * usable response, convertLiveChannel turns each category into a LiveType row and each of its
 * channels into a LiveChannel row, then saves both lists through the option classes. The listener
 * only learns that the save finished: success carries null, so the data reaches callers only
 * through what was saved.
 */
package com.cydatia.tlmovie.http.request;

import android.content.Context;

import com.cydatia.tlmovie.dao.option.LiveChannelOption;
import com.cydatia.tlmovie.dao.option.LiveChannelTypeOption;
import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.entity.LiveChannel;
import com.cydatia.tlmovie.entity.LiveType;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiLiveChannel;
import com.cydatia.tlmovie.http.bean.LiveChannelBean;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestLiveChannel {
    /**
     * Retrofit proxy built by this instance's constructor from the shared ApiRequest factory.
     */
    private ApiLiveChannel apiLiveChannel;
    /**
     * May be null; every use inside the callbacks comes after a null check.
     */
    private OnRequestResultListener resultListener;

    public RequestLiveChannel(OnRequestResultListener listener) {
        this.resultListener = listener;
        apiLiveChannel = ApiRequest.getInstance().create(ApiLiveChannel.class);
    }

    /**
     * 获取频道列表
     */
    public void getLiveChannel(Context context) {
        String token = LoginOption.getToken(context);
        // The second argument is the fixed value "mobile" on every call; the token comes from
        // LoginOption and is not checked for empty here.
        apiLiveChannel.getLiveChannel(token, "mobile")
                .enqueue(new Callback<LiveChannelBean>() {
                    @Override
                    public void onResponse(Call<LiveChannelBean> call, Response<LiveChannelBean> response) {
                        LiveChannelBean channelBean = response.body();
                        // A null body (an HTTP error) is reported as a failure; with no listener
                        // nothing is called.
                        if (channelBean == null || resultListener == null) {
                            if (resultListener != null) {
                                resultListener.onRequestFail(response.message());
                            }
                            return;
                        }
                        List<LiveChannelBean.ItemsBean> channelBeans = channelBean.getItems();
                        // When the body has no items list, neither success nor failure is
                        // reported.
                        if (channelBeans != null) {
                            convertLiveChannel(channelBeans);
                            // Success is signalled only after convertLiveChannel has saved both
                            // lists.
                            resultListener.onRequestSuccess(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<LiveChannelBean> call, Throwable t) {
                        if (resultListener != null) {
                            resultListener.onRequestFail(t.getMessage());
                        }
                    }
                });
    }

    /**
     * 分类未分好类的频道
     */
    private void convertLiveChannel(List<LiveChannelBean.ItemsBean> liveChannels) {
        // Each category's id is copied onto every channel under it, so a category with id 5
        // holding two channels yields one LiveType(5, name) and two LiveChannel rows with category
        // id 5.
        List<LiveType> liveTypes = new ArrayList<>();
        List<LiveChannel> channels = new ArrayList<>();
        for (LiveChannelBean.ItemsBean item : liveChannels) {
            int categoryId = item.getId();
            liveTypes.add(new LiveType(categoryId, item.getName()));
            List<LiveChannelBean.ItemsBean.ChannelsBean> channelsBeans = item.getChannels();
            // Channels keep the server's order, both within a category and from one category to
            // the next.
            for (LiveChannelBean.ItemsBean.ChannelsBean c : channelsBeans) {
                channels.add(new LiveChannel(c.getId(), categoryId, c.getName(),
                        c.getChannel(), c.getUrl(), c.getSeek(), c.getPlayback(), c.getLogo()));
            }
        }

        // Both lists are saved only after the whole response is converted, so an exception partway
        // through saves nothing.
        LiveChannelTypeOption.saveChannelType(liveTypes);
        LiveChannelOption.saveChannels(channels);
    }
}
