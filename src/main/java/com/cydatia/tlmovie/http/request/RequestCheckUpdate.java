/*
 * Asks the server whether a newer build exists by sending the installed version number from
 * Utils.getLocalVersion. The resulting UpdateBean goes to the listener unchanged. No decision is
 * made here; the caller reads newversion, the URL, size and log from the bean.
 */
package com.cydatia.tlmovie.http.request;

import android.content.Context;

import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiCheckUpdate;
import com.cydatia.tlmovie.http.bean.UpdateBean;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.cydatia.tlmovie.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求检查更新
 */
public class RequestCheckUpdate {
    private ApiCheckUpdate apiCheckUpdate;
    private OnRequestResultListener onRequestResultListener;

    public RequestCheckUpdate(OnRequestResultListener requestResultListener) {
        this.onRequestResultListener = requestResultListener;

        apiCheckUpdate = ApiRequest.getInstance().create(ApiCheckUpdate.class);
    }

    public void checkUpdate(Context context) {
        // Read on the calling thread before the call is enqueued, so the context is used only at
        // this point and the callback does not keep it.
        int localVersion = Utils.getLocalVersion(context);
        apiCheckUpdate.checkUpdate(localVersion).enqueue(new Callback<UpdateBean>() {
            @Override
            public void onResponse(Call<UpdateBean> call, Response<UpdateBean> response) {
                UpdateBean updateBean = response.body();
                // A null body, as from a non-2xx reply, produces no callback at all, so a caller
                // waiting on the result gets neither success nor failure.
                if (updateBean == null || onRequestResultListener == null) {
                    return;
                }
                // The bean is forwarded whether or not newversion is set.
                onRequestResultListener.onRequestSuccess(updateBean);
            }

            @Override
            public void onFailure(Call<UpdateBean> call, Throwable t) {
                if (onRequestResultListener != null) {
                    onRequestResultListener.onRequestFail(t.getMessage());
                }
            }
        });
    }
}
