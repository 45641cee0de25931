/*
 * Runs the main screen: five fragments in a ViewPager behind a sliding tab bar, with the menu icon
 * opening a filter popup only on the third, demand, tab. The popup's four filter rows live in
 * demandFilterList; the area and type rows are filled lazily when the popup opens, and a
 * language-change broadcast rebuilds them along with the tab titles. One receiver also handles
 * carousel fullscreen toggles and search requests. A second receiver watches connectivity and, on
 * network type 0, starts a one-minute loop that reports downloaded traffic, then fetches payment
 * settings and posts them on EventBus. A Timer runs a LoginTask every minute until onDestroy
 * cancels it.
 */
package com.cydatia.tlmovie.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.adapter.DemandFilterAdapter;
import com.cydatia.tlmovie.bean.PayMentRes;
import com.cydatia.tlmovie.bean.TokenError;
import com.cydatia.tlmovie.dao.option.CategoryTagOption;
import com.cydatia.tlmovie.dao.option.LoginOption;
import com.cydatia.tlmovie.dao.option.RegionOption;
import com.cydatia.tlmovie.entity.CategoryTag;
import com.cydatia.tlmovie.entity.DemandFilter;
import com.cydatia.tlmovie.entity.Region;
import com.cydatia.tlmovie.fragment.CarouselFragment;
import com.cydatia.tlmovie.fragment.DemandFragment;
import com.cydatia.tlmovie.fragment.LiveFragment;
import com.cydatia.tlmovie.fragment.RecommendFragment;
import com.cydatia.tlmovie.fragment.SettingFragment;
import com.cydatia.tlmovie.http.listener.OnRequestResultListener;
import com.cydatia.tlmovie.utils.Constant;
import com.cydatia.tlmovie.utils.LoginTask;
import com.cydatia.tlmovie.utils.SPUtil;
import com.cydatia.tlmovie.utils.ScreenUtils;
import com.cydatia.tlmovie.utils.SdkHttpUtils;
import com.cydatia.tlmovie.utils.SpUtils;
import com.cydatia.tlmovie.utils.Utils;
import com.cydatia.tlmovie.view.IconFontView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class HomeActivity extends BaseActivity implements PopupWindow.OnDismissListener, OnRequestResultListener,
        ViewPager.OnPageChangeListener {

    @BindView(R.id.ifv_menu)
    IconFontView mIfvMenu;
    @BindView(R.id.toolbar_tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private PopupWindow popupWindow;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0.
     */
    private long firstTime;
    private CarouselFullscreenReceiver carouselFullscreenReceiver;
    private RecyclerView mRvFilter;
    private DemandFilterAdapter demandFilterAdapter;
    /**
     * Set by the fullscreen broadcast; while true, back presses are ignored.
     */
    private boolean isCarouselFullscreen;
    /**
     * Kept as a field because the search broadcast writes into its search box.
     */
    private DemandFragment demandFragment;
    private LoginTask loginTask;
    /**
     * Created with the activity and cancelled in onDestroy, after which a Timer accepts no more
     * tasks.
     */
    private Timer timer = new Timer();
    private NetReceiver mReceiver;
    public static int status;
    /**
     * Downloaded kilobytes at the start of the current report interval; 0 means no baseline, and
     * reportUserFlow then sends nothing.
     */
    private long startUserFlow = 0;
    public static String channel = "";
    /**
     * Message 1 drives the traffic report loop: report usage since the baseline, move the baseline
     * to the current count, and schedule the next run in one minute. A baseline of 5000 KB and a
     * count of 5300 KB reports 300, and 5300 becomes the new baseline.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                reportUserFlow();
                startUserFlow = Utils.getAppFlowInfo(HomeActivity.this).getDownKb();
                handler.sendEmptyMessageDelayed(1, 1 * 60 * 1000);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate already runs init through BaseActivity, so the tabs, carousel receiver
        // and timer exist before the network receiver is registered.
        super.onCreate(savedInstanceState);
        initReceive();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initNormalBar();
        initTabLayout();
        registerCarouselFullscreenReceiver();
        loginTask = new LoginTask(HomeActivity.this);
        // First run 15 seconds after start, then every 60 seconds.
        timer.schedule(loginTask, 15 * 1000, 60 * 1000);
    }

    private void initReceive() {
        mReceiver = new NetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(mReceiver, filter);
    }

    @OnClick(R.id.ifv_menu)
    public void click(View view) {
        // Only tab index 2, the demand tab, has a filter popup; on other tabs the icon does
        // nothing. A null adapter means the popup was never built: the first click builds and
        // shows it, later clicks only show it.
        switch (mTabLayout.getCurrentTab()) {
            case 2:
                if (demandFilterAdapter == null) {
                    initPop();
                } else {
                    showPop();
                }
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_main;
    }

    /**
     * Fragment order fixes tab indices 0 to 4, and the menu click and search broadcast both depend
     * on index 2 being the demand fragment. An offscreen limit of 5 keeps every page alive while
     * switching tabs.
     */
    private void initTabLayout() {
        mFragments.add(new RecommendFragment());
        mFragments.add(new LiveFragment());
        demandFragment = new DemandFragment();
        mFragments.add(demandFragment);
        mFragments.add(new CarouselFragment());
        mFragments.add(new SettingFragment());
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(this);
        String[] titles = {getString(R.string.tab_recommend), getString(R.string.tab_live),
                getString(R.string.tab_demand), getString(R.string.tab_carousel), getString(R.string.tab_setting)};
        mTabLayout.setViewPager(mViewPager, titles, this, mFragments);
        mTabLayout.setTextsize(ScreenUtils.tabSize(this, 45));
        int language = SpUtils.getLanguage(this);
        // English titles get less padding, 20 against 25 for other languages.
        mTabLayout.setTabPadding(ScreenUtils.tabSize(this, language == Constant.LANGUAGE_EN ? 20 : 25));
        mTabLayout.setIndicatorWidth(ScreenUtils.tabSize(this, 75));
    }

    /**
     * Builds the popup once. It is focusable so it takes key input, as tall as the screen, and has
     * a transparent background so only its content shows. onDismiss is its close listener, and it
     * ends by calling showPop, which fills the lazy rows.
     */
    private void initPop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_main_filtrate, null);
        ScreenAdapterTools.getInstance().loadView(popView);
        //创建一个popWindow 指定宽高
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popView);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);
        int widthPixels = ScreenAdapterTools.getInstance().loadCustomAttrValue(655);
        popupWindow.setWidth(widthPixels);
        int heightPixels = ScreenUtils.getScreenHeight(this);
        popupWindow.setHeight(heightPixels);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(this);
        initPopViews(popView);
        showPop();
    }

    private void initPopViews(View popView) {
        // The rows must be in the list before the adapter is created with it.
        initFilterData();
        mRvFilter = (RecyclerView) popView.findViewById(R.id.rv_filter);
        mRvFilter.setLayoutManager(new LinearLayoutManager(this));
        demandFilterAdapter = new DemandFilterAdapter(this, R.layout.adapter_demand_filter, demandFilterList);
        mRvFilter.setAdapter(demandFilterAdapter);
        popView.findViewById(R.id.ifv_back).setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Rows sit at fixed positions: 0 ranking, 1 area, 2 year, 3 type. showPop addresses rows 1 and
     * 3 by position.
     */
    private List<DemandFilter> demandFilterList = new ArrayList<>();
    /**
     * Demand category whose type tags are loaded in row 3; -1 means none, which forces a reload on
     * the next showPop.
     */
    private int lastCategory = -1;

    /**
     * Appends four rows without clearing, so any later call must clear the list first, as the
     * language receiver does.
     */
    private void initFilterData() {
        List<String> rankFilterList = Arrays.asList(getString(R.string.recent_update), getString(R.string
                .most_people_see), getString(R.string.highest_score));
        demandFilterList.add(new DemandFilter(getString(R.string.comprehensive_rank), rankFilterList));
        demandFilterList.add(new DemandFilter(getString(R.string.area), null));
        List<String> yearList = new ArrayList<>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Twenty-one years, newest first: with current year Y the list runs Y, Y-1, down to Y-20.
        for (int i = 0; i < 21; i++) {
            yearList.add(String.valueOf(currentYear - i));
        }
        demandFilterList.add(new DemandFilter(getString(R.string.year), yearList));
        demandFilterList.add(new DemandFilter(getString(R.string.type), null));
    }

    private void showPop() {
        // Anchored at the top-start of the window; the screen behind stays dimmed until onDismiss
        // restores it.
        popupWindow.showAtLocation(mIfvMenu, Gravity.START | Gravity.TOP, 0, 0);
        ScreenUtils.changeWindowAlpha(this, true);
        List<String> regionList = demandFilterList.get(1).getTagList();
        // The area row is loaded from RegionOption only while it is null or empty, so regions are
        // read once per filter build.
        if (regionList == null || regionList.size() == 0) {
            List<Region> regionListAll = RegionOption.getRegion();
            regionList = new ArrayList<>();
            for (Region region : regionListAll) {
                regionList.add(region.getName());
            }
            demandFilterList.get(1).setTagList(regionList);
            demandFilterAdapter.notifyItemChanged(1);
        }
        int demandCategory = SpUtils.getDemandCategory(this);
        // Type tags follow the demand category saved in preferences. They are reloaded only when
        // that category differs from the one last loaded, and the stored category tag is reset at
        // the same time.
        if (demandCategory != lastCategory) {
            List<CategoryTag> categoryTagList = CategoryTagOption.getCategoryTag(demandCategory);
            List<String> categoryList = new ArrayList<>();
            for (CategoryTag category : categoryTagList) {
                categoryList.add(category.getName());
            }
            demandFilterList.get(3).setTagList(categoryList);
            demandFilterAdapter.notifyItemChanged(3);
            lastCategory = demandCategory;
            SpUtils.saveCategoryTag(this, "");
        }
        // Each opening starts scrolled to the first row.
        mRvFilter.scrollToPosition(0);
    }

    @Override
    public void onDismiss() {
        ScreenUtils.changeWindowAlpha(this, false);
        // Tells receivers of this action that the filter selection may have changed.
        sendBroadcast(new Intent("com.cydatia.broadcast_demand_filter_change"));
    }

    /**
     * Stops the login timer, unregisters both receivers, clears the stored token and drops pending
     * traffic-report messages, so the loop cannot run after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (carouselFullscreenReceiver != null) {
            unregisterReceiver(carouselFullscreenReceiver);
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        SPUtil.put(HomeActivity.this, "token", "");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onBackPressed() {
        if (isCarouselFullscreen) {
            return;
        }
        long secondTime = System.currentTimeMillis();
        // Two presses within two seconds exit. A first press at 10000 ms, with firstTime 0, shows
        // the toast and records 10000; a second press at 11500 ms is 1500 apart and falls through
        // to super.
        if (secondTime - firstTime > 2 * 1000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One receiver handles three actions; anything that is neither fullscreen nor language change
     * is treated as a search.
     */
    private void registerCarouselFullscreenReceiver() {
        carouselFullscreenReceiver = new CarouselFullscreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cydatia.broadcast_carousel_fullscreen");
        filter.addAction("com.cydatia.broadcast_language_change");
        filter.addAction("com.cydatia.broadcast_movie_search");
        registerReceiver(carouselFullscreenReceiver, filter);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Remembers the selected tab index in preferences.
        SpUtils.savePageIndex(this, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class CarouselFullscreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.cydatia.broadcast_carousel_fullscreen".equals(action)) {
                // A missing extra counts as not fullscreen, which restores the normal bar.
                isCarouselFullscreen = intent.getBooleanExtra("isFullscreen", false);
                if (isCarouselFullscreen) {
                    initTranslucentBar();
                } else {
                    initNormalBar();
                }
            } else if ("com.cydatia.broadcast_language_change".equals(action)) {
                // Titles are read again so they come from the new language's resources.
                String[] titles = {getString(R.string.tab_recommend), getString(R.string.tab_live),
                        getString(R.string.tab_demand), getString(R.string.tab_carousel), getString(R.string
                        .tab_setting)};
                mTabLayout.setViewPager(mViewPager, titles);
                int language = SpUtils.getLanguage(HomeActivity.this);
                mTabLayout.setTabPadding(ScreenUtils.tabSize(HomeActivity.this, language == Constant.LANGUAGE_EN ? 20 : 25));

                if (demandFilterList != null) {
                    // Clearing matters because initFilterData appends; without it the list would
                    // grow to eight rows.
                    demandFilterList.clear();
                }
                initFilterData();
                // the rebuilt type row is empty, so let showPop reload it
                lastCategory = -1;
                if (demandFilterAdapter != null) {
                    // Full refresh since every row was replaced; the area row is null again and
                    // refills on the next showPop.
                    demandFilterAdapter.notifyDataSetChanged();
                }
            } else {
                if (demandFragment != null) {
                    // Copies the search text into the demand fragment, then jumps to its tab
                    // without the page animation.
                    demandFragment.mEdSearch.setText(intent.getStringExtra("content"));
                }
                mViewPager.setCurrentItem(2, false);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the saved language after a configuration change.
        Utils.initLanguage(this, SpUtils.getLanguage(this));
    }

    @Override
    public void onRequestSuccess(Object data) {

    }

    @Override
    public void onRequestFail(String msg) {

    }

    @Override
    public void onTokenRefresh() {

    }


    /**
     * Only network type 0 runs the traffic loop; on any other type, or on disconnect, pending
     * reports are removed.
     */
    public class NetReceiver extends BroadcastReceiver {//监听网络变化 上报用户流量
        @Override
        public void onReceive(Context context, Intent intent) {
            //网络状态改变时需要做的操作
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                boolean isConnected = Utils.isConnected(context);
                System.out.println("网络状态：" + isConnected);
                if (isConnected) {
                    if (Utils.getNetworkType(context) == 0) {
                        // A new baseline is taken on each qualifying change, so the first report
                        // covers only traffic after this point.
                        startUserFlow = Utils.getAppFlowInfo(context).getDownKb();
                        System.out.println("userflowreport startUserFlow：" + startUserFlow);
                        // Removing before sending keeps a single pending loop message however many
                        // broadcasts arrive.
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 1 * 60 * 1000);
                    } else {
                        handler.removeMessages(1);
                    }
                } else {
                    handler.removeMessages(1);
                }
            }
        }
    }

    /**
     * Usage is the current downloaded kilobytes minus the baseline, floored at 0; a baseline of
     * 5000 and a count of 4800 sends 0. Nothing is sent while the baseline is 0.
     */
    private void reportUserFlow() {
        long userFlow = Utils.getAppFlowInfo(this).getDownKb() - startUserFlow;
        if (userFlow <= 0) {
            userFlow = 0;
        }
        if (startUserFlow == 0) {
            return;
        }
        printLog("userflowreport used --" + userFlow);
        RequestParams params = new RequestParams(Constant.server() + "/api/app/5.0/userflowreport");
        params.addQueryStringParameter("used", "" + userFlow);
        params.addQueryStringParameter("token", LoginOption.getToken(this));
        SdkHttpUtils.get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Stops when mViewPager is null; otherwise each successful report triggers a
                // payment config fetch.
                if (mViewPager == null) {
                    return;
                }
                printLog("userflowreport----" + result);
                getPayment();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                printLog("userflowreport--onError--" + ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * The same JSON is parsed twice. As TokenError, a code above 0 counts as a token failure and
     * ends handling; as PayMentRes, it is posted on the default EventBus only when its code is 0.
     */
    private void getPayment() {
        RequestParams params = new RequestParams(Constant.server() + "/api/app/5.0/paymentconfig");
        params.addQueryStringParameter("token", LoginOption.getToken(this));
        SdkHttpUtils.get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mViewPager == null) {
                    return;
                }
                printLog("paymentconfig----" + result);
                TokenError tokenError = new Gson().fromJson(result, TokenError.class);
                if (tokenError != null && tokenError.getCode() > 0) {
                    printLog("paymentconfig tokenError");
                    return;
                }
                PayMentRes payMentRes = new Gson().fromJson(result, PayMentRes.class);
                if (payMentRes != null && payMentRes.getCode() == 0) {
                    printLog("paymentconfig getFlowLeft----" + payMentRes.getFlowLeft());
                    EventBus.getDefault().post(payMentRes);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                printLog("paymentconfig--onError--" + ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }
}
