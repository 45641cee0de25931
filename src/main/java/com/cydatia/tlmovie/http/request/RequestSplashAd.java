/*
 * Requests the splash-screen advert and passes the response object unchanged to the listener.
 * Nothing is converted or stored. A null body, or no listener, ends the call without a callback,
 * while a transport failure reports its message.
 */
package com.cydatia.tlmovie.http.request;

import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiSplashAd;
import com.cydatia.tlmovie.http.bean.SplashAdBean;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 闪屏广告
 */
public class RequestSplashAd {
    private ApiSplashAd apiSplashAd;
    private OnRequestResultListener resultListener;

    public RequestSplashAd(OnRequestResultListener listener) {
        this.resultListener = listener;
        apiSplashAd = ApiRequest.getInstance().create(ApiSplashAd.class);
    }

    /**
     * 请求
     */
    public void getSplashAd() {
        apiSplashAd.getSplashAd()
                .enqueue(new Callback<SplashAdBean>() {
                    @Override
                    public void onResponse(Call<SplashAdBean> call, Response<SplashAdBean> response) {
                        SplashAdBean splashAdBean = response.body();
                        if (splashAdBean == null || resultListener == null) {
                            return;
                        }

                        // The listener receives the raw SplashAdBean, so callers read its fields
                        // directly.
                        resultListener.onRequestSuccess(splashAdBean);
                    }

                    @Override
                    public void onFailure(Call<SplashAdBean> call, Throwable t) {
                        if (resultListener != null) {
                            resultListener.onRequestFail(t.getMessage());
                        }
                    }
                });
    }
}
