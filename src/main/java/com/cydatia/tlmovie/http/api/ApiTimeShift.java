/*
 * Retrofit service whose single query parameter is fixed inside the path; the reply is parsed as a
 * TimeShiftBean.
 */
package com.cydatia.tlmovie.http.api;

import com.cydatia.tlmovie.http.bean.TimeShiftBean;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * desc: 获取直播时移配置
 */
public interface ApiTimeShift {
    @GET("/api/post_ngitv?o=get_livefwd_config")
    Call<TimeShiftBean> getTimeShift();
}
