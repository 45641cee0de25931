/*
 * Shows playback programs for the channel id stored in SpUtils, in a pull-to-refresh list; tapping
 * one asks the hosting LiveActivity to play it. lazyLoad sets up the list and sends the first
 * request. setUserVisibleHint requests again when the stored id differs from the one last loaded.
 * Replies refill playBackList in place and stop the spinner.
 */
package com.cydatia.tlmovie.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.activity.LiveActivity;
import com.cydatia.tlmovie.adapter.LivePlayBackAdapter;
import com.cydatia.tlmovie.entity.PlayBack;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.cydatia.tlmovie.http.request.RequestPlayBack;
import com.cydatia.tlmovie.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class LivePlayBcakFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnRequestResultListener {
    @BindView(R.id.srl_live_forecast)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_live_forecast)
    RecyclerView mRvForecast;

    /**
     * Holds the value from getChannelName, which returns the stored live channel id.
     */
    private String channelName;

    private LivePlayBackAdapter adapter;

    /**
     * The adapter holds this instance, so replies refill it in place.
     */
    private List<PlayBack> playBackList = new ArrayList<>();

    /**
     * 核心代码，判断用户是否对fragment可见（在viewpager中可结合生命周期判断了解）
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // channelName is first set in lazyLoad, so nothing happens here before the first load.
        if (isVisibleToUser && !TextUtils.isEmpty(channelName)) {
            String tempChannelName = getChannelName();
            if (TextUtils.isEmpty(tempChannelName) || channelName.equals(tempChannelName)) {
                return;
            }
            channelName = tempChannelName;
            onRefresh();
        }
    }

    @Override
    protected void lazyLoad() {
        initSrl();
        initChannelRv();
        channelName = getChannelName();
        onRefresh();
    }

    private String getChannelName() {
        // Reads the channel id, so every request and comparison in this fragment uses the id.
        return SpUtils.getLiveChannelId(getActivity());
    }

    private void initSrl() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorAccent);
    }

    private void initChannelRv() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRvForecast.setLayoutManager(manager);
        adapter = new LivePlayBackAdapter(R.layout.adapter_live_forecast, playBackList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((LiveActivity) getActivity()).initLivePlayBack(position, true, playBackList.get(position).getId());
            }
        });
        mRvForecast.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        // 请求回看节目
        new RequestPlayBack(this).getPlayBack(getChannelName());
    }

    @Override
    protected void init() {

    }

    @Override
    public void onRequestSuccess(Object obj) {
        // Null or non-List replies change nothing and leave the spinner on.
        if (obj == null) {
            return;
        }

        if (obj instanceof List) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (playBackList == null) {
                playBackList = new ArrayList<>();
            }
            // Clearing and refilling the same list keeps the adapter pointed at the current data.
            playBackList.clear();
            playBackList.addAll((List<PlayBack>) obj);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestFail(String reason) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_live_forecast;
    }

    @Override
    public void onTokenRefresh() {

    }
}
