/*
 * Shows the program forecast for the live channel whose name is stored in SpUtils, in a
 * pull-to-refresh list. lazyLoad sets up the refresh layout and the list, then requests the
 * forecast. setUserVisibleHint requests it again when the stored name differs from the last one
 * loaded. Replies arrive through onRequestSuccess and onRequestFail, which fill the shared list
 * and stop the spinner.
 */
package com.cydatia.tlmovie.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.adapter.LiveForecastAdapter;
import com.cydatia.tlmovie.dao.option.TimeShiftOption;
import com.cydatia.tlmovie.entity.LiveForecast;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.cydatia.tlmovie.http.request.RequestLiveForecast;
import com.cydatia.tlmovie.http.request.RequestTimeShift;
import com.cydatia.tlmovie.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveForecastFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnRequestResultListener {
    @BindView(R.id.srl_live_forecast)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_live_forecast)
    RecyclerView mRvForecast;

    /**
     * Name used for the last forecast request; it is compared with the stored name so the same
     * channel is not reloaded.
     */
    private String channelName;

    private LiveForecastAdapter adapter;

    /**
     * The adapter holds this same instance, so after initChannelRv it is only cleared and
     * refilled, never replaced.
     */
    private List<LiveForecast> list = new ArrayList<>();

    /**
     * 核心代码，判断用户是否对fragment可见（在viewpager中可结合生命周期判断了解）
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only after lazyLoad has built the adapter, so it never refreshes before the views
        // exist.
        if (isVisibleToUser && adapter != null) {
            String tempChannelName = getChannelName();
            // An empty stored name, or the one already loaded, needs no new request.
            if (TextUtils.isEmpty(tempChannelName) || tempChannelName.equals(channelName)) {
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
        return SpUtils.getLiveChannelName(getActivity());
    }

    private void initSrl() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorAccent);
    }

    private void initChannelRv() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRvForecast.setLayoutManager(manager);
        adapter = new LiveForecastAdapter(R.layout.adapter_live_forecast, list);
        mRvForecast.setAdapter(adapter);

    }

    @Override
    public void onRefresh() {
        // The spinner stays on until a reply reaches onRequestSuccess with a List, or
        // onRequestFail.
        mSwipeRefreshLayout.setRefreshing(true);
        // 请求预告节目
        new RequestLiveForecast(this).requestLiveForecast(channelName);
        // 请求是否有回看
        if (TimeShiftOption.getTimeShift() == null) {
            // Requested only while no time-shift setting is cached; this request takes no
            // listener, so its reply never reaches this fragment.
            new RequestTimeShift().getTimeShift();
        }

    }

    @Override
    protected void init() {

    }

    @Override
    public void onRequestSuccess(Object obj) {
        // Null replies are ignored, and so is any reply that is not a List, which leaves the
        // spinner running.
        if (obj == null) {
            return;
        }

        if (obj instanceof List) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (list == null) {
                list = new ArrayList<>();
            }
            // Refilling in place keeps the adapter bound to list; for example, five items held and
            // three returned leaves three.
            list.clear();
            list.addAll((List<LiveForecast>) obj);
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
