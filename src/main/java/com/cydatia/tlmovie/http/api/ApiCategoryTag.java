/*
 * Retrofit service that returns tag strings for a numeric category, which is sent as a query
 * parameter.
 */
package com.cydatia.tlmovie.http.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiCategoryTag {
    @GET("/api/app/2.0/categorytags")
    Call<List<String>> getCategoryTag(@Query("category") int category);
}
