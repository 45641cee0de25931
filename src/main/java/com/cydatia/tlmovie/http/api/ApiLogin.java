/*
 * Retrofit service that logs in with a GET request, sending username, MAC address, network type
 * and client as query parameters and parsing a LoginBean.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.http.bean.LoginBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiLogin {
    @GET("/api/app/2.0/userlogin")
    Call<LoginBean> requestLogin(@Query("username") String username, @Query("mac_address") String macAddress, @Query("net_type") String networkType, @Query("client") String client);
}
