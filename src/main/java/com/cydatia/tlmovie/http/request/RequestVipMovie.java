/*
 * Fetches one page of VIP on-demand films for a channel with the stored login token and passes
 * them to the listener as Movie entries. getVipMovie requests a fixed page size. On a code-0 body,
 * convertMovie copies each item's fields into a new Movie and marks it as VIP. Nothing is stored.
 */
package com.cydatia.tlmovie.http.request;

import android.content.Context;

import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.entity.Movie;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiDemandVip;
import com.cydatia.tlmovie.http.bean.MovieVipBean;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * VIP点播
 */
public class RequestVipMovie {
    private ApiDemandVip apiDemandVip;
    private OnRequestResultListener resultListener;

    public RequestVipMovie(OnRequestResultListener listener) {
        this.resultListener = listener;
        apiDemandVip = ApiRequest.getInstance().create(ApiDemandVip.class);
    }

    /**
     * 请求点播列表
     *
     * @param pageNum 页数
     */
    public void getVipMovie(Context context, String channelId, int pageNum) {
        // The page size is fixed at 20, so each page holds at most 20 films; how pageNum is
        // counted is up to the server.
        int pageSize = 20;
        String token = LoginOption.getToken(context);
        // Arguments are, in order: token, page size, channel id, page number.
        apiDemandVip.getVipMovie(token, pageSize, channelId, pageNum)
                .enqueue(new Callback<MovieVipBean>() {
                    @Override
                    public void onResponse(Call<MovieVipBean> call, Response<MovieVipBean> response) {
                        MovieVipBean movie = response.body();
                        // A null body or a missing listener ends the call without any callback.
                        if (movie == null || resultListener == null) {
                            return;
                        }

                        // A non-zero code is dropped silently; only transport failures reach
                        // onRequestFail.
                        if (movie.getCode() == 0) {
                            List<Movie> movies = convertMovie(movie);
                            resultListener.onRequestSuccess(movies);
                        }
                    }

                    @Override
                    public void onFailure(Call<MovieVipBean> call, Throwable t) {
                        if (resultListener != null) {
                            resultListener.onRequestFail(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Keeps the items' order and makes one Movie per item, so three items give three Movie
     * objects.
     */
    private List<Movie> convertMovie(MovieVipBean movieBean) {
        List<Movie> movies = new ArrayList<>();
        Movie movie;
        for (MovieVipBean.ItemsBean item : movieBean.getItems()) {
            movie = new Movie();
            movie.setMovieId(item.getId());
            movie.setName(item.getName());
            movie.setPoster(item.getPoster());
            movie.setCategory(item.getCategory());
            movie.setDescription(item.getDescription());
            movie.setTags(item.getTags());
            movie.setActor(item.getActor());
            movie.setRegion(item.getRegion());
            movie.setYear(item.getYear());
            // Every film from this endpoint is flagged as VIP here, whatever its item contains.
            movie.setVip(true);

            movies.add(movie);
        }

        return movies;
    }

}
