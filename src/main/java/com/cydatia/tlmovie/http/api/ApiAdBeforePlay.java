/*
 * Retrofit service that fetches the pre-playback ad as a SplashAd, sending the token as a query
 * parameter.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.entity.SplashAd;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiAdBeforePlay {
    @GET("/api/app/3.0/adsbeforeplay")
    Call<SplashAd> getAdBeforePlay(@Query("token") String token);
}
