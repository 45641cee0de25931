/*
 * Shows the details and episode strip of the movie saved through SpUtils, and keeps the episode
 * highlight in step with playback. lazyLoad reads the movie id and VIP flag, then onRefresh sends
 * the matching info request with this fragment as the listener. onRequestSuccess turns a returned
 * list into the episode strip, fills the text from MovieOption and broadcasts that loading is
 * over. Episode clicks save the index and broadcast an episode change. The receiver registered in
 * init reloads on a demand-change broadcast and moves the highlight on an episode-select
 * broadcast; all of these paths share list, lastSelectPos and adapter.
 */
package com.cydatia.tlmovie.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.adapter.EpisodeAdapter;
import com.cydatia.tlmovie.dao.option.MovieOption;
import com.cydatia.tlmovie.dao.option.SplashAdOption;
import com.cydatia.tlmovie.entity.Episode;
import com.cydatia.tlmovie.entity.Movie;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.cydatia.tlmovie.http.request.RequestSplashAd;
import com.cydatia.tlmovie.http.request.RequestVideoInfo;
import com.cydatia.tlmovie.http.request.RequestVipVideoInfo;
import com.cydatia.tlmovie.utils.SpUtils;
import com.cydatia.tlmovie.view.RightSpaceItemDecoration;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * @Description:电影信息展示界面
 */
