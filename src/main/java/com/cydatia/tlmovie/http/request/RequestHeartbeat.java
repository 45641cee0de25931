/*
 * Sends a heartbeat with the stored token. On a code 0 reply, it replaces the token and its expiry
 * in the saved Login and in SPUtil, then tells the listener. Any other reply, a null body, or a
 * transport failure calls onHeartFail instead. The context comes from x.app() rather than from a
 * caller, so the heartbeat can be started without one.
 */
package com.cydatia.tlmovie.http.request;

import android.content.Context;

import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.entity.Login;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiToken;
import com.cydatia.tlmovie.http.bean.TokenBean;
import com.cydatia.tlmovie.http.listener.OnHeartBreakListener;
import com.cydatia.tlmovie.utils.SPUtil;

import org.xutils.x;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求心跳接口
 */
public class RequestHeartbeat {
    private ApiToken apiToken;
    private OnHeartBreakListener resultListener;

    public RequestHeartbeat(OnHeartBreakListener resultListener) {
        this.resultListener = resultListener;

        apiToken = ApiRequest.getInstance().create(ApiToken.class);
    }

    /**
     * synchronized covers only building and enqueuing the call. The callback runs later, outside
     * this lock, so two heartbeats can still be in flight at once.
     */
    public synchronized void getHeartbeat() {
        final Context context = x.app();
        apiToken.getHeartbeat(LoginOption.getToken(context)).enqueue(new Callback<TokenBean>() {
            @Override
            public void onResponse(Call<TokenBean> call, Response<TokenBean> response) {
                TokenBean tokenBean = response.body();
                // A null body and a non-zero code both take the fail branch below.
                if (tokenBean != null && tokenBean.getCode() == 0) {
                    // 保存新的token和过期时间, in the stored login and under the SPUtil key "token"
                    Login login = LoginOption.getLogin();
                    login.setToken(tokenBean.getToken());
                    login.setExpiredTime(tokenBean.getExpired_at());
                    LoginOption.saveLogin(login);
                    SPUtil.put(context, "token", tokenBean.getToken());
                    if (resultListener != null) {
                        // Called only after both stores have been written, so a listener that
                        // reads the token at this point gets the new value.
                        resultListener.onHeartSuccess();
                    }
                } else if (resultListener != null) {
                    resultListener.onHeartFail();
                }
            }

            @Override
            public void onFailure(Call<TokenBean> call, Throwable t) {
                if (resultListener != null) {
                    resultListener.onHeartFail();
                }
            }
        });
    }
}
