/*
 * Shows a film's detail screen with a player and two tab pages, and plays episodes chosen
 * elsewhere in the app. Playback does not start in init: MovieReceiver calls playEpisode once a
 * load-over or episode-change broadcast arrives, and playEpisode reads the episode list and the
 * saved episode index. startEpisode, playPosition and hasAdvertisement link the player's model
 * index to an episode index, so onUrlChange can save the episode and broadcast it when the player
 * moves on by itself. A film switch from the recommendation page only retitles the screen until
 * the next load-over broadcast.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.cydatia.tlmovie.R;
import com.cydatia.tlmovie.dao.option.EpisodeOption;
import com.cydatia.tlmovie.dao.option.SplashAdOption;
import com.cydatia.tlmovie.entity.Episode;
import com.cydatia.tlmovie.entity.SplashAd;
import com.cydatia.tlmovie.fragment.MovieInfoFragment;
import com.cydatia.tlmovie.fragment.MovieRecommendFragment;
import com.cydatia.tlmovie.utils.Constant;
import com.cydatia.tlmovie.utils.ScreenUtils;
import com.cydatia.tlmovie.utils.SpUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.OnUrlChangeListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.GSYCarouselADVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 影片详情页：播放器（有播放前广告时先播广告，选中的剧集及其后各集排在后面）和详情、相关推荐两个标签页。
 */
public class MovieDetailActivity extends BaseActivity implements OnUrlChangeListener {

    /**
     * Title shown above the player, taken from the film saved in SpUtils and updated when another
     * film is picked.
     */
    private TextView mTvTitle;
    private GSYCarouselADVideoPlayer videoPlayer;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Kept so onDestroy can unregister the same instance.
     */
    private MovieReceiver receiver;
    /**
     * 播放列表里第一集的剧集序号（按剧集条显示的顺序）
     */
    private int startEpisode;
    /**
     * 正在播放的剧集序号
     */
    private int playPosition;
    /**
     * 播放列表第 0 项是广告
     */
    private boolean hasAdvertisement;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_movie_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initNormalBar();
        mTvTitle = findViewById(R.id.tv_title);
        videoPlayer = findViewById(R.id.video_view);
        mTabLayout = findViewById(R.id.toolbar_tab);
        mViewPager = findViewById(R.id.view_pager);

        // Reads the film that was saved before this screen opened.
        mTvTitle.setText(SpUtils.getMovie(this).getName());
        initVideo();
        // Registered before the tab pages are created, so it is already listening when they start
        // loading.
        registerMovieReceiver();
        initTabLayout();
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
        // Reports the player's model index changes to onUrlChange.
        videoPlayer.setOnUrlChangeListener(this);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(MovieDetailActivity.this, true, true);
            }
        });
    }

    private void initTabLayout() {
        String[] titles = {getString(R.string.movie_tab_info), getString(R.string.movie_tab_recommend)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MovieInfoFragment());
        fragments.add(new MovieRecommendFragment());
        // With two pages this keeps both alive, so neither reloads when the tabs switch.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(mViewPager, titles, this, fragments);
        mTabLayout.setTextsize(ScreenUtils.tabSize(this, 45));
        mTabLayout.setIndicatorWidth(ScreenUtils.tabSize(this, 120));
    }

    /**
     * 播放 SpUtils 保存的剧集及其后各集。剧集表按收到的顺序保存，剧集条把它倒过来显示，
     * 所以这里也倒过来数
     */
    private void playEpisode() {
        // Episodes come out in stored order; reversing matches the order the episode strip shows.
        List<Episode> episodes = EpisodeOption.getEpisodes();
        Collections.reverse(episodes);
        // Index into the reversed list; an index at or past the end, which includes any index into
        // an empty list, plays nothing and leaves the old fields as they were.
        int episode = SpUtils.getEpisode(this);
        if (episode >= episodes.size()) {
            return;
        }

        ArrayList<GSYCarouselADVideoPlayer.GSYADVideoModel> models = new ArrayList<>();
        // Reset on every call so a previous ad does not shift onUrlChange's index.
        hasAdvertisement = false;
        SplashAd advertisement = SplashAdOption.getAdBeforePlay();
        if (advertisement != null && !TextUtils.isEmpty(advertisement.getSrc())) {
            int type = GSYCarouselADVideoPlayer.GSYADVideoModel.TYPE_AD_VIDEO;
            String url = advertisement.getSrc();
            // 图片广告地址为空，图片直接加载到播放器的广告视图
            if ("pic".equals(advertisement.getType())) {
                type = GSYCarouselADVideoPlayer.GSYADVideoModel.TYPE_AD_PIC;
                url = "";
                Glide.with(this).load(advertisement.getSrc()).into((ImageView) videoPlayer.findViewById(R.id.iv_ad));
            }
            // With an ad, the models are [ad, episode, following episodes], so episodes start at
            // model index 1.
            models.add(new GSYCarouselADVideoPlayer.GSYADVideoModel(url, "", type));
            videoPlayer.setAdTime(advertisement.getTime());
            hasAdvertisement = true;
        }
        // Queues the chosen episode and every later one: with 10 episodes and a saved index 7, the
        // models hold episodes 7, 8 and 9 after any ad.
        for (int i = episode; i < episodes.size(); i++) {
            Episode e = episodes.get(i);
            models.add(new GSYCarouselADVideoPlayer.GSYADVideoModel(e.getUrl(), e.getTitle(),
                    GSYCarouselADVideoPlayer.GSYADVideoModel.TYPE_NORMAL));
        }
        // Both start at the chosen episode, so the first onUrlChange for it changes nothing.
        startEpisode = episode;
        playPosition = episode;
        // Replaces any earlier queue, so a new pick drops the old episodes.
        videoPlayer.setAdUp(models, false, 0);
        videoPlayer.startPlayLogic();
    }

    /**
     * 播放器自己换到下一集时保存并通知剧集条
     */
    @Override
    public void onUrlChange(int position) {
        // Turns the model index back into an episode index: with an ad and startEpisode 7, model
        // index 2 gives 7 + (2 - 1) = 8.
        int episode = startEpisode + (hasAdvertisement ? position - 1 : position);
        // Repeated reports of the same episode neither save nor broadcast again.
        if (episode == playPosition) {
            return;
        }
        playPosition = episode;
        // Saved so a later playEpisode call resumes from this episode.
        SpUtils.saveEpisode(this, episode);
        // The extra carries the episode index in the strip's display order.
        Intent intent = new Intent(Constant.BROADCAST_VIDEO_EPISODE_SELECT_CHANGE);
        intent.putExtra("playPosition", episode);
        sendBroadcast(intent);
    }

    private void registerMovieReceiver() {
        receiver = new MovieReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.BROADCAST_VIDEO_LOAD_OVER);
        filter.addAction(Constant.BROADCAST_VIDEO_EPISODE_CHANGE);
        filter.addAction(Constant.BROADCAST_DEMAND_VIDEO_CHANGE);
        // Unregistered in onDestroy.
        registerReceiver(receiver, filter);
    }

    /**
     * A film change only updates the title; the load-over and episode-change actions both restart
     * playback through playEpisode.
     */
    private class MovieReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.BROADCAST_DEMAND_VIDEO_CHANGE.equals(intent.getAction())) {
                // 相关推荐换了影片：标题跟着换，详情加载完后再播放
                mTvTitle.setText(SpUtils.getMovie(MovieDetailActivity.this).getName());
            } else {
                // Rebuilds the whole queue from the saved episode index.
                playEpisode();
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
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Stops ad and episode playback when the screen goes away.
        GSYVideoManager.releaseAllVideos();
    }
}
