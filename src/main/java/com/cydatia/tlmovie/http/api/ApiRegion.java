/*
 * Retrofit service that returns the region list as plain strings and takes no parameters.
 */
package com.cydatia.tlmovie.http.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiRegion {
    @GET("/api/app/2.0/regions")
    Call<List<String>> getRegion();
}
