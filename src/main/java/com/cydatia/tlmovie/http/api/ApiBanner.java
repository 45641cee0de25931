/*
 * Retrofit service that requests the banner data as a BannerBean, sending the token as a query
 * parameter.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.http.bean.BannerBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * desc: 点播轮播图
 */
public interface ApiBanner {
    @GET("/api/app/3.0/indexrotations")
    Call<BannerBean> requestBanner(@Query("token") String token);
}
