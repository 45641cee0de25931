/*
 * Sends the allow-login request and reports the raw string body. Unlike the other request classes,
 * it takes the listener with each call rather than storing it, so one instance can serve several
 * callers.
 */
package com.cydatia.tlmovie.http.request;

import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiAllowLogin;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.cydatia.tlmovie.utils.LToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 允许登陆
 */
public class RequestAllowLogin {
    private ApiAllowLogin apiAllowLogin;

    public RequestAllowLogin() {
        apiAllowLogin = ApiRequest.getInstance().create(ApiAllowLogin.class);
    }

    public void allowLogin(OnRequestResultListener resultListener) {
        apiAllowLogin.allowLogin().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LToast.log("xing", "允许登陆：" + response.body());
                if (resultListener != null) {
                    // The body is passed on unchecked, so a non-2xx reply reaches onRequestSuccess
                    // as null; callers must handle a null result.
                    resultListener.onRequestSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (resultListener != null) {
                    resultListener.onRequestFail(t.getMessage());
                }
            }
        });
    }
}
