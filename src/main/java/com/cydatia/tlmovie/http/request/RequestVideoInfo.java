/*
 * Fetches one film's details and episode list with the stored login token. On a code-0 response,
 * convertEpisode first saves the film's metadata through MovieOption, then builds one Episode for
 * each entry in the vod list. getVideoInfo saves those episodes through EpisodeOption and only
 * then passes them to the listener. The listener never sees the Movie object.
 */
package com.cydatia.tlmovie.http.request;

import android.content.Context;

import com.cydatia.tlmovie.dao.option.EpisodeOption;
import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.dao.option.MovieOption;
import com.cydatia.tlmovie.entity.Episode;
import com.cydatia.tlmovie.entity.Movie;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiMovieInfo;
import com.cydatia.tlmovie.http.bean.VideoBean;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 视频基本信息
 */
public class RequestVideoInfo {
    private ApiMovieInfo apiMovieInfo;
    private OnRequestResultListener resultListener;

    public RequestVideoInfo(OnRequestResultListener listener) {
        this.resultListener = listener;
        apiMovieInfo = ApiRequest.getInstance().create(ApiMovieInfo.class);
    }

    /**
     * 影片详细信息
     */
    public void getVideoInfo(Context context, int movieId) {
        String token = LoginOption.getToken(context);
        // The token and film id are sent as given; the token is not checked for empty here.
        apiMovieInfo.getVideoInfo(token, movieId)
                .enqueue(new Callback<VideoBean>() {
                    @Override
                    public void onResponse(Call<VideoBean> call, Response<VideoBean> response) {
                        VideoBean videoBean = response.body();
                        // A null body or a missing listener ends the call with no callback, and in
                        // that case nothing is saved either.
                        if (videoBean == null || resultListener == null) {
                            return;
                        }

                        // A non-zero code produces no callback at all, neither success nor
                        // failure.
                        if (videoBean.getCode() == 0) {
                            List<Episode> episodes = convertEpisode(videoBean);
                            //保存剧集信息
                            EpisodeOption.saveEpisode(episodes);
                            // The listener is told only after the episodes are saved.
                            resultListener.onRequestSuccess(episodes);
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoBean> call, Throwable t) {
                        if (resultListener != null) {
                            resultListener.onRequestFail(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Returns the episodes but also saves the Movie, so calling it writes to storage even when the
     * vod list is missing.
     */
    private List<Episode> convertEpisode(VideoBean videoBean) {
        Movie movie = new Movie();
        movie.setMovieId(videoBean.getId());
        movie.setName(videoBean.getName());
        movie.setRank(videoBean.getRank());
        movie.setPlaytimes(videoBean.getPlaytimes());
        movie.setPoster(videoBean.getPoster());
        // The description comes from the body's abstractX field.
        movie.setDescription(videoBean.getAbstractX());
        movie.setTags(videoBean.getTags());
        movie.setDirector(videoBean.getDirector());
        movie.setActor(videoBean.getActor());
        movie.setRegion(videoBean.getRegion());
        movie.setYear(videoBean.getYear());

        MovieOption.saveMovie(movie);

        List<Episode> episodes = new ArrayList<>();
        List<VideoBean.VodlistBean> videos = videoBean.getVodlist();
        // A null vod list still leaves the movie saved and yields an empty episode list, which is
        // then saved and reported as success.
        if (videos == null) {
            return episodes;
        }

        Episode episode;
        for (VideoBean.VodlistBean video : videos) {
            // Each episode keeps only its title and URL, in server order.
            episode = new Episode(video.getTitle(), video.getUrl());
            episodes.add(episode);
        }
        return episodes;
    }
}
