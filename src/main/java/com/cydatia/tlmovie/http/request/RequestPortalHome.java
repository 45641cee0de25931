/*
 * Fetches the home portal recommendations with the stored login token and hands them to the
 * listener as Recommend entries. getPortalHome sends the request asynchronously, and
 * convertRecommend maps each item in order. Results are not stored.
 */
package com.cydatia.tlmovie.http.request;

import android.content.Context;

import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.entity.Recommend;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiRecommendMovie;
import com.cydatia.tlmovie.http.bean.RecommendBean;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.cydatia.tlmovie.utils.LToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestPortalHome {
    /**
     * Simple class name, used as the log tag for failures.
     */
    private final String TAG = getClass().getSimpleName();

    private ApiRecommendMovie apiRecommendMovie;
    private OnRequestResultListener resultListener;

    public RequestPortalHome(OnRequestResultListener listener) {
        this.resultListener = listener;
        apiRecommendMovie = ApiRequest.getInstance().create(ApiRecommendMovie.class);
    }

    /**
     * 获取推荐信息
     */
    public void getPortalHome(Context context) {
        String token = LoginOption.getToken(context);
        apiRecommendMovie.getPortalHome(token)
                .enqueue(new Callback<RecommendBean>() {
                    @Override
                    public void onResponse(Call<RecommendBean> call, Response<RecommendBean> response) {
                        RecommendBean portalHome = response.body();
                        // A null body, as with an HTTP error, or a missing listener ends the call
                        // with no callback.
                        if (portalHome == null || resultListener == null) {
                            return;
                        }

                        List<RecommendBean.ItemsBean> portalHomes = portalHome.getItems();
                        // A body without an items list also produces no callback; an empty list
                        // gives success with an empty result.
                        if (portalHomes != null) {
                            List<Recommend> movies = convertRecommend(portalHomes);
                            resultListener.onRequestSuccess(movies);
                        }
                    }

                    @Override
                    public void onFailure(Call<RecommendBean> call, Throwable t) {
                        if (resultListener != null) {
                            resultListener.onRequestFail(t.getMessage());
                        }

                        // Failures are logged through LToast whether or not a listener is set.
                        LToast.log(TAG, "推荐信息请求失败：" + t.getMessage());
                    }
                });
    }

    private List<Recommend> convertRecommend(List<RecommendBean.ItemsBean> portalHomes) {
        List<Recommend> movies = new ArrayList<>();
        Recommend recommend;
        for (RecommendBean.ItemsBean movie : portalHomes) {
            // Constructor arguments are, in order: vodid, cid, category, name, poster.
            recommend = new Recommend(movie.getVodid(), movie.getCid(), movie.getCategory(),
                    movie.getName(), movie.getPoster());
            movies.add(recommend);
        }

        return movies;
    }
}
