/*
 * Binds live types to rows made of a name and an icon. A selected type shows green_0c text with
 * the tvlive_select icon; an unselected type shows black text with the tvlive icon.
 */
package com.cydatia.tlmovie.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.entity.LiveType;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class NewLiveTypeAdapter extends BaseQuickAdapter<LiveType, BaseViewHolder> {

    /**
     * Resolves the text colors in convert.
     */
    private Context context;

    public NewLiveTypeAdapter(Context context, int layoutResId, @Nullable List<LiveType> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveType item) {
        helper.setText(R.id.tv_type, item.getName());
        boolean isSelect = item.isSelect();
        helper.setTextColor(R.id.tv_type, ContextCompat.getColor(context, isSelect ? R.color.green_0c : R.color.black));

        // Both branches set an icon, so a rebound row always shows the icon for its current flag
        // rather than one left over from an earlier item.
        if (isSelect)
        {
            ((ImageView) helper.getView(R.id.tv_imageview)).setImageResource(R.mipmap.tvlive_select);
        }
        else
        {
            ((ImageView) helper.getView(R.id.tv_imageview)).setImageResource(R.mipmap.tvlive);
        }
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        ScreenAdapterTools.getInstance().loadView(view);
        return view;
    }
}
