/*
 * Shows a three-column movie grid under a horizontal bar of type tabs, with a search box,
 * pull-to-refresh and load-more paging. onRefresh chooses the page. requestMovie turns the
 * selected tab, or type 0 during a search, plus the filters saved in SpUtils into a RequestDemand
 * call. The success callbacks then either replace movieList or append to it. A search name stored
 * in SpUtils is picked up when the fragment becomes visible or first loads, and it is cleared once
 * a paged result arrives. A receiver registered in init reruns the refresh on each filter-change
 * broadcast, and onDestroy unregisters it.
 */
package com.cydatia.tlmovie.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.activity.MovieDetailActivity;
import com.cydatia.tlmovie.adapter.DemandAdapter;
import com.cydatia.tlmovie.adapter.MovieTypeAdapter;
import com.cydatia.tlmovie.dao.option.CategoryTagOption;
import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.dao.option.MovieOption;
import com.cydatia.tlmovie.dao.option.RegionOption;
import com.cydatia.tlmovie.dao.option.SplashAdOption;
import com.cydatia.tlmovie.entity.CategoryTag;
import com.cydatia.tlmovie.entity.Movie;
import com.cydatia.tlmovie.entity.MovieType;
import com.cydatia.tlmovie.entity.Region;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.cydatia.tlmovie.http.listener.OnRequestResultPageListener;
import com.cydatia.tlmovie.http.request.RequestAdBeforePlay;
import com.cydatia.tlmovie.http.request.RequestCategoryTag;
import com.cydatia.tlmovie.http.request.RequestDemand;
import com.cydatia.tlmovie.http.request.RequestRegion;
import com.cydatia.tlmovie.http.request.RequestVipMovie;
import com.cydatia.tlmovie.utils.EditTextUtil;
import com.cydatia.tlmovie.utils.LayoutUtils;
import com.cydatia.tlmovie.utils.Constant;
import com.cydatia.tlmovie.utils.SpUtils;
import com.cydatia.tlmovie.view.DemandSpaceItemDecoration;
import com.cydatia.tlmovie.view.LeftRightSpaceItemDecoration;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 点播页面
 */
