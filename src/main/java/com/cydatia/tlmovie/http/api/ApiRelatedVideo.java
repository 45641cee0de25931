/*
 * Retrofit service that returns a list of RelatedVideo entries, sending the vodid as a query
 * parameter.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.entity.RelatedVideo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * desc: 根据VodId获取相关视频列表
 */
public interface ApiRelatedVideo {
    @GET("/api/app/2.0/relatedvods")
    Call<List<RelatedVideo>> getRelatedVideo(@Query("vodid") int vodId);
}
