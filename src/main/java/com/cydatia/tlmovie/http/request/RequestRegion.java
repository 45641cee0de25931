/*
 * Fetches the region list over Retrofit and stores it through RegionOption instead of returning
 * it. The call runs asynchronously, so stored regions change some time after getRegion returns. On
 * failure, or on an empty reply, the stored list stays as it was.
 */
package com.cydatia.tlmovie.http.request;

import android.util.Log;

import com.cydatia.tlmovie.dao.option.RegionOption;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiRegion;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求地区列表; the regions reach callers only through RegionOption.
 */
public class RequestRegion {
    /**
     * A Retrofit proxy built once per instance and reused for each call.
     */
    private ApiRegion apiRegion;

    public RequestRegion() {
        // Built through the shared ApiRequest instance, so it uses that instance's base address
        // and converters.
        apiRegion = ApiRequest.getInstance().create(ApiRegion.class);
    }

    public void getRegion() {
        // enqueue returns at once; the callback runs later with the result.
        apiRegion.getRegion().enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                // Retrofit also lands non-2xx replies here, where body() is null, so the null
                // check covers HTTP errors too.
                List<String> body = response.body();
                // A null or empty list leaves the stored regions as they were.
                if (body != null && body.size() > 0) {
                    // Clearing first means the new list replaces the old one instead of being
                    // mixed into it.
                    RegionOption.clearRegion();
                    RegionOption.saveRegion(body);
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                // Only logs; no retry is made and the stored regions stay unchanged.
                Log.i("RequestRegion", "获取地区失败:" + t.getMessage());
            }
        });
    }
}
