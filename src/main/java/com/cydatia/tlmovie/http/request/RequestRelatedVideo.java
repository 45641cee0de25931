/*
 * Fetches the videos related to one video id and passes the server's list straight to the
 * listener, with no conversion or storage. The response body is the list itself. A null body
 * produces no callback, and a transport failure reports the exception message.
 */
package com.cydatia.tlmovie.http.request;

import com.cydatia.tlmovie.entity.RelatedVideo;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiRelatedVideo;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求相关视频
 */
public class RequestRelatedVideo {
    private ApiRelatedVideo apiRelatedVideo;
    private OnRequestResultListener resultListener;

    public RequestRelatedVideo(OnRequestResultListener listener) {
        this.resultListener = listener;
        apiRelatedVideo = ApiRequest.getInstance().create(ApiRelatedVideo.class);
    }

    /**
     * 查询相关视频
     */
    public void getRelatedVideo(int videoId) {
        apiRelatedVideo.getRelatedVideo(videoId)
                .enqueue(new Callback<List<RelatedVideo>>() {
                    @Override
                    public void onResponse(Call<List<RelatedVideo>> call, Response<List<RelatedVideo>> response) {
                        // An HTTP error response gives a null body and is dropped without any
                        // callback.
                        List<RelatedVideo> relatedVideos = response.body();
                        if (relatedVideos != null && resultListener != null) {
                            resultListener.onRequestSuccess(relatedVideos);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<RelatedVideo>> call, Throwable t) {
                        if (resultListener != null) {
                            resultListener.onRequestFail(t.getMessage());
                        }
                    }
                });
    }
}
