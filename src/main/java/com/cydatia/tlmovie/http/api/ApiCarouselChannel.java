/*
 * Retrofit service that fetches the carousel channels as a CarouselChannelBean, sending the token
 * as a query parameter.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.http.bean.CarouselChannelBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiCarouselChannel {
    @GET("/api/app/3.0/lunbo")
    Call<CarouselChannelBean> getCarouselChannel(@Query("token") String token);
}
