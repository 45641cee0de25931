/*
 * Retrofit service that fetches playback entries for a channel ID. The JSON reply is an object
 * whose keys each map to a list of PlayBack.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.entity.PlayBack;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * desc: 获取直播回看列表
 */
public interface ApiPlayBack {
    @GET("/api/app/3.0/playbackwithepg")
    Call<Map<String, List<PlayBack>>> getPlayBack(@Query("id") String channelId);
}
