/*
 * Plays one live channel from a category, or a catch-up programme in its place, and reacts to
 * remote-control broadcasts. init loads the category's channels and calls playChannel, which saves
 * the chosen channel to SpUtils, CaptionOption and the static HomeActivity fields before queuing
 * an optional ad plus the channel stream. LiveReceiver then routes channel-change, time-shift and
 * return-to-live broadcasts to changeChannel, timeShift or a posted playChannel. initLivePlayBack
 * switches to a catch-up stream and sets isPlayBack, which decides whether return-to-live must
 * restart the channel. onDestroy unregisters the receiver, releases the player and clears the
 * HomeActivity fields that playChannel set.
 */
package com.cydatia.tlmovie.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.dao.option.LiveChannelOption;
import com.cydatia.tlmovie.dao.option.PlayBackOption;
import com.cydatia.tlmovie.dao.option.SplashAdOption;
import com.cydatia.tlmovie.entity.LiveChannel;
import com.cydatia.tlmovie.entity.PlayBack;
import com.cydatia.tlmovie.entity.SplashAd;
import com.cydatia.tlmovie.fragment.LiveForecastFragment;
import com.cydatia.tlmovie.fragment.LivePlayBcakFragment;
import com.cydatia.tlmovie.fragment.LivePlayControlFragment;
import com.cydatia.tlmovie.utils.Constant;
import com.cydatia.tlmovie.utils.LToast;
import com.cydatia.tlmovie.utils.ScreenUtils;
import com.cydatia.tlmovie.utils.SpUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.dao.CaptionOption;
import com.shuyu.gsyvideoplayer.dao.Live;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.GSYLiveADVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播播放页：播放分类 typeId 下第 position 个频道（有播放前广告时先播广告），
 * 下方为节目预告、回看、遥控三个标签页。
 */
public class LiveActivity extends BaseActivity {

    /**
     * 左右键每次移动时移进度条的步长（进度条 0~100）
     */
    private static final int TIME_SHIFT_STEP = 10;

    /**
     * Player that takes a model list of at most one ad followed by one stream, rebuilt on every
     * channel or catch-up switch.
     */
    private GSYLiveADVideoPlayer videoPlayer;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Replaced in init by the channels of the category typeId; it stays empty only until then.
     */
    private List<LiveChannel> channelList = new ArrayList<>();
    /**
     * Index into channelList of the channel being played; changeChannel moves it and playChannel
     * reads it.
     */
    private int position;
    /**
     * 正在播放回看节目
     */
    private boolean isPlayBack;
    /**
     * Kept so onDestroy can unregister the same instance.
     */
    private LiveReceiver liveReceiver;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_live;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initNormalBar();
        videoPlayer = findViewById(R.id.video_view);
        mTabLayout = findViewById(R.id.toolbar_tab);
        mViewPager = findViewById(R.id.view_pager);

        // Both extras default to 0, so a bare intent plays the first channel of category 0.
        int typeId = getIntent().getIntExtra("typeId", 0);
        position = getIntent().getIntExtra("position", 0);
        channelList = LiveChannelOption.queryChannelByTypeId(typeId);

