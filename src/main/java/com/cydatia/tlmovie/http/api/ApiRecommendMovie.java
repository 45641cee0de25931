/*
 * Retrofit service that fetches the portal home data as a RecommendBean, sending the token as a
 * query parameter.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.http.bean.RecommendBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiRecommendMovie {
    @GET("/api/app/2.0/portalhome")
    Call<RecommendBean> getPortalHome(@Query("token") String token);
}
