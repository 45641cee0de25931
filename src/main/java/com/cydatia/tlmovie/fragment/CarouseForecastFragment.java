/*
 * Shows the forecast items for the current carousel channel in a RecyclerView and marks the item
 * that is playing. init builds the adapter over one shared list and then registers a receiver for
 * two broadcasts. A channel-change broadcast stores the channel id, resets the marker to position
 * 0 and reloads the list from CarouselChannelContentOption. A url-change broadcast moves the
 * playing flag from lastSelectPos to the new position. Becoming visible reloads the list and
 * resizes the title label for the language, and onDestroy unregisters the receiver.
 */
package com.cydatia.tlmovie.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.adapter.CarouselForecastAdapter;
import com.cydatia.tlmovie.dao.option.CarouselChannelContentOption;
import com.cydatia.tlmovie.entity.CarouselChannelContent;
import com.cydatia.tlmovie.utils.Constant;
import com.cydatia.tlmovie.utils.SpUtils;
import com.cydatia.tlmovie.view.TopSpaceItemDecoration;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Description: 轮播预告Fragment
 */

public class CarouseForecastFragment extends BaseFragment {

    @BindView(R.id.rv_carousel_forecast)
    RecyclerView mRvForecast;
    @BindView(R.id.tv_carousel_forecast)
    TextView mTvForecast;
    private CarouselForecastAdapter adapter;
    /**
     * The adapter holds this same instance, so updateData refills it in place with clear and
     * addAll.
     */
    private List<CarouselChannelContent> list=new ArrayList<>();
    private ChannelChangeReceiver channelChangeReceiver;
    /**
     * Stays 0 until the first channel-change broadcast arrives.
     */
    private int channelId;
    /**
     * Index of the list item whose playing flag is set; it is kept when the list is reloaded on
     * becoming visible.
     */
    private int lastSelectPos;

    @Override
    protected void init() {
        // The adapter must exist before the receiver is registered, because a channel-change
        // broadcast calls updateData, which uses the adapter.
        initChannelRv();
        registerChannelChangeReceiver();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_carousel_forecast;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The visibility hint can arrive before init has built the adapter, so the reload is
            // skipped until the adapter exists.
            if(adapter!=null) updateData();

        }
        if (isVisibleToUser) {
            if (mTvForecast == null) {
                return;
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTvForecast.getLayoutParams();
            // English gets 38 and other languages 52; loadCustomAttrValue turns the value into a
            // screen-adapted width.
            int width = SpUtils.getLanguage(getActivity()) == Constant.LANGUAGE_EN ? 38 : 52;
            params.width = ScreenAdapterTools.getInstance().loadCustomAttrValue(width);
            mTvForecast.setLayoutParams(params);
            mTvForecast.setText(R.string.carousel_forecast);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (channelChangeReceiver != null) {
            // requireNonNull throws if the fragment is no longer attached to an activity at this
            // point.
            Objects.requireNonNull(getActivity()).unregisterReceiver(channelChangeReceiver);
        }
    }

    private void initChannelRv() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRvForecast.setLayoutManager(manager);
        adapter = new CarouselForecastAdapter(getActivity(), R.layout.adapter_carousel_forecast, list);
        mRvForecast.addItemDecoration(new TopSpaceItemDecoration(ScreenAdapterTools.getInstance().loadCustomAttrValue(31)));
        mRvForecast.setAdapter(adapter);
    }

    //频道切换,数据list会更改，,重新获取list
    private void updateData() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.addAll(CarouselChannelContentOption.getForecast(channelId));
        // The reloaded list can be shorter than the old marker; with 3 items and lastSelectPos 5,
        // no item is marked.
        if (list.size()> lastSelectPos){
            list.get(lastSelectPos).setPlaying(true);
        }
        adapter.notifyDataSetChanged();
    }

    private void registerChannelChangeReceiver() {
        channelChangeReceiver = new ChannelChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cydatia.broadcast_carousel_channel_change");
        filter.addAction("com.cydatia.broadcast_carousel_url_change");
        Objects.requireNonNull(getActivity()).registerReceiver(channelChangeReceiver, filter);
    }

    private class ChannelChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.cydatia.broadcast_carousel_channel_change".equals(intent.getAction())) {
                channelId = intent.getIntExtra("channelId", 0);
                // A channel switch resets the marker to the first item and reloads the list, so
                // programme changes that arrive while this page is hidden still fit the list.
                lastSelectPos=0;
                updateData();

            } else {
                // A missing extra counts as position 0.
                int playPosition = intent.getIntExtra("playPosition", 0);
                // The marker is already on this item, so no rows need redrawing.
                if(playPosition==lastSelectPos){
                    return;
                }
                // The old flag is cleared only if its index still exists in the current list.
                if(list.size()> lastSelectPos) {
                    CarouselChannelContent lastCarousel= list.get(lastSelectPos);
                    lastCarousel.setPlaying(false);
                    adapter.notifyItemChanged(lastSelectPos);
                }
                // If the new position is out of range, the old flag stays cleared and
                // lastSelectPos keeps its old value; with 4 items and playPosition 6, no item is
                // marked.
                if(list.size()> playPosition) {
                    CarouselChannelContent carousel = list.get(playPosition);
                    carousel.setPlaying(true);
                    adapter.notifyItemChanged(playPosition);
                    lastSelectPos=playPosition;
                }
            }
        }
    }
}
