/*
 * Binds movies to poster tiles. Each tile shows the movie name and a poster loaded with Glide, and
 * shows a badge for VIP movies or for movies with a non-zero total size.
 */
package com.cydatia.tlmovie.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.entity.Movie;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class DemandAdapter extends BaseQuickAdapter<Movie, BaseViewHolder> {

    private Context context;

    public DemandAdapter(Context context, int layoutResId, @Nullable List<Movie> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Movie item) {
        helper.setText(R.id.tv_movie_name,item.getName());
        // The badge is gone only when the movie is not VIP and its total size is 0; for example
        // vip false with totalsize 12 still shows the badge.
        helper.setGone(R.id.iv_badge,!(item.isVip()||(item.getTotalsize()!=0)));
        Log.i("xing",  "vip视频：" + item.isVip());
        // Loading into the same ImageView on each bind lets Glide replace any request still
        // pending from the view's previous item.
        Glide.with(context).load(item.getPoster()).into((ImageView) helper.getView(R.id.iv_movie_img));
    }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        ScreenAdapterTools.getInstance().loadView(view);
        return view;
    }


}
