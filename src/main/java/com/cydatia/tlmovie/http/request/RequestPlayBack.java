/*
 * Fetches the replay list for one channel, flattens it, then both reports it and stores it. The
 * response is a map from string keys to lists of PlayBack. getPlayBack merges every non-empty list
 * into one, stamps each entry with the channel name, passes the list to the listener and then
 * saves it through PlayBackOption.
 */
package com.cydatia.tlmovie.http.request;

import android.util.Log;

import com.cydatia.tlmovie.dao.option.PlayBackOption;
import com.cydatia.tlmovie.entity.PlayBack;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiPlayBack;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 回看
 */
public class RequestPlayBack {
    private ApiPlayBack apiPlayBack;
    private OnRequestResultListener resultListener;

    public RequestPlayBack(OnRequestResultListener listener) {
        this.resultListener = listener;
        apiPlayBack = ApiRequest.getInstance().create(ApiPlayBack.class);
    }

    /**
     * 请求回看列表
     */
    public void getPlayBack(final String channelName) {
        Log.e("liux", "getPlayBack channelName =" + channelName);
        apiPlayBack.getPlayBack(channelName)
                .enqueue(new Callback<Map<String, List<PlayBack>>>() {
                    @Override
                    public void onResponse(Call<Map<String, List<PlayBack>>> call, Response<Map<String, List<PlayBack>>> response) {
                        Map<String, List<PlayBack>> map = response.body();
                        // A null body ends the call without notifying the listener.
                        if (map == null) {
                            return;
                        }

                        List<PlayBack> playBacks = new ArrayList<>();
                        // Lists are merged in the map's iteration order, and null or empty lists
                        // are skipped, so {"a":[x,y],"b":[]} yields [x,y]. Looking the value up by
                        // key returns the same list as the entry's value.
                        for (Map.Entry<String, List<PlayBack>> entry : map.entrySet()) {
                            List<PlayBack> items = map.get(entry.getKey());
                            if (items == null || items.size() == 0) {
                                continue;
                            }

                            playBacks.addAll(items);
                        }

                        // Every entry's id is overwritten with the requested channel name, which
                        // ties the saved entries to that channel.
                        for (int i = 0; i < playBacks.size(); i++) {
                            playBacks.get(i).setId(channelName);
                        }

                        // The listener receives the list before it is saved.
                        resultListener.onRequestSuccess(playBacks);

                        PlayBackOption.savePlayBack(playBacks);
                    }

                    @Override
                    public void onFailure(Call<Map<String, List<PlayBack>>> call, Throwable t) {
                        if (resultListener != null) {
                            resultListener.onRequestFail(t.getMessage());
                        }
                    }
                });
    }
}
