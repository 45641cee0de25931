/*
 * Shows the carousel channels in a pull-to-refresh list and broadcasts which channel is selected.
 * RequestCarouselChannel reports back through this fragment's OnRequestResultListener callbacks.
 * Each successful load replaces the list contents, marks the first channel selected and broadcasts
 * its id. A click moves the selection mark and broadcasts again. lastSelectPos is the state that
 * the load, click and broadcast paths share.
 */
package com.cydatia.tlmovie.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.adapter.CarouselChannelAdapter;
import com.cydatia.tlmovie.entity.CarouselChannel;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.cydatia.tlmovie.http.request.RequestCarouselChannel;
import com.cydatia.tlmovie.view.TopSpaceItemDecoration;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 轮播-频道列表界面
 */
public class ChannelListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        OnRequestResultListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.srl_carousel_channel)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_carousel_channel)
    RecyclerView mRvChannel;

    /**
     * Built on the same list object as the field below, so the list is changed in place and the
     * adapter is then notified; it is never reassigned.
     */
    private CarouselChannelAdapter adapter;
    private List<CarouselChannel> list = new ArrayList<>();

    /**
     * Index in list of the one channel whose select flag is set; every successful load resets it
     * to 0.
     */
    private int lastSelectPos;

    @Override
    protected int setContentView() {
        return R.layout.fragment_channel_list;
    }

    @Override
    protected void init() {
        initSrl();
        initChannelRv();
    }

    @Override
    protected void lazyLoad() {
        onRefresh();
    }

    private void initSrl() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorAccent
        );
    }

    private void initChannelRv() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRvChannel.setLayoutManager(manager);
        adapter = new CarouselChannelAdapter(getActivity(), R.layout.adapter_carousel_channel, list);
        mRvChannel.addItemDecoration(new TopSpaceItemDecoration(ScreenAdapterTools.getInstance().loadCustomAttrValue(31)));
        mRvChannel.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // The spinner is turned on explicitly because this method also runs from lazyLoad and
        // onTokenRefresh, not only from a swipe gesture.
        mSwipeRefreshLayout.setRefreshing(true);
        new RequestCarouselChannel(this).getCarouselChannel(getActivity());
    }

    @Override
    public void onRequestSuccess(Object result) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (list == null) {
            list = new ArrayList<>();
        }
        // Cleared and refilled instead of reassigned, because the adapter keeps a reference to
        // this exact list.
        list.clear();
        list.addAll((List) result);
        lastSelectPos = 0;
        // The size check covers an empty result: then no channel is flagged, and the broadcast
        // below sends nothing.
        if (list.size() > lastSelectPos) {
            list.get(lastSelectPos).setSelect(true);
        }
        adapter.notifyDataSetChanged();
        sendChannelChangeBroadcast();
    }

    @Override
    public void onRequestFail(String message) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onTokenRefresh() {
        onRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the channel that is already selected leaves the flags alone but still sends its
        // id again.
        if (lastSelectPos == position) {
            sendChannelChangeBroadcast();
        } else {
            updateChannel(position);
        }
    }

    /**
     * The old flag is cleared before the new one is set, so exactly one item stays flagged.
     * lastSelectPos is updated before the broadcast so the new id is sent. Example: selection at
     * 0, tap 2, then item 0 is cleared, item 2 is set, lastSelectPos becomes 2 and item 2's
     * channelId is broadcast.
     */
    private void updateChannel(int pos) {
        list.get(lastSelectPos).setSelect(false);
        adapter.notifyItemChanged(lastSelectPos);
        list.get(pos).setSelect(true);
        adapter.notifyItemChanged(pos);
        lastSelectPos = pos;
        sendChannelChangeBroadcast();
    }

    private void sendChannelChangeBroadcast() {
        // With no channels there is nothing to index, so no broadcast is sent. requireNonNull
        // throws if the fragment has no activity.
        if (list != null && list.size() != 0) {
            Intent intent = new Intent("com.cydatia.broadcast_carousel_channel_change");
            intent.putExtra("channelId", list.get(lastSelectPos).getChannelId());
            Objects.requireNonNull(getActivity()).sendBroadcast(intent);
        }
    }

}
