/*
 * Binds playback schedule entries to rows that show a day-and-time label, the program name and a
 * status tag. Entries with a non-empty m3u8 value get the playback tag; all other entries get the
 * program_parade tag with a different background.
 */
package com.cydatia.tlmovie.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.entity.PlayBack;
import com.cydatia.tlmovie.utils.Utils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class LivePlayBackAdapter extends BaseQuickAdapter<PlayBack, BaseViewHolder> {

    public LivePlayBackAdapter(int layoutResId, @Nullable List<PlayBack> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayBack item) {
        // The day is passed through Utils.dayToHan and then joined to the time with one plain
        // space.
        helper.setText(R.id.tv_time,Utils.dayToHan(item.getDay())+" "+item.getTime());
        helper.setText(R.id.tv_program,item.getProgram());
        TextView view = helper.getView(R.id.back_live_textview);
        // TextUtils.isEmpty is true for both null and an empty string, so either one selects the
        // program_parade text and background.
        if (TextUtils.isEmpty(item.getM3u8())){
            view.setText(R.string.program_parade);
            view.setBackgroundResource(R.drawable.corner_bg_live_tg);
        }
        else{
            view.setText(R.string.playback);
            view.setBackgroundResource(R.drawable.corner_bg_live_back);
        }
    }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        ScreenAdapterTools.getInstance().loadView(view);
        return view;
    }


}
