/*
 * Fetches the time-shift settings and saves them in two stores: TimeShiftOption for this app and
 * CaptionOption for the GSY video player library. There is no listener; getTimeShift only logs
 * failures. A non-null body goes to convertTimeShift, which normalises the storage location and
 * seek time once and writes the same values into both objects, so the two stores agree.
 */
package com.cydatia.tlmovie.http.request;

import android.util.Log;

import com.cydatia.tlmovie.dao.option.TimeShiftOption;
import com.cydatia.tlmovie.entity.TimeShift;
import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiTimeShift;
import com.cydatia.tlmovie.http.bean.TimeShiftBean;
import com.shuyu.gsyvideoplayer.dao.CaptionOption;
import com.shuyu.gsyvideoplayer.dao.TimeShifting;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestTimeShift {
    private ApiTimeShift apiTimeShift;

    /**
     * No listener is taken; results are visible only through the saved settings.
     */
    public RequestTimeShift() {
        apiTimeShift = ApiRequest.getInstance().create(ApiTimeShift.class);
    }

    public void getTimeShift() {
        apiTimeShift.getTimeShift().enqueue(new Callback<TimeShiftBean>() {
            @Override
            public void onResponse(Call<TimeShiftBean> call, Response<TimeShiftBean> response) {
                TimeShiftBean timeShiftBean = response.body();
                // A null body leaves both stores untouched.
                if (null == timeShiftBean) {
                    return;
                }

                convertTimeShift(timeShiftBean);
            }

            @Override
            public void onFailure(Call<TimeShiftBean> call, Throwable t) {
                Log.i("RequestTimeShift", "获取时移失败:" + t.getMessage());
            }
        });
    }

    private void convertTimeShift(TimeShiftBean timeShiftBean) {
        TimeShift timeShift = new TimeShift();
        // Only the exact string "memory" maps to "memcache"; any other value, including null, maps
        // to "ssdcache".
        String location = "memory".equals(timeShiftBean.getSeek_location()) ? "memcache" : "ssdcache";
        timeShift.setLocation(location);
        timeShift.setPort(timeShiftBean.getPort());
        String seek = timeShiftBean.getSeek_time();
        int time;
        try {
            // Surrounding spaces are trimmed, so " 30 " gives 30. A missing or non-numeric value
            // falls back to 0.
            time = Integer.parseInt(seek == null ? "" : seek.trim());
        } catch (NumberFormatException e) {
            // Falling back to 0 lets both saves go ahead rather than abandoning the whole update.
            time = 0;
            Log.i("RequestTimeShift", "seek_time转换异常");
        }
        timeShift.setTime(time);

        TimeShiftOption.saveTimeShift(timeShift);

        //保存给GSY的参数
        TimeShifting shifting = new TimeShifting();
        shifting.setLocation(location);
        shifting.setPort(timeShiftBean.getPort());
        shifting.setTime(time);
        CaptionOption.saveTimeShifting(shifting);
    }
}
