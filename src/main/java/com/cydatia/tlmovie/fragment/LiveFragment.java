/*
 * Lists live channels in a three-column grid under a horizontal row of channel types, both read
 * from local stores after a request succeeds. init sets up the layouts and starts a Handler loop
 * that requests channels again every five minutes. lazyLoad and pull-to-refresh request channels,
 * plus the time-shift and caption settings when none are cached. onRequestSuccess selects the
 * first type and builds both adapters; tapping a type rebuilds the grid for it, and tapping a
 * channel opens LiveActivity. onDestroy stops the polling.
 */
package com.cydatia.tlmovie.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.activity.LiveActivity;
import com.cydatia.tlmovie.adapter.NewLiveAdapter;
import com.cydatia.tlmovie.adapter.NewLiveTypeAdapter;
import com.cydatia.tlmovie.dao.option.CaptionSettingOption;
import com.cydatia.tlmovie.dao.option.LiveChannelOption;
import com.cydatia.tlmovie.dao.option.LiveChannelTypeOption;
import com.cydatia.tlmovie.dao.option.TimeShiftOption;
import com.cydatia.tlmovie.entity.LiveChannel;
import com.cydatia.tlmovie.entity.LiveType;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.cydatia.tlmovie.http.request.RequestLiveCaption;
import com.cydatia.tlmovie.http.request.RequestLiveChannel;
import com.cydatia.tlmovie.http.request.RequestTimeShift;
import com.cydatia.tlmovie.utils.Constant;
import com.cydatia.tlmovie.utils.SpUtils;
import com.cydatia.tlmovie.view.DemandSpaceItemDecoration;
import com.cydatia.tlmovie.view.LeftRightSpaceItemDecoration;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnRequestResultListener {

    @BindView(R.id.srl_live)
    SwipeRefreshLayout srlLive;
    @BindView(R.id.live_gridview)
    RecyclerView liveGridview;
    @BindView(R.id.rv_live_type)
    RecyclerView rvLiveType;

    private NewLiveAdapter liveAdapter;

    private NewLiveTypeAdapter liveTypeAdapter;

    /**
     * Replaced whole on each success or type tap, so the adapters are rebuilt rather than
     * notified.
     */
    private List<LiveType> typeList = new ArrayList<LiveType>();
    private List<LiveChannel> channelList = new ArrayList<LiveChannel>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private LeftRightSpaceItemDecoration itemDecoration;
    /**
     * Index in typeList of the selected type; the channel click reads it to pick the typeId sent
     * to LiveActivity.
     */
    private int lastTypeSelectPos;
    private int lastChannelSelectPos;
    /**
     * Polling period in milliseconds: 5 * 60 * 1000 = 300000, which is five minutes.
     */
    private int time = 5 * 60 * 1000;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each what==0 message requests channels and queues the next message, so the loop runs
            // until onDestroy removes pending messages.
            if (msg.what == 0) {
                new RequestLiveChannel(LiveFragment.this).getLiveChannel(getActivity());
                handler.sendEmptyMessageDelayed(0, time);
            }
        }
    };

    @Override
    protected void init() {
        // The first poll comes one period after init, not at once; lazyLoad does the immediate
        // load.
        handler.sendEmptyMessageDelayed(0, time);
        // The gap between type tabs is 30 units for English and 35 otherwise, scaled by
        // ScreenAdapterTools.
        itemDecoration = new LeftRightSpaceItemDecoration(ScreenAdapterTools.getInstance().loadCustomAttrValue(SpUtils.getLanguage(getActivity()) == Constant.LANGUAGE_EN ? 30 : 35));
        initSRL();
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        liveGridview.setLayoutManager(manager);
        liveGridview.addItemDecoration(new DemandSpaceItemDecoration(ScreenAdapterTools.getInstance().loadCustomAttrValue(20)));
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvLiveType.setLayoutManager(manager1);
        rvLiveType.addItemDecoration(itemDecoration);

    }

    @Override
    protected void lazyLoad() {
        lastTypeSelectPos = 0;
        // 请求直播源
        onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_live;
    }

    private void initSRL() {
        srlLive.setOnRefreshListener(this);
        srlLive.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorAccent);
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off at once instead of waiting for the reply.
        srlLive.setRefreshing(false);
        // 请求直播源
        new RequestLiveChannel(this).getLiveChannel(getActivity());
        if (TimeShiftOption.getTimeShift() == null) {
            new RequestTimeShift().getTimeShift();
        }
        // Captions are requested only when no setting is cached, and that request also reports to
        // this fragment.
        if (CaptionSettingOption.getCaptionSetting() == null) {
            new RequestLiveCaption(this).getLiveCaption(getActivity());
        }
    }

    @Override
    public void onRequestSuccess(Object obj) {
        // obj is not read; types and channels come from LiveChannelTypeOption and
        // LiveChannelOption, so every success reported here rebuilds the views, whichever request
        // sent it.
        srlLive.setRefreshing(false);
        typeList = LiveChannelTypeOption.queryAllTypes();
        // With no types stored, the old adapters stay and nothing is selected.
        if (typeList.size() > 0) {
            // The first type is marked selected and its channels fill the grid; the other flags
            // stay as the store returned them.
            typeList.get(0).setIsSelect(true);
            lastTypeSelectPos = 0;
            channelList = LiveChannelOption.queryChannelByTypeId(typeList.get(0).getTypeId());
            initTypeRv();
            initMovieRv();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the pending poll so no request fires after the fragment is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRequestFail(String reason) {
        srlLive.setRefreshing(false);
    }

    @Override
    public void onTokenRefresh() {
        // After a token refresh, the channel and settings requests are sent again.
        onRefresh();
    }

    private void initMovieRv() {
        // A new adapter is built on every type change, bound to the channelList current at that
        // moment.
        liveAdapter = new NewLiveAdapter(getActivity(), R.layout.adapter_liveitem, channelList);
        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes the selected type's channel list; for example, the third
                // channel under the type at index 1 sends position 2 with typeList.get(1)'s
                // typeId.
                intent.putExtra("position", position);
                intent.putExtra("typeId", typeList.get(lastTypeSelectPos).getTypeId());
                startWithIntent(LiveActivity.class, intent);
            }
        });
        liveGridview.setAdapter(liveAdapter);
    }

    private void initTypeRv() {
        liveTypeAdapter = new NewLiveTypeAdapter(getActivity(), R.layout.adapter_newlive_type, typeList);
        liveTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Leaves exactly one type flagged, the tapped one.
                for (int i = 0; i < typeList.size(); i++) {
                    if (i == position) {
                        typeList.get(i).setIsSelect(true);
                    } else {
                        typeList.get(i).setIsSelect(false);
                    }
                }
                lastTypeSelectPos = position;
                channelList = LiveChannelOption.queryChannelByTypeId(typeList.get(position).getTypeId());
                liveTypeAdapter.notifyDataSetChanged();
                initMovieRv();
            }
        });
        rvLiveType.setAdapter(liveTypeAdapter);
    }
}
