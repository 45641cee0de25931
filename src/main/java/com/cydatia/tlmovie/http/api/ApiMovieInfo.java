/*
 * Retrofit service that fetches one video's details by vodid, also sending the token as a query
 * parameter.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.http.bean.VideoBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiMovieInfo {
    @GET("/api/app/2.0/vodinfo")
    Call<VideoBean> getVideoInfo(@Query("token") String token, @Query("vodid") int vodId);
}
