/*
 * Retrofit service that fetches guide data for the given name as a query parameter and parses it
 * as a LiveForecastBean.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.http.bean.LiveForecastBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiLiveForecast {
    @GET("/api/app/3.0/epg")
    Call<LiveForecastBean> getLiveForecast(@Query("name") String name);
}
