/*
 * Binds carousel program entries to rows that show the program name. When an entry reports that it
 * is playing, its row is colored and marked with a playing indicator. The item view is scaled with
 * ScreenAdapterTools as it is inflated.
 */
package com.cydatia.tlmovie.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.entity.CarouselChannelContent;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class CarouselForecastAdapter extends BaseQuickAdapter<CarouselChannelContent, BaseViewHolder> {

    private Context context;

    public CarouselForecastAdapter(Context context, int layoutResId, @Nullable List<CarouselChannelContent> data) {
        super(layoutResId, data);
        this.context =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarouselChannelContent item) {
        helper.setText(R.id.tv_name,item.getName());
        boolean isPlaying = item.isPlaying();
        // The playing flag drives both the text color and the indicator, so the two change
        // together whenever the row is rebound.
        helper.setTextColor(R.id.tv_name,
                ContextCompat.getColor(context,isPlaying?R.color.color_f63:R.color.black_86));
        // setVisible switches the indicator between visible and invisible, so it keeps its space
        // in the row whether or not the program is playing.
        helper.setVisible(R.id.ifv_playing,isPlaying);
    }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        ScreenAdapterTools.getInstance().loadView(view);
        return view;
    }


}
