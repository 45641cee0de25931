/*
 * Retrofit service whose request URL comes entirely from the caller through @Url; the reply is
 * parsed as a MovieBean.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.http.bean.MovieBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiDemand {
    @GET
    Call<MovieBean> getDemand(@Url String url);
}