public class MovieInfoFragment extends BaseFragment implements OnRequestResultListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.srl_movie_info)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.fl_teleplay)
    LinearLayout mFlTeleplay;
    @BindView(R.id.rv_episode)
    RecyclerView mRvEpisode;
    @BindView(R.id.tv_movie_name)
    TextView mTvMovieName;
    @BindView(R.id.tv_movie_actor)
    TextView mTvMovieActor;
    @BindView(R.id.tv_movie_type)
    TextView mTvMovieType;
    @BindView(R.id.tv_movie_description)
    TextView mTvMovieDesc;

    /**
     * Created by initRv only when the first list of more than one episode arrives; later results
     * just notify it.
     */
    private EpisodeAdapter adapter;
    private DemandChangeReceiver receiver;
    /**
     * The same list object is handed to the adapter in initRv, so it is refilled in place with
     * clear and addAll rather than replaced.
     */
    private List<Episode> list = new ArrayList<>();
    /**
     * Index of the highlighted episode, or -1 when none is highlighted; it becomes 0 whenever a
     * multi-episode list loads.
     */
    private int lastSelectPos = -1;
    /**
     * Set in lazyLoad from the saved movie and read by onRefresh to choose the VIP or regular
     * request.
     */
    private int movieId;
    private boolean isVip;

    @Override
    protected int setContentView() {
        return R.layout.fragment_movie_info;
    }

    @Override
    protected void init() {
        initSrl();

        registerReceiver();
    }

    @Override
    protected void lazyLoad() {
        // Reads the stored copy of the movie, while initViews reads the in-memory one from
        // MovieOption.
        Movie movie = SpUtils.getMovie(getActivity());
        if (movie == null) return;
        movieId = movie.getMovieId();
        isVip = movie.isVip();
        // Must come after movieId and isVip are set, because onRefresh builds its request from
        // them.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receiver is registered in init, so it is unregistered here when the fragment is
        // destroyed.
        if (receiver != null) {
            Objects.requireNonNull(getActivity()).unregisterReceiver(receiver);
        }
    }

    /**
     * 初始化主界面
     */
    private void initViews() {
        // The text comes from the in-memory movie, not the copy that lazyLoad read through
        // SpUtils.
        Movie movie = MovieOption.getMovie();
        if (movie == null) return;

        mTvMovieName.setText(getString(R.string.movie_name, movie.getName()));
        String actor = movie.getActor();
        // TextUtils.isEmpty is true for both null and "", so either hides the actor line.
        if (!TextUtils.isEmpty(actor)) {
            mTvMovieActor.setText(getString(R.string.movie_actor, actor));
        } else {
            mTvMovieActor.setVisibility(View.GONE);
        }
        mTvMovieType.setText(getString(R.string.movie_type, movie.getTags()));
        mTvMovieDesc.setText(movie.getDescription());

        // Tells listeners that the movie info has been loaded.
        sendUpdateVideoBroadcast(true);
    }

    /**
     * 更新播放视频
     */
    private void sendUpdateVideoBroadcast(boolean loadOver) {
        // true picks the load-over action; false picks the episode-change action used after an
        // episode click.
        Intent intent = new Intent(loadOver? "com.cydatia.broadcast_video_load_over":"com.cydatia.broadcast_video_episode_change");
        Objects.requireNonNull(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void onRequestSuccess(Object obj) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (null == obj) return;

        // Any result that is not a List only stops the refresh indicator.
        if (obj instanceof List) {
            List list = (List) obj;
            // With one episode or none, the episode strip is hidden and the list emptied, so no
            // earlier title's episodes stay.
            if (list.size() > 1) {
                mFlTeleplay.setVisibility(View.VISIBLE);

                if (this.list == null) {
                    this.list = new ArrayList<>();
                }
                // Reverses the received list in place before copying it, so [a, b, c] is shown as
                // [c, b, a] and c is highlighted.
                Collections.reverse(list);
                this.list.clear();
                this.list.addAll(list);
                lastSelectPos = 0;
                // Highlighting the first item matches the episode index 0 that onRefresh saved.
                this.list.get(lastSelectPos).setSelect(true);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    initRv();
                }

                //初始状态显示第一集
                mRvEpisode.scrollToPosition(0);
            } else {
                mFlTeleplay.setVisibility(View.GONE);
                this.list.clear();
                lastSelectPos = -1;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            initViews();
            // Pull-to-refresh stays off after a successful load until a demand-change broadcast
            // turns it back on.
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onRequestFail(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onTokenRefresh() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets the saved episode to 0 before every load, in line with the first item being
        // highlighted on success.
        SpUtils.saveEpisode(getActivity(), 0);

        mSwipeRefreshLayout.setRefreshing(true);

        if (isVip) {
            new RequestVipVideoInfo(this).getVideoInfo(getActivity(), movieId);
        } else {
            new RequestVideoInfo(this).getVideoInfo(getActivity(), movieId);
        }

        // The ad request is sent only when no ad is held in SplashAdOption.
        if (SplashAdOption.getAdBeforePlay() == null) {
            new RequestSplashAd(this).getSplashAd();
        }
    }

    private void initSrl() {
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvEpisode.setLayoutManager(linearLayoutManager);
        adapter = new EpisodeAdapter(getActivity(), R.layout.adapter_episode, list);
        adapter.setOnItemClickListener(this);
        mRvEpisode.setAdapter(adapter);

        // initRv runs only while adapter is null, so this decoration is added once.
        mRvEpisode.addItemDecoration(new RightSpaceItemDecoration(ScreenAdapterTools.getInstance().loadCustomAttrValue(35)));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicking the episode that is already highlighted saves and broadcasts again but leaves
        // the highlight unchanged.
        if (lastSelectPos == position) {
            saveEpisode(position);
            return;
        }

        // Clears the old highlight and refreshes only the two affected rows instead of the whole
        // list.
        if (lastSelectPos != -1) {
            list.get(lastSelectPos).setSelect(false);
            adapter.notifyItemChanged(lastSelectPos);
        }
        list.get(position).setSelect(true);
        adapter.notifyItemChanged(position);
        saveEpisode(position);

        lastSelectPos = position;
    }

    /**
     * The index is saved before the broadcast goes out.
     */
    private void saveEpisode(int position) {
        SpUtils.saveEpisode(getActivity(), position);
        sendUpdateVideoBroadcast(false);
    }

    private void registerReceiver() {
        receiver = new DemandChangeReceiver();
        IntentFilter filter = new IntentFilter();
        // The receiver handles both of these actions and tells them apart in onReceive.
        filter.addAction("com.cydatia.broadcast_demand_video_change");
        filter.addAction("com.cydatia.broadcast_video_episode_select_change");
        Objects.requireNonNull(getActivity()).registerReceiver(receiver, filter);
    }

    private class DemandChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // On a new movie, refresh is re-enabled, lazyLoad reloads from the newly saved movie
            // and the page scrolls back to the top.
            if ("com.cydatia.broadcast_demand_video_change".equals(intent.getAction())) {
                mSwipeRefreshLayout.setEnabled(true);
                lazyLoad();
                scrollView.scrollTo(0, 0);
            } else {
                // playPosition defaults to 0 when missing, and indices at or beyond the list size
                // are ignored.
                int playPosition = intent.getIntExtra("playPosition", 0);
                if (playPosition < list.size()) {
                    list.get(lastSelectPos).setSelect(false);
                    adapter.notifyItemChanged(lastSelectPos);
                    list.get(playPosition).setSelect(true);
                    adapter.notifyItemChanged(playPosition);
                    lastSelectPos = playPosition;

                    // Scrolls one item past the playing episode so the next one is visible, except
                    // at the end: with 5 episodes, position 2 scrolls to 3 and position 4 scrolls
                    // to 4.
                    mRvEpisode.scrollToPosition((playPosition == (list.size() - 1))? playPosition:(playPosition + 1));
                }
            }
        }
    }

}
