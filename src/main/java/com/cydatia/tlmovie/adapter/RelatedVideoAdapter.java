/*
 * Binds related videos to tiles that show each video's name and its poster, loaded with Glide.
 * Each inflated item view is scaled through ScreenAdapterTools.
 */
package com.cydatia.tlmovie.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.entity.RelatedVideo;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class RelatedVideoAdapter extends BaseQuickAdapter<RelatedVideo, BaseViewHolder> {

    /**
     * Supplies Glide.with with its context for poster loads.
     */
    private Context context;

    public RelatedVideoAdapter(Context context, int layoutResId, @Nullable List<RelatedVideo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RelatedVideo item) {
        helper.setText(R.id.tv_movie_name, item.getName());
        // The poster is requested on every bind with no check in the adapter; Glide's own caches
        // serve repeat loads of the same source.
        Glide.with(context).load(item.getPoster()).into((ImageView) helper.getView(R.id.iv_movie_img));
    }


    /**
     * Called once per new view holder rather than once per bind, so the scaling is not repeated
     * when a row is reused.
     */
    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        ScreenAdapterTools.getInstance().loadView(view);
        return view;
    }


}
