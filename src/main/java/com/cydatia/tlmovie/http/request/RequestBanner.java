/*
 * Loads the home banner with the stored token and turns the reply into a Rotation made of image
 * URLs and a switch interval. getBanner enqueues the call. The callback converts the reply through
 * convertBanner and gives the Rotation to the listener stored at construction.
 */
package com.cydatia.tlmovie.http.request;

import android.content.Context;

import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.entity.Rotation;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiBanner;
import com.cydatia.tlmovie.http.bean.BannerBean;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.cydatia.tlmovie.utils.LToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestBanner {
    private ApiBanner apiBanner;
    private OnRequestResultListener resultListener;

    public RequestBanner(OnRequestResultListener resultListener) {
        this.resultListener = resultListener;

        apiBanner = ApiRequest.getInstance().create(ApiBanner.class);
    }

    public void getBanner(Context context) {
        String token = LoginOption.getToken(context);
        apiBanner.requestBanner(token)
                .enqueue(new Callback<BannerBean>() {
                    @Override
                    public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                        BannerBean bannerBean = response.body();
                        if (bannerBean == null || resultListener == null) {
                            return;
                        }

                        // A total of 0 or less ends without any callback, just like a null body,
                        // so the listener gets no success and no failure.
                        if (bannerBean.getTotal() > 0) {
                            resultListener.onRequestSuccess(convertBanner(bannerBean));
                        }
                    }

                    @Override
                    public void onFailure(Call<BannerBean> call, Throwable t) {
                        if (resultListener != null) {
                            resultListener.onRequestFail(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Collects each item's src in server order and parses the interval text. For example, interval
     * "6" with two items gives Rotation(6, [src1, src2]). With "abc", "" or null, Integer.parseInt
     * throws NumberFormatException for all three, so the error is logged and the default of 4 is
     * kept.
     */
    private Rotation convertBanner(BannerBean bannerBean) {
        List<String> items = new ArrayList<>();
        // getItems is iterated without a null check; a positive total is the only guard before
        // this loop.
        for (BannerBean.ItemsBean item : bannerBean.getItems()) {
            items.add(item.getSrc());
        }
        String interval = bannerBean.getInterval();
        int time = 4;
        try {
            time = Integer.parseInt(interval);
        } catch (NumberFormatException e) {
            LToast.log(RequestBanner.class.getSimpleName(), "banner更换时间转化出错：" + e.getMessage());
        }
        return new Rotation(time, items);
    }
}
