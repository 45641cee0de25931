/*
 * Binds playback entries to single-line rows that show a day and a time, and scales each inflated
 * item view with ScreenAdapterTools.
 */
package com.cydatia.tlmovie.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.entity.PlayBack;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class PlayBackAdapter extends BaseQuickAdapter<PlayBack, BaseViewHolder> {

    public PlayBackAdapter(int layoutResId, @Nullable List<PlayBack> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayBack item) {
        // Day and time are joined by U+3000, the ideographic space, which is one full character
        // wide in CJK text; for a day D and a time T the row reads D, one full-width space, then
        // T.
        helper.setText(R.id.tv_play_back,item.getDay()+"\u3000"+item.getTime());
    }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        ScreenAdapterTools.getInstance().loadView(view);
        return view;
    }


}
