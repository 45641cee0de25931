/*
 * Logs in by username, sending a device MAC, a network label and a fixed model string, and on
 * success stores the login state. attemptLogin builds the request parameters. In the asynchronous
 * callback, a code-0 body is mapped through convertBean into a Login, saved with LoginOption, and
 * its token is written to shared preferences under "token". Only after that is the listener
 * notified, and it receives the raw LoginBean. Every other outcome is reported as a failure
 * message.
 */
package com.cydatia.tlmovie.http.request;

import android.content.Context;
import android.text.TextUtils;

import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.entity.Login;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiLogin;
import com.cydatia.tlmovie.http.bean.LoginBean;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.cydatia.tlmovie.utils.SPUtil;
import com.cydatia.tlmovie.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestLogin {
    private ApiLogin apiLogin;
    private OnRequestResultListener resultListener;

    public RequestLogin(OnRequestResultListener listener) {
        this.resultListener = listener;
        apiLogin = ApiRequest.getInstance().create(ApiLogin.class);
    }

    /**
     * 用户名登录
     */
    public void attemptLogin(final Context context, final String username) {
        String sourceMac = Utils.getMac(context);
        String mac;
        // A MAC that is null, empty or has no colons is sent unchanged; otherwise every colon
        // becomes a hyphen, so "aa:bb:cc" is sent as "aa-bb-cc".
        if (TextUtils.isEmpty(sourceMac) || !sourceMac.contains(":")) {
            mac = sourceMac;
        } else {
            mac = sourceMac.replace(":", "-");
        }

        // The flag is true only for network type 0, which sends "sim"; every other type sends
        // "wifi".
        final boolean isNetConnected = Utils.getNetworkType(context) == 0;//0为sim
        String model = "android";
        String netWork = isNetConnected ? "sim" : "wifi";
        // Parameters are positional: username, MAC, network label, then model.
        apiLogin.requestLogin(username, mac, netWork, model)
                .enqueue(new Callback<LoginBean>() {
                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                        LoginBean loginBean = response.body();
                        // A null body and a transport failure both surface as the fixed message
                        // "exception", while a body with a non-zero code passes on the server's
                        // msg.
                        if (loginBean == null) {
                            if (resultListener != null) {
                                //登录失败
                                resultListener.onRequestFail("exception");
                            }

                            return;
                        }

                        if (loginBean.getCode() == 0) {
                            Login login = convertBean(loginBean);
                            // The response carries no username, so it is copied from the call's
                            // argument before saving.
                            login.setUsername(username);

                            // Both saves run before the listener is called, so storage is already
                            // updated when success is reported.
                            LoginOption.saveLogin(login);
                            SPUtil.put(context, "token", loginBean.getToken());

                            if (resultListener != null) {
                                //登录成功
                                resultListener.onRequestSuccess(loginBean);
                            }
                        } else {
                            if (resultListener != null) {
                                //登录失败
                                resultListener.onRequestFail(loginBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable t) {
                        if (resultListener != null) {
                            //登录失败
                            resultListener.onRequestFail("exception");
                        }
                    }
                });
    }

    /**
     * Copies the token, both expiry times, language, fee mode and the VIP-theatre flag; the
     * username is set by the caller.
     */
    private Login convertBean(LoginBean loginBean) {
        Login login = new Login();
        login.setToken(loginBean.getToken());
        login.setExpiredTime(loginBean.getExpired_at());
        login.setLang(loginBean.getLang());
        login.setFeeMode(loginBean.getFee_mode());
        login.setAccountExpiredTime(loginBean.getAccount_expired_at());
        login.setVipTheaterEnable(loginBean.getViptheater_enable());

        return login;
    }
}
