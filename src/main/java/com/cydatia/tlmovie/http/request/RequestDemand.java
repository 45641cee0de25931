/*
 * Loads one page of the on-demand movie list and reports the converted Movie list with the
 * server's page count. The list is filtered by category and by an optional keyword, tag, region,
 * year and order. getDemand builds the URL and enqueues it. The callback maps each raw item to a
 * Movie through convertMovie.
 */
package com.cydatia.tlmovie.http.request;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.cydatia.tlmovie.entity.Movie;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiDemand;
import com.cydatia.tlmovie.http.bean.MovieBean;
import com.cydatia.tlmovie.http.listener.OnRequestResultPageListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestDemand {
    private ApiDemand apiDemand;
    private OnRequestResultPageListener resultListener;

    public RequestDemand(OnRequestResultPageListener resultListener) {
        this.resultListener = resultListener;

        apiDemand = ApiRequest.getInstance().create(ApiDemand.class);
    }

    /**
     * Builds the relative vodlist URL by hand with a fixed page size of 20. Empty strings and a
     * non-positive fyear leave their filter out; words, tag and region are URL-encoded. For
     * example, page 2, category 1, tag "x" and fyear 0 give
     * "/api/app/2.0/vodlist?page=2&perpage=20&category=1&tag=x".
     */
    public void getDemand(int page, String sname, int currentCategory, String tag, String region, int fyear, String order) {
        // category is always sent, even when it is 0 or negative, unlike fyear, which is left out
        // when it is not positive.
        String url = "/api/app/2.0/vodlist?page=" + page + "&perpage=20" + "&category=" + currentCategory;
        if (!TextUtils.isEmpty(sname)) {
            // Uri.encode percent-encodes spaces and non-ASCII text as UTF-8, so a Chinese keyword
            // goes out as escaped bytes.
            url += "&keywords=" + Uri.encode(sname);
        }
        if (!TextUtils.isEmpty(tag)) {
            url += ("&tag=" + Uri.encode(tag));
        }
        if (!TextUtils.isEmpty(region)) {
            url += ("&region=" + Uri.encode(region));
        }
        if (fyear > 0) {
            url += ("&year=" + fyear);
        }
        if (!TextUtils.isEmpty(order)) {
            url += ("&order=" + order);
        }
        // Logs the finished relative URL before sending, which shows exactly which filters were
        // applied.
        Log.i("xing", "电影url：" + url);

        apiDemand.getDemand(url).enqueue(new Callback<MovieBean>() {
            @Override
            public void onResponse(Call<MovieBean> call, Response<MovieBean> response) {
                MovieBean movieBean = response.body();
                if (movieBean == null || resultListener == null) {
                    return;
                }
                // pages comes straight from the body and is not compared with the page requested,
                // so stopping at the last page is left to the caller.
                resultListener.onRequestSuccess(convertMovie(movieBean), movieBean.getPages());
            }

            @Override
            public void onFailure(Call<MovieBean> call, Throwable t) {
                if (resultListener != null) {
                    resultListener.onRequestFail(t.getMessage());
                }
            }
        });
    }

    /**
     * 点播影片列表转换
     */
    private List<Movie> convertMovie(MovieBean movieBean) {
        // Copies the fields one by one in server order, and the description comes from the item's
        // getAbstractX value. getItems is iterated without a null check.
        List<Movie> list = new ArrayList<>();
        for (MovieBean.ItemsBean item : movieBean.getItems()) {
            Movie movie = new Movie();
            movie.setMovieId(item.getId());
            movie.setName(item.getName());
            movie.setPoster(item.getPoster());
            movie.setRank(item.getRank());
            movie.setCategory(item.getCategory());
            movie.setDescription(item.getAbstractX());
            movie.setTags(item.getTags());
            movie.setActor(item.getActor());
            movie.setRegion(item.getRegion());
            movie.setYear(item.getYear());
            movie.setDirector(item.getDirector());
            movie.setTotalsize(item.getTotalsize());
            movie.setPlaytimes(item.getPlaytimes());
            movie.setLatest(item.getLatest());

            list.add(movie);
        }
        return list;
    }
}
