/*
 * Retrofit service that fetches the startup ad as a SplashAdBean and takes no parameters.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.http.bean.SplashAdBean;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * desc: 请求闪屏广告
 */
public interface ApiSplashAd {
    @GET("/api/mobile/startup")
    Call<SplashAdBean> getSplashAd();
}
