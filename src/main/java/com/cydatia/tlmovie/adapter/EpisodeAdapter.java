/*
 * Binds episodes to text rows that show each episode's title. The row whose select flag is set
 * gets a different text color, and each item view is scaled by ScreenAdapterTools as it is
 * inflated.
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
import com.cydatia.tlmovie.entity.Episode;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class EpisodeAdapter extends BaseQuickAdapter<Episode, BaseViewHolder> {

    /**
     * Used only to resolve the title colors.
     */
    private Context context;

    public EpisodeAdapter(Context context, int layoutResId, @Nullable List<Episode> data) {
        super(layoutResId, data);
        this.context =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Episode item) {
        helper.setText(R.id.tv_episode_name,item.getTitle());
        // Color is applied for both states on every bind, so a row that is rebound after its
        // select flag changes shows the new state.
        helper.setTextColor(R.id.tv_episode_name,
                ContextCompat.getColor(context,item.isSelect()?R.color.green_0c:R.color.black_66));
    }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        ScreenAdapterTools.getInstance().loadView(view);
        return view;
    }


}
