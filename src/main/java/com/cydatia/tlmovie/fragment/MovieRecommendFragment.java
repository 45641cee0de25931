/*
 * Shows the videos related to the movie saved through SpUtils in a three-column grid and lets the
 * user switch to one of them. lazyLoad sets up refresh and the grid, then onRefresh requests the
 * related videos by the saved movie id. A successful result replaces the shared list, and the grid
 * scrolls to the top two seconds later through the handler. A click saves the chosen video as the
 * current movie in memory and in storage, broadcasts a demand-change action and reloads this list
 * for the new movie.
 */
package com.cydatia.tlmovie.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.adapter.RelatedVideoAdapter;
import com.cydatia.tlmovie.dao.option.MovieOption;
import com.cydatia.tlmovie.entity.Movie;
import com.cydatia.tlmovie.entity.RelatedVideo;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.cydatia.tlmovie.http.request.RequestRelatedVideo;
import com.cydatia.tlmovie.utils.SpUtils;
import com.cydatia.tlmovie.view.DemandSpaceItemDecoration;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Description:电影推荐页
 */
public class MovieRecommendFragment extends BaseFragment implements OnRequestResultListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.srl_recommend)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_recommend)
    RecyclerView mRvRecommend;

    private RelatedVideoAdapter adapter;
    private List<RelatedVideo> list = new ArrayList<>();
    /**
     * Each message makes the grid scroll back to the first item; the message content is not read.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            mRvRecommend.scrollToPosition(0);
            return false;
        }
    });

    @Override
    protected int setContentView() {
        return R.layout.fragment_movie_recommend;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void lazyLoad() {
        // Setup runs here rather than in init, so the grid and its adapter exist before onRefresh
        // sends a request.
        initSRL();
        initRv();
        onRefresh();
    }

    @Override
    public void onRequestSuccess(Object obj) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (null == obj) return;
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        // The result is assumed to be a List of RelatedVideo and is copied into the list the
        // adapter was given.
        list.addAll((List<RelatedVideo>) obj);
        adapter.notifyDataSetChanged();
        // Scrolls to the top after 2000 ms instead of at once.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void onRequestFail(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onTokenRefresh() {

    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);

        Movie movie = SpUtils.getMovie(getActivity());
        // Without a saved movie there is nothing to request, so the indicator is turned off again.
        if (movie == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        new RequestRelatedVideo(this).getRelatedVideo(movie.getMovieId());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RelatedVideo relatedVideo = list.get(position);

        // The new movie carries only the id and name of the clicked video.
        Movie movie = new Movie();
        movie.setMovieId(relatedVideo.getId());
        movie.setName(relatedVideo.getName());
        //1.保存电影到内存
        MovieOption.saveMovie(movie);
        //2.保存电影到本地
        SpUtils.saveMovie(getActivity(), movie);
        //3.发送切换视频广播
        Intent intent = new Intent("com.cydatia.broadcast_demand_video_change");
        Objects.requireNonNull(getActivity()).sendBroadcast(intent);
        // The movie was saved just above, so this reload fetches the videos related to the clicked
        // one.
        onRefresh();
    }

    private void initSRL() {
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
    }

    private void initRv() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRvRecommend.setLayoutManager(gridLayoutManager);
        // The adapter gets the same list that onRequestSuccess refills in place.
        adapter = new RelatedVideoAdapter(getActivity(), R.layout.adapter_recommend, list);
        adapter.setOnItemClickListener(this);

        mRvRecommend.addItemDecoration(new DemandSpaceItemDecoration(ScreenAdapterTools.getInstance().loadCustomAttrValue(50)));
        mRvRecommend.setAdapter(adapter);
    }
}
