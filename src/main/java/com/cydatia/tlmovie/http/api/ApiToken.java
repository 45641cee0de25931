/*
 * Retrofit service that sends the token to the heartbeat endpoint and parses the reply as a
 * TokenBean.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.http.bean.TokenBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiToken {
    @GET("/api/app/2.0/heartbeat")
    Call<TokenBean> getHeartbeat(@Query("token") String token);
}
