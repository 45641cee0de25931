/*
 * Binds live channels to tiles that show the channel name and the channel logo, loaded by Glide
 * through a GlideRoundTransform. A color resource is shown when the logo fails to load, and each
 * item view is scaled with ScreenAdapterTools.
 */
package com.cydatia.tlmovie.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.entity.LiveChannel;
import com.cydatia.tlmovie.utils.GlideRoundTransform;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class NewLiveAdapter extends BaseQuickAdapter<LiveChannel, BaseViewHolder> {

    private Context context;

    public NewLiveAdapter(Context context, int layoutResId, @Nullable List<LiveChannel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveChannel item) {
        helper.setText(R.id.tv_movie_name, item.getChannel());
        // Logs each logo value at error level on every bind.
        Log.e("liux","item.getLogo() ="+item.getLogo());
        // A new RequestOptions is built for each bind. The error resource covers failed loads, and
        // the transform is applied to the loaded image.
        RequestOptions options = new RequestOptions()
                .error(R.color.black_94)
                .transform(new GlideRoundTransform(15));
        // into replaces any earlier request on the same ImageView, so during a fast scroll a
        // reused tile does not end up with an old logo.
        Glide.with(context).load(item.getLogo()).apply(options).into((ImageView) helper.getView(R.id.iv_movie_img));
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        ScreenAdapterTools.getInstance().loadView(view);
        return view;
    }
}
