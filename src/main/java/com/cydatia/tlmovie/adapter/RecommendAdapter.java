/*
 * Binds recommended titles to poster tiles that show the name and a poster image loaded with
 * Glide. Each inflated item view is scaled with ScreenAdapterTools before a holder is made for it.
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
import com.cydatia.tlmovie.entity.Recommend;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<Recommend, BaseViewHolder> {

    /**
     * Passed to Glide.with for every poster load.
     */
    private Context context;

    public RecommendAdapter(Context context,int layoutResId, @Nullable List<Recommend> data) {
        super(layoutResId, data);
        this.context =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Recommend item) {
        helper.setText(R.id.tv_movie_name,item.getName());
        // The cast requires iv_movie_img in the item layout to be an ImageView; any other view
        // type there fails with ClassCastException on bind.
        Glide.with(context).load(item.getPoster()).into((ImageView) helper.getView(R.id.iv_movie_img));
    }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        ScreenAdapterTools.getInstance().loadView(view);
        return view;
    }


}
