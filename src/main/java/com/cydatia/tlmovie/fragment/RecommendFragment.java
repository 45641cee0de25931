/*
 * Shows a pull-to-refresh grid of recommended titles, three per row, under a title header, and
 * later a rotating banner above it. A refresh starts the home-list request and the banner request
 * together, plus an ad request when none is stored. Every answer returns through the one
 * onRequestSuccess callback, which tells them apart by type: a List replaces the contents of the
 * shared list behind the adapter, and a Rotation builds the banner the first time and then feeds
 * it image URLs. Searching stores the term and broadcasts it. Tapping a title saves it and opens
 * the detail screen.
 */
package com.cydatia.tlmovie.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.activity.MovieDetailActivity;
import com.cydatia.tlmovie.adapter.RecommendAdapter;
import com.cydatia.tlmovie.dao.option.MovieOption;
import com.cydatia.tlmovie.dao.option.SplashAdOption;
import com.cydatia.tlmovie.entity.Movie;
import com.cydatia.tlmovie.entity.Recommend;
import com.cydatia.tlmovie.entity.Rotation;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.cydatia.tlmovie.http.request.RequestAdBeforePlay;
import com.cydatia.tlmovie.http.request.RequestBanner;
import com.cydatia.tlmovie.http.request.RequestPortalHome;
import com.cydatia.tlmovie.utils.EditTextUtil;
import com.cydatia.tlmovie.utils.GlideImageLoader;
import com.cydatia.tlmovie.utils.SpUtils;
import com.cydatia.tlmovie.view.SpaceItemDecoration;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 推荐界面
 */

