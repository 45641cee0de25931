/*
 * Binds live channels to rows that show the channel name and a selection color. A playback label
 * appears only for channels whose playBack value is 1.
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
import com.cydatia.tlmovie.entity.LiveChannel;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class LiveChannelAdapter extends BaseQuickAdapter<LiveChannel, BaseViewHolder> {

    private Context context;

    public LiveChannelAdapter(Context context, int layoutResId, @Nullable List<LiveChannel> data) {
        super(layoutResId, data);
        this.context =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveChannel item) {
        helper.setText(R.id.tv_channel_name,item.getChannel());
        helper.setTextColor(R.id.tv_channel_name,
                ContextCompat.getColor(context,item.isSelect()?R.color.color_f63:R.color.black_ae));
        // Any playBack value other than 1, such as 0 or 2, makes the label GONE, so it takes no
        // space in the row.
        helper.getView(R.id.tv_can_playback).setVisibility(
                (item.getPlayBack()==1)? View.VISIBLE:View.GONE);
        // The label text is set from the playback string resource on every bind, whether or not
        // the label is visible.
        helper.setText(R.id.tv_can_playback,R.string.playback);

    }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        ScreenAdapterTools.getInstance().loadView(view);
        return view;
    }


}
