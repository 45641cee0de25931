/*
 * Retrofit service that asks the server for update data, sending the integer version as a query
 * parameter.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.http.bean.UpdateBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiCheckUpdate {
    @GET("/api/app/3.0/updatemobile")
    Call<UpdateBean> checkUpdate(@Query("version") int version);
}