        initVideo();
        // 先保存频道，标签页加载时读取的是它
        playChannel();
        initTabLayout();
        registerLiveReceiver();
    }

    private void initVideo() {
        // 保存的解码方式 1 为硬解
        if (SpUtils.getDecodeWay(this) == Constant.DECODE_HARD) {
            GSYVideoType.enableMediaCodec();
        } else {
            GSYVideoType.disableMediaCodec();
        }
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // 全屏，全屏播放器的返回键关闭全屏
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(LiveActivity.this, true, true);
            }
        });
    }

    private void initTabLayout() {
        String[] titles = {getString(R.string.live_tab_forecast), getString(R.string.live_tab_playback),
                getString(R.string.live_tab_control)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new LiveForecastFragment());
        fragments.add(new LivePlayBcakFragment());
        fragments.add(new LivePlayControlFragment());
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setViewPager(mViewPager, titles, this, fragments);
        mTabLayout.setTextsize(ScreenUtils.tabSize(this, 45));
        mTabLayout.setIndicatorWidth(ScreenUtils.tabSize(this, 120));
    }

    /**
     * 播放当前频道，并保存预告、回看、时移和频道上报要读的信息
     */
    private void playChannel() {
        // An index outside the list, which includes any index into an empty list, plays and saves
        // nothing.
        if (position < 0 || position >= channelList.size()) {
            return;
        }
        // Cleared here because every path back to live playback, including changeChannel and
        // return-to-live, goes through this method.
        isPlayBack = false;
        LiveChannel channel = channelList.get(position);
        String channelId = String.valueOf(channel.getChannelId());
        // Written before playback starts so the tab pages and time shift read this channel rather
        // than the previous one.
        SpUtils.saveLiveChannelName(this, channel.getName(), channelId);
        CaptionOption.saveLive(new Live(channel.getChannelId(), channel.getName(), channel.getUrl(), channel.getSeek()));
        // Shared static state read elsewhere; onDestroy puts it back to 0 and an empty string.
        HomeActivity.status = 1;
        HomeActivity.channel = channelId;

        // When an ad exists it sits at index 0 and the channel at index 1, so the ad plays before
        // the channel.
        ArrayList<GSYLiveADVideoPlayer.GSYADVideoModel> models = new ArrayList<>();
        SplashAd advertisement = SplashAdOption.getAdBeforePlay();
        if (advertisement != null && !TextUtils.isEmpty(advertisement.getSrc())) {
            int type = GSYLiveADVideoPlayer.GSYADVideoModel.TYPE_AD_VIDEO;
            String url = advertisement.getSrc();
            // 图片广告地址为空，图片直接加载到播放器的广告视图
            if ("pic".equals(advertisement.getType())) {
                type = GSYLiveADVideoPlayer.GSYADVideoModel.TYPE_AD_PIC;
                url = "";
                Glide.with(this).load(advertisement.getSrc()).into((ImageView) videoPlayer.findViewById(R.id.iv_ad));
            }
            models.add(new GSYLiveADVideoPlayer.GSYADVideoModel(url, "", type));
            // The ad display time comes from the saved ad record; it is set only when an ad is
            // queued.
            videoPlayer.setAdTime(advertisement.getTime());
        }
        // Always the last model, so the channel plays even without an ad.
        models.add(new GSYLiveADVideoPlayer.GSYADVideoModel(channel.getUrl(), channel.getName(),
                GSYLiveADVideoPlayer.GSYADVideoModel.TYPE_NORMAL));
        // 新频道从直播点开始
        videoPlayer.getSeekBar().setProgress(100);
        // Replaces whatever was queued before, so a switch never keeps the old stream.
        videoPlayer.setAdUp(models, false, 0);
        videoPlayer.startPlayLogic();
    }

    /**
     * 回看：isPlayBack 为 true 时播放 id 频道第 position 个回看节目，false 时回到直播频道
     */
    public void initLivePlayBack(int position, boolean isPlayBack, String id) {
        // false means leave catch-up, and playChannel also resets isPlayBack and reloads the live
        // stream.
        if (!isPlayBack) {
            playChannel();
            return;
        }
        // position must be a valid index into the catch-up list stored for id, or get throws.
        PlayBack playBack = PlayBackOption.getPlayBack(id).get(position);
        // Without a stream address the current playback continues and isPlayBack keeps its old
        // value.
        if (TextUtils.isEmpty(playBack.getM3u8())) {
            LToast.toast(this, R.string.playback_no_address);
            return;
        }
        // Set only after the address check, so LiveReceiver restarts the channel only when
        // catch-up really began.
        this.isPlayBack = true;
        // 没有直播频道时播放器按回看处理
        CaptionOption.clearLive();
        // Only the programme is queued; no ad plays before catch-up.
        ArrayList<GSYLiveADVideoPlayer.GSYADVideoModel> models = new ArrayList<>();
        models.add(new GSYLiveADVideoPlayer.GSYADVideoModel(playBack.getM3u8(), playBack.getProgram(),
                GSYLiveADVideoPlayer.GSYADVideoModel.TYPE_NORMAL));
        videoPlayer.setAdUp(models, false, 0);
        videoPlayer.startPlayLogic();
    }

    /**
     * 上一个 / 下一个频道，在本分类内循环
     */
    private void changeChannel(boolean isLast) {
        // Takes the size once so both wrap-around formulas use the same count.
        int size = channelList.size();
        // Guard against an empty list, where the modulo below would divide by zero.
        if (size == 0) {
            return;
        }
        // Adding size first keeps the result non-negative, because Java's % keeps the sign of the
        // left side: with 5 channels, previous from 0 gives (0-1+5)%5 = 4, and next from 4 gives
        // (4+1)%5 = 0.
        position = isLast ? (position - 1 + size) % size : (position + 1) % size;
        playChannel();
    }

    /**
     * 时移：进度条后退 / 前进一步，交给播放器生成时移地址并播放
     */
    private void timeShift(boolean isLeft) {
        // Reads the channel that playChannel saved; time shift runs only when that record's
        // time-shift value is 1.
        Live live = CaptionOption.getLive();
        if (live == null || live.getTimeShift() != 1) {
            return;
        }
        SeekBar seekBar = videoPlayer.getSeekBar();
        int progress = seekBar.getProgress();
        // SeekBar clamps the new value to its range, so from 100 a forward step asks for 110 and
        // stays at 100, while from 30 a backward step lands on 20.
        seekBar.setProgress(isLeft ? progress - TIME_SHIFT_STEP : progress + TIME_SHIFT_STEP);
        // Unchanged progress means the bar was already at an end, so there is no new position to
        // play.
        if (seekBar.getProgress() == progress) {
            return;
        }
        // Hands the new bar position to the player as if a user drag had just ended, and the
        // player works out the time-shift stream from it.
        videoPlayer.onStopTrackingTouch(seekBar);
    }

    /**
     * Called last in init, after a channel was chosen, so broadcasts always find a loaded channel
     * list.
     */
    private void registerLiveReceiver() {
        liveReceiver = new LiveReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.BROADCAST_LIVE_URL_CHANGE);
        filter.addAction(Constant.BROADCAST_LIVE_TIME_SHEIFT);
        // 遥控页“回到直播”发的广播，播放器自己也收它
        filter.addAction("com.cydatia.return.live");
        // Unregistered in onDestroy.
        registerReceiver(liveReceiver, filter);
    }

    /**
     * Dispatches on action: channel step, time shift, otherwise return to live, since those are
     * the only three actions in the filter.
     */
    private class LiveReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Constant.BROADCAST_LIVE_URL_CHANGE.equals(action)) {
                // A missing isLast extra counts as false, which steps to the next channel.
                changeChannel(intent.getBooleanExtra("isLast", false));
            } else if (Constant.BROADCAST_LIVE_TIME_SHEIFT.equals(action)) {
                // A missing isLeft extra counts as false, which steps forward.
                timeShift(intent.getBooleanExtra("isLeft", false));
            } else if (isPlayBack) {
                // 回到直播：直播中的时移由播放器自己回到直播点；回看时播放器没有直播频道不处理，
                // 排在它的接收之后重新播放频道
                videoPlayer.post(new Runnable() {
                    @Override
                    public void run() {
                        playChannel();
                    }
                });
            }
        }
    }

    /**
     * Falls back to normal back handling only when no full-screen player was closed.
     */
    @Override
    public void onBackPressed() {
        // 全屏时先退出全屏
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only when init never got as far as registering.
        if (liveReceiver != null) {
            unregisterReceiver(liveReceiver);
        }
        // Stops ad and channel playback when the screen goes away.
        GSYVideoManager.releaseAllVideos();
        // Undoes the shared status and channel set in playChannel, so other screens see no live
        // channel.
        HomeActivity.status = 0;
        HomeActivity.channel = "";
    }
}
