/*
 * Fetches the tag strings for one category and stores them under that category through
 * CategoryTagOption.saveRegion. The listener only learns that the request finished: the success
 * callback on a response always carries null, so callers read the tags back from storage.
 */
package com.cydatia.tlmovie.http.request;

import com.cydatia.tlmovie.dao.option.CategoryTagOption;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiCategoryTag;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestCategoryTag {
    private ApiCategoryTag apiCategoryTag;
    private OnRequestResultListener resultListener;

    public RequestCategoryTag(OnRequestResultListener resultListener) {
        this.resultListener = resultListener;

        apiCategoryTag = ApiRequest.getInstance().create(ApiCategoryTag.class);
    }

    public void getCategoryTag(int category) {
        apiCategoryTag.getCategoryTag(category).enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                List<String> body = response.body();
                // A null or empty list leaves the stored tags for this category as they were, yet
                // success is still reported below.
                if (body != null && body.size() > 0) {
                    // category is the method parameter captured by the callback, so the tags are
                    // stored under the category that was requested, even if another call has
                    // started since.
                    CategoryTagOption.saveRegion(category, body);
                }
                if (resultListener != null) {
                    resultListener.onRequestSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                if (resultListener != null) {
                    resultListener.onRequestFail(t.getMessage());
                }
            }
        });
    }
}
