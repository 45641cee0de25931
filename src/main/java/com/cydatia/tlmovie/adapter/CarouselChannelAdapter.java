/*
 * Binds carousel channel entries to a list of text items, where each item shows the channel name
 * and switches between a selected and an unselected background drawable and text color based on
 * the entry's select flag. Each item view is scaled with ScreenAdapterTools when it is inflated.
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
import com.cydatia.tlmovie.entity.CarouselChannel;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class CarouselChannelAdapter extends BaseQuickAdapter<CarouselChannel, BaseViewHolder> {

    /**
     * Used to resolve the text color resources in convert.
     */
    private Context context;

    public CarouselChannelAdapter(Context context, int layoutResId, @Nullable List<CarouselChannel> data) {
        super(layoutResId, data);
        this.context =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarouselChannel item) {
        helper.setText(R.id.tv_channel_name,item.getName());
        boolean isSelect = item.isSelect();
        // Background and text color are both set on every bind, in either state, so a recycled
        // view never keeps the look of the row it showed before.
        helper.setBackgroundRes(R.id.tv_channel_name,
                isSelect?R.drawable.style_carousel_channel_select:R.drawable.style_carousel_channel_unselect);
        helper.setTextColor(R.id.tv_channel_name,
                ContextCompat.getColor(context,isSelect?R.color.white:R.color.black_a1));
    }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        ScreenAdapterTools.getInstance().loadView(view);
        return view;
    }


}
