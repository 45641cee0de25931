/*
 * Retrofit service that fetches live captions as a LiveCaptionBean, sending the token as a query
 * parameter.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.http.bean.LiveCaptionBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiLiveCaption {
    @GET("/api/app/3.0/livecaptions")
    Call<LiveCaptionBean> getLiveCaption(@Query("token") String token);
}
