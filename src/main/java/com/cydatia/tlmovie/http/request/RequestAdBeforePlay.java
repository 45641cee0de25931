/*
 * Fetches the pre-play advertisement using the stored login token. When the server answers with
 * code 0, the ad is cached through SplashAdOption and then passed to the listener. The constructor
 * builds the Retrofit service once. Each getAdBeforePlay call enqueues a new asynchronous request
 * whose result arrives later in the callback.
 */
package com.cydatia.tlmovie.http.request;

import android.content.Context;

import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.dao.option.SplashAdOption;
import com.cydatia.tlmovie.entity.SplashAd;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiAdBeforePlay;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestAdBeforePlay {
    private ApiAdBeforePlay apiAdBeforePlay;
    private OnRequestResultListener resultListener;
    private Context context;

    public RequestAdBeforePlay(Context context, OnRequestResultListener resultListener) {
        this.context = context;
        this.resultListener = resultListener;

        apiAdBeforePlay = ApiRequest.getInstance().create(ApiAdBeforePlay.class);
    }

    /**
     * 请求播放前广告
     */
    public void getAdBeforePlay() {
        String token = LoginOption.getToken(context);
        apiAdBeforePlay.getAdBeforePlay(token).enqueue(new Callback<SplashAd>() {
            @Override
            public void onResponse(Call<SplashAd> call, Response<SplashAd> response) {
                SplashAd splashAd = response.body();
                // Retrofit gives a null body for a non-2xx reply. With no listener the method
                // returns before the save, so the ad is not cached either.
                if (splashAd == null || resultListener == null) {
                    return;
                }

                // A non-zero code ends here with no save and with neither success nor failure, so
                // the listener is not told anything.
                if (splashAd.getCode() == 0) {
                    SplashAdOption.saveAdBeforePlay(splashAd);
                    resultListener.onRequestSuccess(splashAd);
                }
            }

            @Override
            public void onFailure(Call<SplashAd> call, Throwable t) {
                if (resultListener != null) {
                    // Transport and conversion errors arrive here; getMessage may return null,
                    // depending on the throwable.
                    resultListener.onRequestFail(t.getMessage());
                }
            }
        });
    }


}
