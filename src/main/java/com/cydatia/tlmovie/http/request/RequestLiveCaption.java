/*
 * Fetches live captions and their display settings, then writes each of them twice. One copy goes
 * to the app's CaptionSettingOption and CaptionContentOption. The other goes into the video player
 * library's CaptionOption types. The listener gets no result: a code 0 reply only updates storage,
 * and failures are only logged.
 */
package com.cydatia.tlmovie.http.request;

import android.content.Context;
import android.util.Log;

import com.cydatia.tlmovie.dao.option.CaptionContentOption;
import com.cydatia.tlmovie.dao.option.CaptionSettingOption;
import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.entity.CaptionContent;
import com.cydatia.tlmovie.entity.CaptionSetting;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiLiveCaption;
import com.cydatia.tlmovie.http.bean.LiveCaptionBean;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.shuyu.gsyvideoplayer.dao.Caption;
import com.shuyu.gsyvideoplayer.dao.CaptionOption;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestLiveCaption {
    private ApiLiveCaption apiLiveCaption;
    private OnRequestResultListener resultListener;

    public RequestLiveCaption(OnRequestResultListener resultListener) {
        this.resultListener = resultListener;

        apiLiveCaption = ApiRequest.getInstance().create(ApiLiveCaption.class);
    }

    /**
     * 直播字幕
     */
    public void getLiveCaption(Context context) {
        String token = LoginOption.getToken(context);
        apiLiveCaption.getLiveCaption(token).enqueue(new Callback<LiveCaptionBean>() {
            @Override
            public void onResponse(Call<LiveCaptionBean> call, Response<LiveCaptionBean> response) {
                LiveCaptionBean captionBean = response.body();
                // The listener is not called here, but a null listener still stops the reply from
                // being stored.
                if (captionBean == null || resultListener == null) {
                    return;
                }

                // A non-zero code leaves both stores as they were, with no log entry.
                if (captionBean.getCode() == 0) {
                    convertCaption(captionBean);
                }

            }

            @Override
            public void onFailure(Call<LiveCaptionBean> call, Throwable t) {
                // A failure only logs, so the captions stored earlier remain stored.
                Log.i(RequestLiveCaption.class.getSimpleName(), "请求直播字幕失败：" + t.getMessage());
            }
        });
    }

    /**
     * Settings are saved only when present. The player-side CaptionSetting takes an extra leading
     * 1 before the interval, loop type and load type.
     */
    private void convertCaption(LiveCaptionBean captionBean) {
        LiveCaptionBean.SettingsBean settings = captionBean.getSettings();
        if (settings != null) {
            CaptionSettingOption.saveCaptionSetting(new CaptionSetting(
                    settings.getInterval(), settings.getCaption_loop_type(), settings.getCaption_load_type()));
            CaptionOption.saveCaptionSetting(new com.shuyu.gsyvideoplayer.dao.CaptionSetting(1,
                    settings.getInterval(), settings.getCaption_loop_type(), settings.getCaption_load_type()));
        }

        // Both lists are filled in the same order from the same items. The player's Caption takes
        // content, font color, background color and time, which is not the CaptionContent order of
        // time, background, font and content.
        List<CaptionContent> list = new ArrayList<>();
        List<Caption> captionList = new ArrayList<>();
        List<LiveCaptionBean.ItemsBean> items = captionBean.getItems();
        if (items != null) {
            for (LiveCaptionBean.ItemsBean bean : items) {
                list.add(new CaptionContent(bean.getTime(), bean.getBgcolor(), bean.getFontcolor(), bean.getContent()));
                captionList.add(new Caption(bean.getContent(), bean.getFontcolor(), bean.getBgcolor(), bean.getTime()));
            }
        }
        // Saved even when items is null, so such a reply stores two empty lists.
        CaptionContentOption.saveCaptionContent(list);
        CaptionOption.saveCaption(captionList);
    }
}
