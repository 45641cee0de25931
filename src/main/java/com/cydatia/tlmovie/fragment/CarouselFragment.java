/*
 * Plays the chosen carousel channel as one playlist in an ad-capable GSY player, under a tabbed
 * ViewPager that holds a channel list page and a forecast page. A channel-change broadcast reloads
 * contentList and the channel name, then rebuilds the playlist in initVideoView, which inserts the
 * pre-play ad before each content item when that ad has a source. When the player moves to another
 * entry, onUrlChange maps it to a content index, updates the current and next titles, and
 * broadcasts that index to the forecast page. Entering and leaving fullscreen are also broadcast,
 * and onDestroy unregisters the receiver that init registered.
 */
package com.cydatia.tlmovie.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.adapter.PagerFragmentAdapter;
import com.cydatia.tlmovie.dao.option.CaeouselChannelOption;
import com.cydatia.tlmovie.dao.option.CarouselChannelContentOption;
import com.cydatia.tlmovie.dao.option.SplashAdOption;
import com.cydatia.tlmovie.entity.CarouselChannel;
import com.cydatia.tlmovie.entity.CarouselChannelContent;
import com.cydatia.tlmovie.entity.SplashAd;
import com.cydatia.tlmovie.utils.ScreenUtils;
import com.cydatia.tlmovie.utils.Constant;
import com.cydatia.tlmovie.utils.SpUtils;
import com.cydatia.tlmovie.utils.Utils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.OnUrlChangeListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.GSYCarouselADVideoPlayer;
import com.shuyu.gsyvideoplayer.video.GSYSampleADVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CarouselFragment extends GSYBaseFragmentDetail implements OnUrlChangeListener {

    @BindView(R.id.tv_current_play)
    TextView mTvCurrentPlay;
    @BindView(R.id.toolbar_tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.video_view)
    GSYCarouselADVideoPlayer detailPlayer;

    private ChannelChangeReceiver channelChangeReceiver;
    /**
     * An index into contentList, not into the player's playlist; the two differ when ads are
     * interleaved.
     */
    private int playPosition;
    /**
     * The forecast page fills its own list from the same getForecast call for the same channel id,
     * and it uses the index broadcast in onUrlChange as a position in that list.
     */
    private List<CarouselChannelContent> contentList = new ArrayList<>();
    private String channelName;
    /**
     * Set true when the last initVideoView added at least one ad entry; it decides whether
     * onUrlChange halves the position.
     */
    private boolean hasAdvertisement;


    @Override
    protected void init() {
        // The receiver is registered at once, while the tabs are built only later in lazyLoad.
        registerChannelChangeReceiver();
    }

    @Override
    protected void lazyLoad() {
        initTabLayout();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mTabLayout != null && mViewPager != null) {
                // Titles are read with getString on every show, so they follow the current
                // resources.
                String[] titles = {getString(R.string.channel_list), getString(R.string.carousel_forecast)};
                mTabLayout.setViewPager(mViewPager, titles);
            }
            if (getActivity() == null) {
                return;
            }
            // The player is built and started only when the stored page index equals 3.
            if (SpUtils.getPageIndex(getActivity()) == 3) {
                initVideoView();
            }
            //频道切换，重新页面updateUI
            if (!TextUtils.isEmpty(channelName)) {
                mTvCurrentPlay.setText(getString(R.string.current_play, channelName));
            }

        } else {
            // On hide, playback pauses and the pager returns to the first tab without animation.
            if (detailPlayer != null) {
                detailPlayer.onVideoPause();
            }
            if(mViewPager!=null) {
                mViewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (channelChangeReceiver != null) {
            Objects.requireNonNull(getActivity()).unregisterReceiver(channelChangeReceiver);
        }
    }

    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return detailPlayer;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_carousel;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // No builder is returned; detailPlayer is configured directly in initVideoView.
        return null;
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    @Override
    public void clickForFullScreen() {
        // The broadcast goes out before the player switches to fullscreen.
        sendBroadcast(true);
        detailPlayer.setFullscreen(true);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        sendBroadcast(false);
        detailPlayer.setFullscreen(false);
        super.onQuitFullscreen(url, objects);
        // Re-applies the stored language to the context after leaving fullscreen.
        Utils.initLanguage(Objects.requireNonNull(getContext()), SpUtils.getLanguage(getActivity()));

    }

    private void sendBroadcast(boolean isFullscreen) {
        Intent intent = new Intent("com.cydatia.broadcast_carousel_fullscreen");
        intent.putExtra("isFullscreen", isFullscreen);
        Objects.requireNonNull(getActivity()).sendBroadcast(intent);
    }

    private void registerChannelChangeReceiver() {
        channelChangeReceiver = new ChannelChangeReceiver();
        IntentFilter filter = new IntentFilter("com.cydatia.broadcast_carousel_channel_change");
        Objects.requireNonNull(getActivity()).registerReceiver(channelChangeReceiver, filter);
    }

    private void initTabLayout() {
        String[] titles = {getString(R.string.channel_list), getString(R.string.carousel_forecast)};
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new ChannelListFragment());
        list.add(new CarouseForecastFragment());
        // With two pages and a limit of 2, both child fragments stay alive, so the forecast page
        // keeps receiving broadcasts while the list tab is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new PagerFragmentAdapter(getChildFragmentManager(), list));
        mTabLayout.setViewPager(mViewPager, titles);
        mTabLayout.setTextsize(ScreenUtils.tabSize(getActivity(), 45));
        mTabLayout.setIndicatorWidth(ScreenUtils.tabSize(getActivity(), 120));

    }

    @Override
    public void onUrlChange(int position) {
        // with an ad before every item, each content occupies two entries in the playlist
        playPosition = hasAdvertisement ? position / 2 : position;
        setPlayTip(playPosition);
        // The forecast page listens for this action to move its playing marker.
        Intent intent = new Intent("com.cydatia.broadcast_carousel_url_change");
        intent.putExtra("playPosition", playPosition);
        Objects.requireNonNull(getActivity()).sendBroadcast(intent);

    }

    private void setPlayTip(int position) {
        int size = contentList.size();
        // With an empty list or a stale position, the titles are left unchanged.
        if (position >= size) {
            return;
        }

        String currentTip = getString(R.string.current_play, contentList.get(position).getName());
        // The next title defaults to the "nothing" text; with 3 items at position 2, there is no
        // item after it.
        String nextTip = getString(R.string.next_play, getString(R.string.nothing));
        if((position+1)< size ){
            nextTip=getString(R.string.next_play, contentList.get(position+1).getName());
        }
        detailPlayer.setCurrentAndNextTitle(currentTip, nextTip);
    }

    private void initVideoView() {
        // The stored decode preference chooses whether MediaCodec hardware decoding is used.
        if (SpUtils.getDecodeWay(getActivity()) == Constant.DECODE_HARD) {
            GSYVideoType.enableMediaCodec();
        } else {
            GSYVideoType.disableMediaCodec();
        }
        GSYVideoType.setShowType(4);
        // The playlist is rebuilt from its first entry, so the titles restart at item 0.
        playPosition=0;
        setPlayTip(playPosition);
        initVideo();
        // The option list is replaced on every call, which means on every channel change.
        List<VideoOptionModel> optionModels = new ArrayList<>();
        optionModels.add(new VideoOptionModel(1, "buffer_size", 1024));
        optionModels.add(new VideoOptionModel(1, "analyzemaxduration", 100));
        optionModels.add(new VideoOptionModel(1, "probesize", 100));
        optionModels.add(new VideoOptionModel(1, "dns_cache_clear", 1));
        optionModels.add(new VideoOptionModel(4, "framedrop", 30));
        GSYVideoManager.instance().setOptionModelList(optionModels);
        IjkPlayerManager.setLogLevel(6);

        ArrayList<GSYCarouselADVideoPlayer.GSYADVideoModel> adVideoModels = new ArrayList<>();
        // A single ad is fetched and reused before every content item.
        SplashAd advertisement = SplashAdOption.getAdBeforePlay();
        // Reset before the loop, so a channel rebuilt without a usable ad goes back to direct
        // position mapping.
        hasAdvertisement=false;
        for (int i = 0, size = contentList.size(); i < size; i++) {
            CarouselChannelContent carousel = contentList.get(i);
            if (advertisement != null) {
                String src = advertisement.getSrc();
                // With an empty source, no ad entry is added; with a source and 3 items, the
                // playlist holds 6 entries.
                if(!TextUtils.isEmpty(src)){
                    int type = GSYSampleADVideoPlayer.GSYADVideoModel.TYPE_AD_VIDEO;
                    String url = src;
                    // A picture ad gets an empty URL in the playlist, and its image is loaded into
                    // the iv_ad view.
                    if ("pic".equals(advertisement.getType())) {
                        type = GSYSampleADVideoPlayer.GSYADVideoModel.TYPE_AD_PIC;
                        url = "";
                        Glide.with(this).load(advertisement.getSrc())
                                .into((ImageView) detailPlayer.findViewById(R.id.iv_ad));
                    }
                    adVideoModels.add(new GSYCarouselADVideoPlayer.GSYADVideoModel(url, "", type));
                    hasAdvertisement=true;
                }

            }
            adVideoModels.add(new GSYCarouselADVideoPlayer.GSYADVideoModel(carousel.getUrl(), carousel.getName(),
                    GSYSampleADVideoPlayer.GSYADVideoModel.TYPE_NORMAL));
        }

        // The ad time is set whenever an ad object exists, even if its source is empty and no ad
        // entries were added.
        if (advertisement != null)
            detailPlayer.setAdTime(advertisement.getTime());

        // An empty channel leaves the player as it was, with no listeners rewired and nothing
        // started.
        if (adVideoModels.size() == 0) {
            return;
        }
        detailPlayer.setAdUp(adVideoModels, false, 0);
        resolveNormalVideoUI();

        //是否可以滑动调整
        detailPlayer.setIsTouchWiget(true);
        detailPlayer.setRotateViewAuto(false);

        detailPlayer.setLockLand(false);
        detailPlayer.setShowFullAnimation(false);
        detailPlayer.setNeedLockFull(true);
        detailPlayer.setVideoAllCallBack(this);
        // Entry changes come back through onUrlChange, which keeps playPosition and the forecast
        // marker in step.
        detailPlayer.setOnUrlChangeListener(this);
        detailPlayer.setLockClickListener((view, lock) -> {
            // While the screen is locked, orientation tracking is turned off; orientationUtils can
            // be null, so it is checked first.
            if (orientationUtils != null) {
                orientationUtils.setEnable(!lock);
            }
        });

        // Playback starts only after the playlist and all listeners are set.
        detailPlayer.startPlayLogic();
    }

    private void resolveNormalVideoUI() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);

    }




    private class ChannelChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as channel 0.
            int channelId = intent.getIntExtra("channelId", 0);
            if (contentList == null) {
                contentList = new ArrayList<>();
            }
            contentList.clear();
            // The list is refilled before the channel lookup, so if the channel is unknown,
            // contentList already holds the new items but the player and label are not updated.
            contentList.addAll(CarouselChannelContentOption.getForecast(channelId));

            CarouselChannel channel = CaeouselChannelOption.getChannel(channelId);
            if (channel == null) {
                return;
            }
            channelName = channel.getName();
            mTvCurrentPlay.setText(getString(R.string.current_play, channelName));
            // The player is rebuilt and restarted for the new channel whether or not this page is
            // visible.
            initVideoView();
        }
    }


}
