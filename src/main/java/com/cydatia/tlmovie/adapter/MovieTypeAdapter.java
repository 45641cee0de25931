/*
 * Binds movie types to rows that show the type name. A selected type gets green_0c text and a
 * visible indicator; any other type gets black_ae text and a hidden indicator. Each item view is
 * scaled with ScreenAdapterTools.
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
import com.cydatia.tlmovie.entity.MovieType;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class MovieTypeAdapter extends BaseQuickAdapter<MovieType, BaseViewHolder> {

    private Context context;

    public MovieTypeAdapter(Context context, int layoutResId, @Nullable List<MovieType> data) {
        super(layoutResId, data);
        this.context =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieType item) {
        helper.setText(R.id.tv_type,item.getName());
        // The flag is read once, so the text color and the indicator always agree within one bind.
        boolean isSelect =item.isSelect();
        helper.setTextColor(R.id.tv_type,ContextCompat.getColor(context,isSelect?R.color.green_0c:R.color.black_ae));
        // setVisible hides the indicator without collapsing it, so the row layout stays the same
        // as the selection moves.
        helper.setVisible(R.id.ifv_indicator,isSelect);
    }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        ScreenAdapterTools.getInstance().loadView(view);
        return view;
    }


}
