/*
 * Fetches the programme schedule for one channel and passes it to the listener as LiveForecast
 * entries. requestLiveForecast sends the channel string asynchronously. A body with code 0 goes
 * through convertLiveForecast to become time and programme pairs; any other code reports the
 * body's msg as a failure. Nothing is stored locally.
 */
package com.cydatia.tlmovie.http.request;

import android.util.Log;

import com.cydatia.tlmovie.entity.LiveForecast;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiLiveForecast;
import com.cydatia.tlmovie.http.bean.LiveForecastBean;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 直播节目预告
 */
public class RequestLiveForecast {
    private ApiLiveForecast apiLiveForecast;
    private OnRequestResultListener resultListener;

    public RequestLiveForecast(OnRequestResultListener listener) {
        this.resultListener = listener;
        apiLiveForecast = ApiRequest.getInstance().create(ApiLiveForecast.class);
    }

    /**
     * 请求直播预告
     */
    public void requestLiveForecast(String channel) {
        apiLiveForecast.getLiveForecast(channel)
                .enqueue(new Callback<LiveForecastBean>() {
                    @Override
                    public void onResponse(Call<LiveForecastBean> call, Response<LiveForecastBean> response) {
                        LiveForecastBean livePlayBean = response.body();
                        // Logs the whole body before the null check, so a null body is logged as
                        // the text "null".
                        Log.i("xing", "节目预告：" + livePlayBean);
                        // With a null body or no listener, the method returns without calling
                        // either callback.
                        if (livePlayBean == null || resultListener == null) {
                            return;
                        }

                        Log.i("xing", "节目预告getCode：" + livePlayBean.getCode());
                        // Only code 0 counts as success; any other value goes to onRequestFail
                        // with the body's msg text.
                        if (livePlayBean.getCode() == 0) {
                            List<LiveForecast> liveForecasts = convertLiveForecast(livePlayBean);
                            resultListener.onRequestSuccess(liveForecasts);
                        } else {
                            resultListener.onRequestFail(livePlayBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<LiveForecastBean> call, Throwable t) {
                        if (resultListener != null) {
                            resultListener.onRequestFail(t.getMessage());
                        }
                    }
                });
    }

    private List<LiveForecast> convertLiveForecast(LiveForecastBean playBean) {
        List<LiveForecast> liveForecasts = new ArrayList<>();
        List<LiveForecastBean.ItemsBean> liveForecastBeans = playBean.getItems();
        // A null items list gives an empty, non-null list, so a code-0 response without items
        // still reports success with zero entries.
        if (liveForecastBeans == null) {
            return liveForecasts;
        }
        for (LiveForecastBean.ItemsBean l : liveForecastBeans) {
            // Entries keep the server order, and only time and program are copied.
            liveForecasts.add(new LiveForecast(l.getTime(), l.getProgram()));
        }

        return liveForecasts;
    }
}
