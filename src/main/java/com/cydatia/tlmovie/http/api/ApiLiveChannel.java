/*
 * Retrofit service that sends the token and a type string as query parameters; the reply is parsed
 * as a LiveChannelBean.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.http.bean.LiveChannelBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * desc: 获取直播频道列表
 */
public interface ApiLiveChannel {
    @GET("/api/app/3.0/livechannels")
    Call<LiveChannelBean> getLiveChannel(@Query("token") String token, @Query("type") String type);
}