public class DemandFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        OnRequestResultPageListener,
        OnRequestResultListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_movie)
    RecyclerView mRvMovie;
    @BindView(R.id.rv_movie_type)
    RecyclerView mRvType;
    @BindView(R.id.srl_movie)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ed_search)
    public EditText mEdSearch;

    private DemandAdapter demandAdapter;
    private MovieTypeAdapter typeAdapter;

    /**
     * The page last requested, counted from 1. totalPage comes from the last paged response and
     * bounds load-more.
     */
    private int page;
    private int totalPage;

    /**
     * requestMovie overwrites this from the search box each time, so the box text decides what is
     * sent.
     */
    public String keywords;
    /**
     * When set, onRefresh advances page instead of restarting at 1. It is cleared when the
     * appended page arrives or its request fails.
     */
    private boolean isLoadMore;
    /**
     * While true, the request uses type 0 and no tab is highlighted. clearSearch resets it after a
     * paged result arrives or a tab is tapped.
     */
    private boolean isSearch;
    /**
     * Set only while the tab at position 5 is chosen, and copied onto a tapped movie before the
     * detail screen opens.
     */
    private boolean isVip;
    /**
     * Index in typeList of the highlighted tab, or -1 after a search has cleared the highlight.
     */
    private int lastType;

    /**
     * Shared with demandAdapter, so it is only changed in place, followed by notify calls.
     */
    private List<Movie> movieList = new ArrayList<>();
    private List<MovieType> typeList = new ArrayList<>();

    /**
     * Kept so setUserVisibleHint can remove this exact decoration before adding one with different
     * spacing.
     */
    private LeftRightSpaceItemDecoration itemDecoration;

    private DemandFilterChangeReceiver filterChangeReceiver;

    @Override
    protected int setContentView() {
        return R.layout.fragment_demand;
    }

    @Override
    protected void init() {
        registerFilterChangeReceiver();
        // The spacing value chosen here depends on the saved language; the decoration is attached
        // later, in initTypeRv.
        itemDecoration = new LeftRightSpaceItemDecoration(ScreenAdapterTools.getInstance().loadCustomAttrValue(SpUtils.getLanguage(getActivity())==Constant.LANGUAGE_EN?30:35));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init. requireNonNull throws if the fragment has no
        // activity at this point.
        if (filterChangeReceiver != null)
            Objects.requireNonNull(getActivity()).unregisterReceiver(filterChangeReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before the view exists, lazyLoad does this once it does.
        if (isVisibleToUser && mEdSearch != null) {
            // initTypeData appends six tabs, so the list is cleared first or the tabs would
            // double. The labels are read again through getString.
            if (typeList != null && typeAdapter != null) {
                typeList.clear();
                initTypeData();
                mRvType.removeItemDecoration(itemDecoration);
                itemDecoration = new LeftRightSpaceItemDecoration(ScreenAdapterTools.getInstance().loadCustomAttrValue(SpUtils.getLanguage(getActivity())==Constant.LANGUAGE_EN?28:35));
                mRvType.addItemDecoration(itemDecoration);
                typeAdapter.notifyDataSetChanged();
            }
            // isSearch is reset first, so an empty stored name ends search mode when the fragment
            // is shown.
            keywords = SpUtils.getSearchName(getActivity());
            isSearch = false;
            if (!TextUtils.isEmpty(keywords)) {
                isSearch = true;
                // requestMovie reads the keywords back from the box.
                mEdSearch.setText(keywords);
                onRefresh();
                if (typeAdapter != null) {
                    showSearchType();
                }
            }
        }
        if (mEdSearch != null)
        mEdSearch.setHint(R.string.enter_name_search);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void lazyLoad() {
        initSRL();
        initTypeRv();
        initMovieRv();
        // With a pending search, setUserVisibleHint has already requested data, so only the tab
        // highlight is cleared here. A search name it could not read before the view existed is
        // searched now.
        if (isSearch) {
            showSearchType();
        } else if (!TextUtils.isEmpty(SpUtils.getSearchName(getActivity()))) {
            doSearch(SpUtils.getSearchName(getActivity()));
        } else
            onRefresh();
    }

    @Override
    public void onRefresh() {
        // Example: page is 2 and isLoadMore is set, so page becomes 3; otherwise the request
        // restarts at page 1.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        requestMovie();
    }

    @OnClick({R.id.ed_search, R.id.ifv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ed_search:
                EditTextUtil.searchPoint(Objects.requireNonNull(getActivity()), mEdSearch);
                break;
            case R.id.ifv_search:
                String keyword = mEdSearch.getText().toString();
                EditTextUtil.losePoint(Objects.requireNonNull(getActivity()), mEdSearch);
                doSearch(keyword);
                break;
        }
    }

    /**
     * The text goes into the box because requestMovie reads keywords from there. showSearchType
     * clears the tab highlight before onRefresh sends the request with type 0.
     */
    public void doSearch(String content) {
        Log.e("liux", "doSearch content =" + content);
        mEdSearch.setText(content);
        keywords = content;
        isSearch = true;
        showSearchType();
        onRefresh();
    }

    /**
     * Removing the stored name stops setUserVisibleHint and lazyLoad from running the search
     * again. The text in the box is left untouched.
     */
    private void clearSearch() {
        SpUtils.clearSearchName(getActivity());
        keywords = "";
        isSearch = false;
    }

    private void showSearchType() {
        // The lastType check makes repeated calls harmless once the highlight is already cleared
        // at -1.
        if (isSearch && lastType >= 0) {
            typeList.get(lastType).setSelect(false);
            typeAdapter.notifyItemChanged(lastType);
            lastType = -1;
        }
    }

    @Override
    public void onRequestSuccess(Object result, int totalPage) {
        // Stored for onLoadMoreRequested, which compares page against it.
        this.totalPage = totalPage;
        if (isLoadMore) {
            // Only the new rows are announced. Example: 30 movies held and 15 arrive, so
            // notifyItemRangeInserted(30, 15) is called.
            int insertPosition = movieList.size();
            movieList.addAll((List<Movie>) result);
            demandAdapter.notifyItemRangeInserted(insertPosition, ((List<Movie>) result).size());
            // isLoadMore is true here, so this sets it to false and the next onRefresh starts
            // again at page 1.
            isLoadMore = !isLoadMore;
        } else {
            if (movieList == null) {
                movieList = new ArrayList<>();
            }
            movieList.clear();
            movieList.addAll((List<Movie>) result);
            demandAdapter.notifyDataSetChanged();
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Called on both branches so the adapter can request the next page when the user scrolls
        // to the end.
        demandAdapter.loadMoreComplete();
        clearSearch();
    }

    //结果为影片列表或映前广告
    @Override
    public void onRequestSuccess(Object result) {
        // Lists are handled like the paged callback but without storing totalPage or clearing the
        // search; any other result is the pre-play ad and is only logged.
        if (result instanceof List){

            if (isLoadMore) {
                int insertPosition = movieList.size();
                movieList.addAll((List<Movie>) result);
                demandAdapter.notifyItemRangeInserted(insertPosition, ((List<Movie>) result).size());
                isLoadMore = !isLoadMore;
            } else {
                if (movieList == null) {
                    movieList = new ArrayList<>();
                }
                movieList.clear();
                movieList.addAll((List<Movie>) result);
                demandAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);
            }
            demandAdapter.loadMoreComplete();
        }else {
            Log.i("xing", "\u83b7\u53d6\u6620\u524d\u5e7f\u544a\u6210\u529f");
        }

    }

    @Override
    public void onRequestFail(String message) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed load-more needs the adapter told so its footer can offer a retry; its page
        // is given back, so the retry or a refresh asks for the right one. A failed refresh just
        // stops the spinner.
        if (isLoadMore) {
            // Example: load-more moved page from 2 to 3 and failed, so page goes back to 2.
            page--;
            isLoadMore = false;
            demandAdapter.loadMoreFail();
        }
    }

    @Override
    public void onTokenRefresh() {
        // After a token refresh, only the pre-play ad is requested again, not the movie list.
        new RequestAdBeforePlay(getActivity(), this).getAdBeforePlay();
    }

    private void initSRL() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorAccent
        );
    }

    private void initMovieRv() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mRvMovie.setLayoutManager(manager);
        demandAdapter = new DemandAdapter(getActivity(), R.layout.adapter_recommend, movieList);
        demandAdapter.setOnItemClickListener(this);
        demandAdapter.setOnLoadMoreListener(this, mRvMovie);
        mRvMovie.addItemDecoration(new DemandSpaceItemDecoration(ScreenAdapterTools.getInstance().loadCustomAttrValue(20)));
        mRvMovie.setAdapter(demandAdapter);
        // The keyboard's search action does the same as tapping the search icon. Returning true
        // consumes that action, and any other action is passed on.
        mEdSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mEdSearch.getText().toString();
                    EditTextUtil.losePoint(Objects.requireNonNull(getActivity()), mEdSearch);
                    doSearch(keyword);
                    return true;
                }
                return false;
            }
        });
    }

    private void initTypeRv() {
        initTypeData();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        typeAdapter = new MovieTypeAdapter(getActivity(), R.layout.adapter_movie_type, typeList);
        typeAdapter.setOnItemClickListener(itemClickListener);
        mRvType.setLayoutManager(manager);
        mRvType.setAdapter(typeAdapter);
        // Uses the field instance so it can be swapped out later by setUserVisibleHint.
        mRvType.addItemDecoration(itemDecoration);
    }

    private void initTypeData() {
        // Ids do not follow tab order: position 2 sends id 5, and position 5, which the click
        // handler treats as the VIP tab, sends id 6.
        typeList.add(new MovieType(1, getString(R.string.movie)));
        typeList.add(new MovieType(2, getString(R.string.teleplay)));
        typeList.add(new MovieType(5, getString(R.string.us_tv_series)));
        typeList.add(new MovieType(3, getString(R.string.cartoon)));
        typeList.add(new MovieType(4, getString(R.string.variety)));
        typeList.add(new MovieType(6, getString(R.string.vip_movie)));
        // Maps -1, left by a search, or any stale index to the first tab so that one tab is always
        // highlighted.
        if (lastType < 0 || lastType >= typeList.size())
            lastType = 0;
        typeList.get(lastType).setSelect(true);
    }

    BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Any tap on a tab ends search mode, including a tap on the tab that is already
            // selected.
            if (isSearch) {
                clearSearch();
            }
            // A tap on the current tab does nothing. After a search lastType is -1, so every tab
            // counts as a new choice.
            if (lastType == position) {
                return;
            } else {
                if (lastType >= 0) {
                    typeList.get(lastType).setSelect(false);
                    typeAdapter.notifyItemChanged(lastType);
                }
            }
            typeList.get(position).setSelect(true);
            typeAdapter.notifyItemChanged(position);
            lastType = position;
            // When LoginOption.getIsVip() is 0, the grid is emptied and an empty VIP layout is
            // shown with no request. Otherwise RequestVipMovie is called with "" and 0, and its
            // result comes back to this fragment as its listener.
            if (position == 5) {
                isVip = true;
                if (LoginOption.getIsVip() == 0) {
                    if (movieList != null) {
                        movieList.clear();
                        demandAdapter.notifyDataSetChanged();
                    }
                    LayoutUtils.showEmptyVipLayout(getActivity(), demandAdapter);
                } else {
                    new RequestVipMovie(DemandFragment.this).getVipMovie(getActivity(), "", 0);
                }
            } else {
                // Uses onRefresh, so the non-VIP tabs go through requestMovie with the newly
                // selected type.
                isVip = false;
                onRefresh();
            }
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes movieList directly because the adapter shows this same list.
        Movie movie = movieList.get(position);
        // The movie is saved through MovieOption and SpUtils with its VIP flag before the detail
        // activity starts.
        movie.setIsVip(isVip);
        MovieOption.saveMovie(movie);
        SpUtils.saveMovie(getActivity(), movie);
            startNoIntent(MovieDetailActivity.class);
    }

    private void requestMovie() {
        // The spinner is shown only for a full refresh; during load-more the adapter's footer
        // shows progress.
        mSwipeRefreshLayout.setRefreshing(!isLoadMore);
        // Rebuilds the tabs if they are empty so that the typeId lookup below has entries to read.
        if (typeList == null || typeList.size() == 0) {
            initTypeData();
        }
        int typeId = 0;
        if (lastType >= 0 && lastType < typeList.size()) {
            typeId = typeList.get(lastType).getId();
        }
        // A search ignores the tab and asks across all types with id 0.
        if (isSearch) {
            typeId = 0;
        }
        // The chosen type is saved before the other filters are read back.
        SpUtils.saveDemandCategory(getActivity(), typeId);
        String categoryTag = SpUtils.getCategoryTag(getActivity());
        String region = SpUtils.getRegion(getActivity());
        int year = SpUtils.getYear(getActivity());
        String orderTag = SpUtils.getOrderTag(getActivity());
        keywords = mEdSearch.getText().toString();
        new RequestDemand(this).getDemand(page, keywords, typeId, categoryTag, region, year, orderTag);
        //本地没有地区或分类标签数据时重新请求
        List<Region> regionList = RegionOption.getRegion();
        if (regionList == null || regionList.size() == 0) {
            new RequestRegion().getRegion();
        }
        List<CategoryTag> categoryTagList = CategoryTagOption.getCategoryTag(typeId);
        if (categoryTagList == null || categoryTagList.size() == 0) {
            new RequestCategoryTag(null).getCategoryTag(typeId);
        }
        // The pre-play ad is fetched only when none is stored; its result reaches the non-List
        // branch of onRequestSuccess.
        if (SplashAdOption.getAdBeforePlay() == null)
            new RequestAdBeforePlay(getActivity(), this).getAdBeforePlay();

    }

    @Override
    public void onLoadMoreRequested() {
        // Example: on page 3 of 3 the adapter is told there is no more data. Before any paged
        // response totalPage is 0, so load-more also ends.
        if (page >= totalPage) {
            demandAdapter.loadMoreEnd();
        } else {
            isLoadMore = true;
            onRefresh();
        }
    }

    private void registerFilterChangeReceiver() {
        filterChangeReceiver = new DemandFilterChangeReceiver();
        IntentFilter filter = new IntentFilter("com.cydatia.broadcast_demand_filter_change");
        Objects.requireNonNull(getActivity()).registerReceiver(filterChangeReceiver, filter);
    }

    /**
     * Each filter-change broadcast calls onRefresh, and requestMovie then reads the updated
     * filters from SpUtils.
     */
    private class DemandFilterChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    }

}
