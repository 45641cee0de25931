/*
 * Binds live schedule entries to rows that show a time and a program. It needs no context, because
 * it resolves no colors or images, and each inflated item view is scaled with ScreenAdapterTools.
 */
package com.cydatia.tlmovie.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.entity.LiveForecast;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class LiveForecastAdapter extends BaseQuickAdapter<LiveForecast, BaseViewHolder> {

    public LiveForecastAdapter(int layoutResId, @Nullable List<LiveForecast> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, LiveForecast item) {
        helper.setText(R.id.tv_time,item.getTime());
        helper.setText(R.id.tv_program,item.getProgram());
    }


    /**
     * Runs once per new view holder, before any binding, so the scaling is not repeated on each
     * convert.
     */
    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        ScreenAdapterTools.getInstance().loadView(view);
        return view;
    }


}
