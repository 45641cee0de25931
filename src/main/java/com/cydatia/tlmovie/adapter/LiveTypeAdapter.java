/*
 * Binds live category types to rows whose name color and selection marker follow each type's
 * select flag. Each item view is scaled with ScreenAdapterTools when it is inflated.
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
import com.cydatia.tlmovie.entity.LiveType;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class LiveTypeAdapter extends BaseQuickAdapter<LiveType, BaseViewHolder> {

    private Context context;

    public LiveTypeAdapter(Context context, int layoutResId, @Nullable List<LiveType> data) {
        super(layoutResId, data);
        this.context =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveType item) {

        helper.setText(R.id.tv_type_name,item.getName());
        // Selected types get color_f63 and a visible marker. Unselected types get black_ae and an
        // invisible marker that still holds its space in the layout.
        helper.setTextColor(R.id.tv_type_name,ContextCompat.getColor(context,
                item.isSelect()?R.color.color_f63:R.color.black_ae));
        helper.setVisible(R.id.v_type_select,item.isSelect());
    }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        ScreenAdapterTools.getInstance().loadView(view);
        return view;
    }


}