public class RecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, OnRequestResultListener {
    @BindView(R.id.rv_recommend)
    RecyclerView mRvRecommend;
    @BindView(R.id.spl_recommend)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ed_search)
    EditText mEdSearch;

    /**
     * Title header added in initRv; setUserVisibleHint sets its text again each time the page
     * becomes visible.
     */
    private View headerView;
    /**
     * The adapter is given this same instance, so onRequestSuccess changes it in place with
     * clear/addAll and never swaps it. It is created in the instance initializer so it exists
     * before initRv hands it over.
     */
    private List<Recommend> list;
    private RecommendAdapter adapter;

    /**
     * Null until the first Rotation response reaches initBanner, so every use outside that path
     * checks for null first.
     */
    private Banner banner;
    /**
     * Both load flags go back to false at each refresh and turn true when their response arrives.
     * Only loadRecommend decides whether the spinner stops.
     */
    private boolean loadBanner;
    private boolean loadRecommend;
    /**
     * Set by initBanner so that later Rotation responses only update the URLs and never insert a
     * second banner header.
     */
    private boolean hasBanner;

    {
        // 初始化影片集合
        list = new ArrayList<>();
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void init() {
        initSRL();
        initRv();
    }

    @Override
    protected void lazyLoad() {
        // The first load uses the pull-to-refresh path, so the spinner also shows on first
        // display.
        onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Auto-play follows visibility, so the banner does not rotate while the page is hidden.
        // Before the first banner response there is nothing to start or stop.
        if (banner != null) {
            if (isVisibleToUser) {
                banner.startAutoPlay();
            } else {
                banner.stopAutoPlay();
            }
        }

        // The header text and the search hint are loaded from resources again each time the page
        // becomes visible, so they show the strings of whichever locale is active at that moment.
        if (headerView != null && isVisibleToUser) {
            TextView tvTitle = headerView.findViewById(R.id.tv_title);
            tvTitle.setText(R.string.recent_update);
        }

        // The field is only bound once the view exists, and this callback can run before that.
        if (mEdSearch != null) {
            mEdSearch.setHint(R.string.enter_name_search);
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.ed_search, R.id.ifv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ed_search:
                // Tapping the field itself hands it to EditTextUtil.searchPoint. Only the search
                // icon starts a search.
                EditTextUtil.searchPoint(Objects.requireNonNull(getActivity()), mEdSearch);
                break;

            case R.id.ifv_search:
                // 查询输入的影片名称
                String name = mEdSearch.getText().toString();
                // An empty term is ignored: nothing is saved and nothing is broadcast.
                if (TextUtils.isEmpty(name)) {
                    return;
                }

                // 关闭键盘
                EditTextUtil.losePoint(Objects.requireNonNull(getActivity()), mEdSearch);

                // 保存搜索记录
                SpUtils.saveSearchName(getActivity(), name);

                // 发送广播，通知搜索
                Intent intent = new Intent("com.cydatia.broadcast_movie_search");
                // The receiver reads the term from the "content" extra. The action string and the
                // key are repeated verbatim in the keyboard handler below.
                intent.putExtra("content", name);
                Objects.requireNonNull(getActivity()).sendBroadcast(intent);

                break;
        }
    }

    /**
     * 初始化RV
     */
    private void initRv() {
        // 三列
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mRvRecommend.setLayoutManager(manager);

        // 适配器
        adapter = new RecommendAdapter(getActivity(), R.layout.adapter_recommend, list);
        // Taps are handled by onItemClick, which uses the position as an index into list.
        adapter.setOnItemClickListener(this);

        // 间距
        SpaceItemDecoration decoration = new SpaceItemDecoration(ScreenAdapterTools.getInstance().loadCustomAttrValue(60));
        mRvRecommend.addItemDecoration(decoration);

        mRvRecommend.setAdapter(adapter);

        // 添加Header
        headerView = getLayoutInflater().inflate(R.layout.rv_recommend_header_title, (ViewGroup) mRvRecommend.getParent(), false);
        ScreenAdapterTools.getInstance().loadView(headerView);
        adapter.addHeaderView(headerView);

        // The keyboard's search key runs the same steps as the search icon. It returns true only
        // when a non-empty term was handled, so other actions and an empty field fall back to
        // default handling.
        mEdSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action id is logged at error level under the tag "appdev".
                Log.e("appdev", "onEditorAction actionId==" + actionId);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = mEdSearch.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        return false;
                    }
                    // 关闭键盘
                    EditTextUtil.losePoint(Objects.requireNonNull(getActivity()), mEdSearch);

                    // 保存搜索记录
                    SpUtils.saveSearchName(getActivity(), name);

                    // 发送广播，通知搜索
                    Intent intent = new Intent("com.cydatia.broadcast_movie_search");
                    intent.putExtra("content", name);
                    Objects.requireNonNull(getActivity()).sendBroadcast(intent);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 初始化下拉刷新控件
     */
    private void initSRL() {
        // 设置下拉刷新事件
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 设置下拉刷新进度条的样式
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
    }

    /**
     * Both requests report to this fragment. The flags are reset here, and onRequestSuccess later
     * sets them as each answer arrives.
     */
    @Override
    public void onRefresh() {
        // 开启刷新
        mSwipeRefreshLayout.setRefreshing(true);

        // 刷新首页影片数据
        new RequestPortalHome(this).getPortalHome(getActivity());

        // 刷新首页轮播图
        new RequestBanner(this).getBanner(getActivity());

        // 默认两个都没有加载
        loadRecommend = false;
        loadBanner = false;

        // 判摊开机广告是否有数据
        if (SplashAdOption.getAdBeforePlay() == null) {
            // This result also arrives in onRequestSuccess. Anything that is neither a List nor a
            // Rotation only reaches the final spinner check.
            new RequestAdBeforePlay(getActivity(), this).getAdBeforePlay();//获取开屏广告
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 取出点击的电影
        Recommend recommend = list.get(position);
        // Only the id and the name are copied onto the Movie. Both stores are written before the
        // detail screen starts.
        Movie movie = new Movie();
        movie.setMovieId(recommend.getVodid());
        movie.setName(recommend.getName());
        // 保存
        MovieOption.saveMovie(movie);
        SpUtils.saveMovie(getActivity(), movie);

        // 跳转到影片详情页
        startNoIntent(MovieDetailActivity.class);
    }

    @Override
    public void onRequestSuccess(Object object) {
        // Responses are told apart by runtime type alone. A List is cast raw, and onItemClick
        // later reads its elements as Recommend. For a Rotation, the interval is multiplied by
        // 1000 before it reaches initBanner, so an interval of 5 gives a 5000 ms delay.
        if (object instanceof List) {
            // 影片列表
            // 判空
            if (list != null) {
                list.clear();
                list.addAll((List) object);
                adapter.notifyDataSetChanged();
            }

            loadRecommend = true;

        } else if (object instanceof Rotation) {
            // 轮播图
            // 取数据
            Rotation rotation = (Rotation) object;
            // 判断是否有头部数据
            if (!hasBanner) {
                // 初始化头部的轮播图
                initBanner(rotation.getInterval() * 1000);
            }
            // 添加数据
            banner.update(rotation.getUrlList());
            // 修改参数
            loadBanner = true;
        }

        // 影片列表加载完成后停止刷新
        if (loadRecommend) {
            // Only the list's arrival stops the spinner, so a banner arriving alone leaves it
            // running. Once the list has loaded, any later response in the same refresh also
            // reaches this line.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRequestFail(String msg) {
        // A failure from any of the requests stops the spinner, even while the others are still
        // pending.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onTokenRefresh() {
        // After a token refresh, the whole load runs again.
        onRefresh();
    }

    /**
     * 初始化Banner
     */
    private void initBanner(int delayTime) {
        // 创建头部视图
        View view = getLayoutInflater().inflate(R.layout.rv_recommend_header_banner, (ViewGroup) mRvRecommend.getParent(), false);
        // The banner must be fully configured before start(). It is then inserted at header index
        // 0, above the title header, and the grid scrolls to the top so the new banner can be
        // seen.
        ScreenAdapterTools.getInstance().loadView(view);

        // 查找轮播图控件
        banner = view.findViewById(R.id.banner_home);
        // 设置样式
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        // 加载方案
        banner.setImageLoader(new GlideImageLoader());
        // 设置翻页形式
        banner.setBannerAnimation(Transformer.Default);
        // 设置允许自动翻页
        banner.isAutoPlay(true);
        // 设置翻页间隔时间
        banner.setDelayTime(delayTime);
        // 开始加载
        banner.start();

        // 添加视图
        adapter.addHeaderView(view, 0);
        // 置顶
        mRvRecommend.smoothScrollToPosition(0);

        // 修改标记
        hasBanner = true;

    }

}
