/*
 * Retrofit service that sends token, perpage, keywords and last_id as query parameters and parses
 * the reply as a MovieVipBean.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.http.bean.MovieVipBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiDemandVip {
    @GET("/api/app/3.0/videos")
    Call<MovieVipBean> getVipMovie(@Query("token") String token, @Query("perpage") int perpage, @Query("keywords") String keywords, @Query("last_id") int last_id);
}
