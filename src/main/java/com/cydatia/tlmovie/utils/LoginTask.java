/*
 * Timer job that, on each run, reports the current channel status to the server and then sends a
 * heartbeat that may refresh the login token. Both requests are skipped when no token is stored.
 * Both are asynchronous xUtils GETs, so run returns before either reply arrives. The status and
 * channel values come from static fields on HomeActivity, read at send time, and a refreshed token
 * is written through SPUtil under the key "token".
 */
package com.cydatia.tlmovie.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cydatia.tlmovie.activity.HomeActivity;
import com.cydatia.tlmovie.dao.option.LoginOption;

import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class LoginTask extends TimerTask {


    /**
     * Kept for the task's lifetime to read and store the token.
     */
    private Context mContext ;


    public LoginTask(Context ctx){
       mContext = ctx;
    }


    @Override
    public void run() {
        report();
        getToken();
    }

    private void report(){
        String token = LoginOption.getToken(mContext);
        if(!TextUtils.isEmpty(token)){
            RequestParams params = new RequestParams(Constant.server() + "/api/app/5.0/channel/report");
            params.addQueryStringParameter("token",token);
            // status is always sent; channel is added only when status is not 0.
            params.addQueryStringParameter("status", HomeActivity.status+"");
            if(HomeActivity.status != 0){
                params.addQueryStringParameter("channel", HomeActivity.channel+"");
            }
            SdkHttpUtils.get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("liux", "channel report onSuccess "+result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e("liux", "channel report onerror");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }



    private void getToken(){
        String token = LoginOption.getToken(mContext);
        if (TextUtils.isEmpty(token)){
            Log.e("liux","token null");
            return;
        }
        RequestParams params = new RequestParams(Constant.server() + "/api/app/2.0/heartbeat");
        params.addQueryStringParameter("token", token);
        Log.e("liux", "请求心跳heartbeat");
        SdkHttpUtils.get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                LoginRes reponse = new Gson().fromJson(result, LoginRes.class);
                // The token is replaced only when the reply parses, has code 0 and carries a
                // non-empty token; otherwise the stored one stays.
                if (reponse != null && reponse.getCode() == 0 && !TextUtils.isEmpty(reponse.getToken())){
                    SPUtil.put(mContext, "token",reponse.getToken());
                    Log.e("liux", "token 更新成功");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
