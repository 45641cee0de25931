/*
 * Fetches one VIP video's details and turns them into an episode list. getVideoInfo sends the
 * stored token and the id through Retrofit asynchronously. On a reply with code 0, convertEpisode
 * saves the movie metadata through MovieOption and builds the episodes, which are saved through
 * EpisodeOption and then handed to the listener given at construction. Every other outcome yields
 * no callback.
 */
package com.cydatia.tlmovie.http.request;

import android.content.Context;

import com.cydatia.tlmovie.dao.option.EpisodeOption;
import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.dao.option.MovieOption;
import com.cydatia.tlmovie.entity.Episode;
import com.cydatia.tlmovie.entity.Movie;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiVipMovieInfo;
import com.cydatia.tlmovie.http.bean.VipMovieInfoBean;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestVipVideoInfo {


     private OnRequestResultListener resultListener;

     private ApiVipMovieInfo apiVipMovieInfo;


     public RequestVipVideoInfo(OnRequestResultListener listener) {
          this.resultListener = listener;
          // The API proxy is built once per instance and reused by each request.
          apiVipMovieInfo = ApiRequest.getInstance().create(ApiVipMovieInfo.class);
     }


     public void getVideoInfo(Context context,int id) {

          String token = LoginOption.getToken(context);

          apiVipMovieInfo.getVideoInfo(token,id).enqueue(new Callback<VipMovieInfoBean>() {
               @Override
               public void onResponse(Call<VipMovieInfoBean> call, Response<VipMovieInfoBean> response) {

                    VipMovieInfoBean body = response.body();
                    // Retrofit gives a null body for non-2xx replies; in that case, or when there
                    // is no listener, nothing is saved.
                    if (body == null || resultListener == null){
                         return;
                    }
                    if (body.getCode() == 0){
                         List<Episode> list = convertEpisode(body);
                         // The list is saved before the listener sees it, and it may be empty when
                         // the reply lacks items or vodlist.
                         EpisodeOption.saveEpisode(list);
                         resultListener.onRequestSuccess(list);
                    }
               }

               // Network and parse failures are ignored, so the listener never learns of them.
               @Override
               public void onFailure(Call<VipMovieInfoBean> call, Throwable t) {
               }
          });
     }

     /**
      * Keeps the server's episode order; once items exists the movie is saved even if vodlist is
      * missing.
      */
     private List<Episode> convertEpisode(VipMovieInfoBean body) {

          List<Episode> episodes = new ArrayList<>();

          VipMovieInfoBean.ItemsBean items = body.getItems();
          if (items == null){
               return episodes;
          }

          //保存电影
          Movie movie = new Movie();
          movie.setMovieId(items.getId());
          movie.setName(items.getName());
          movie.setRank(items.getRank());
          movie.setPlaytimes(items.getPlaytimes());
          movie.setPoster(items.getPoster());
          movie.setDescription(items.getDescription());
          movie.setTags(items.getTags());
          movie.setActor(items.getActor());
          movie.setRegion(items.getRegion());
          movie.setYear(items.getYear());
          MovieOption.saveMovie(movie);
          List<VipMovieInfoBean.ItemsBean.VodlistBean> vodlist = items.getVodlist();
          if (vodlist == null){
               return episodes;
          }
          for (VipMovieInfoBean.ItemsBean.VodlistBean bean :vodlist) {
               // Each episode keeps only the entry's title and URL.
               Episode episode = new Episode(bean.getTitle(),bean.getUrl());
               episodes.add(episode);
          }
          return episodes;
     }
}
