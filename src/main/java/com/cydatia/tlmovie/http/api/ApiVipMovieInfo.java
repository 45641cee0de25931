/*
 * Retrofit service that fetches one VIP video's details by id, also sending the token; the reply
 * is parsed as a VipMovieInfoBean.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.http.bean.VipMovieInfoBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * desc: 根据VodId获取vip视频信息
 */
public interface ApiVipMovieInfo {
    @GET("/api/app/3.0/video/detail")
    Call<VipMovieInfoBean> getVideoInfo(@Query("token") String token, @Query("id") int id);
}
