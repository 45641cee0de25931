/*
 * Plays a list where each entry may be a normal video, a video ad or a picture ad, and counts down
 * a per-ad timer that moves to the next entry when it runs out. setUp inspects the chosen entry,
 * passes over entries marked skip unless the entry is the last one, sets the ad and picture flags,
 * redraws the overlays through changeAdUIState and, for ads, restarts the countdown before the
 * list player's own setUp runs. The handler ticks once a second, lowers adTime and calls playNext
 * when the count ends; detaching from the window removes pending ticks. Several touch overrides
 * never call the parent handlers, and cloneParams copies ad state between player instances.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.OnUrlChangeListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 轮播广告播放器
 */
public class GSYCarouselADVideoPlayer extends ListGSYVideoPlayer {

    protected GSYVideoModel currentGSYVideoModel;
    //分别对应布局中广告厂商图片，广告时间，全屏预览，当前\下一播放名称和全屏按钮
    protected ImageView mIvAd;
    protected TextView mADTime;
    protected TextView mTvNextTitle;
    protected TextView mTvCurrentTitle;
    protected ImageView mIvFullscreen;
    protected ViewGroup mWidgetContainer;
    //全屏预览布局
    private FrameLayout mFlForecast;
    /**
     * Set by setCurrentAndNextTitle, but written to the views only by changeAdUIState while
     * isFullscreen is true.
     */
    private String currentTitle;
    private String nextTitle;
    /**
     * Set by the caller through setFullscreen, not read from the view's own state.
     */
    private boolean isFullscreen;

    //是否是广告模式
    protected boolean isAdModel = false;
    //视频播放标记
    protected boolean isFirstPrepared = false;
    private OnUrlChangeListener onUrlChangeListener;

    //广告剩余秒数
    private int adTime;
    /**
     * Ad length from setAdTime; adTime is restored from it before each ad and after each
     * countdown.
     */
    private int staticAdTime;
    /**
     * Controls only the visibility of the ad image.
     */
    private boolean isAdPic;
    private boolean isStartCount;
    private SeekBar seekBar;

    public GSYCarouselADVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYCarouselADVideoPlayer(Context context) {
        super(context);
    }

    public GSYCarouselADVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //初始化广告组件，包括广告厂商，广告时间以及当前\下一播放视频名等组件
    @Override
    protected void init(Context context) {
        super.init(context);
        mIvAd = (ImageView) findViewById(R.id.iv_ad);
        mADTime = (TextView) findViewById(R.id.ad_time);
        mTvCurrentTitle = (TextView) findViewById(R.id.tv_current_title);
        mTvNextTitle = (TextView) findViewById(R.id.tv_next_title);
        mWidgetContainer = (ViewGroup) findViewById(R.id.widget_container);
        mFlForecast = (FrameLayout) findViewById(R.id.layout_bottom);
        mIvFullscreen = (ImageView) findViewById(R.id.fullscreen);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_carousel_ad;
    }

    /**
     * Only stores the titles; they reach the views on the next full-screen changeAdUIState call,
     * for example setFullscreen(true).
     */
    public void setCurrentAndNextTitle(String currentTitle, String nextTitle) {
        this.currentTitle = currentTitle;
        this.nextTitle = nextTitle;
    }

    /**
     * 若全屏，则显示全屏布局，并隐藏全屏标志
     *
     * @param fullscreen 是否全屏标志
     */
    public void setFullscreen(boolean fullscreen) {
        isFullscreen = fullscreen;
        changeAdUIState();
    }

    /**
     * Each overload fills in defaults (no cache path, an empty header map, changeState true) and
     * ends in the six-argument setUp.
     */
    @Override
    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int defaultUrlMapIndex) {
        return setUp(url, cacheWithPlay, defaultUrlMapIndex, null);
    }

    @Override
    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int defaultUrlMapIndex, File cachePath) {
        return setUp(url, cacheWithPlay, defaultUrlMapIndex, cachePath, new HashMap<String, String>());
    }

    @Override
    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int defaultUrlMapIndex, File cachePath, Map<String, String> mapHeadData) {
        return setUp(url, cacheWithPlay, defaultUrlMapIndex, cachePath, mapHeadData, true);
    }

    @Override
    protected boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int defaultUrlMapIndex, File cachePath, Map<String, String> mapHeadData, boolean changeState) {
        // Cancels any tick left from the previous entry so that two countdowns never overlap.
        handler.removeMessages(0);
        // List.get throws if the index is outside the list.
        GSYVideoModel gsyVideoModel = url.get(defaultUrlMapIndex);
        // For entries that are not GSYADVideoModel, isAdModel and isAdPic keep their previous
        // values.
        if (gsyVideoModel instanceof GSYADVideoModel) {
            GSYADVideoModel gsyADVideoModel = (GSYADVideoModel) gsyVideoModel;
            if (onUrlChangeListener != null) {
                //普通视频时通知url改变
                if (gsyADVideoModel.getType() == GSYADVideoModel.TYPE_NORMAL) {
                    // Ad entries never reach the listener; with entries [ad, normal], only index 1
                    // is reported.
                    onUrlChangeListener.onUrlChange(defaultUrlMapIndex);
                }
            }
            //是否跳过广告，在GSYADVideoModel中定义，当url设置时判断，若是则播放后一个，直到当前广告不跳过停止。
            if (gsyADVideoModel.isSkip() && defaultUrlMapIndex < url.size() - 1) {
                return setUp(url, cacheWithPlay, ++defaultUrlMapIndex, cachePath, mapHeadData, changeState);
            } else {
                //若视频广告（1）或者图片广告（2）表示广告播放
                isAdModel = gsyADVideoModel.getType() == GSYADVideoModel.TYPE_AD_VIDEO || gsyADVideoModel.getType() == GSYADVideoModel.TYPE_AD_PIC;
                isAdPic = gsyADVideoModel.getType() == GSYADVideoModel.TYPE_AD_PIC ? true : false;
            }
        }
        // Runs for every entry, so the overlays match the new flags before the parent setUp runs.
        changeAdUIState();
        // The countdown starts here rather than in onPrepared, so it runs from the moment the
        // entry is set up.
        if (isAdModel) {
            resetAdTime();
            startCount();
        }
        // Passes the possibly advanced index, so the parent gets the entry that was not skipped.
        return super.setUp(url, cacheWithPlay, defaultUrlMapIndex, cachePath, mapHeadData, changeState);
    }

    public void setOnUrlChangeListener(OnUrlChangeListener onUrlChangeListener) {
        this.onUrlChangeListener = onUrlChangeListener;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // No method in this class sets this back to false, so the layout rules for a prepared ad
        // also apply to later ad entries.
        isFirstPrepared = true;
        changeAdUIState();
    }

    /**
     * 重写start图片的demo
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton != null) {
            if (mStartButton instanceof ImageView) {
                ImageView imageView = (ImageView) mStartButton;
                // Only the playing state shows the pause icon; error and every other state show
                // the play icon.
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    imageView.setImageResource(R.drawable.video_click_pause_selector);
                } else if (mCurrentState == CURRENT_STATE_ERROR) {
                    imageView.setImageResource(R.drawable.video_click_play_selector);
                } else {
                    imageView.setImageResource(R.drawable.video_click_play_selector);
                }
            }
        }
    }

    //屏蔽双击
    @Override
    protected void touchDoubleUp() {
        // The parent handler is never called, so double taps do nothing whether or not an ad is
        // playing.
        if (isAdModel) return;
    }

    //屏蔽滑动
    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // The parent's move handling never runs here, in ad mode or not.
        if (mChangePosition && isAdModel) return;
    }

    //广告播放时横向拖动只标记拖动位置
    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // During ads, only a drag with horizontal distance of at least mThreshold is marked as a
        // seek, and its start position is recorded. The edge check skips touches that start within
        // mSeekEndOffset of the right edge: with a 1080-pixel screen and an offset of 50, a drag
        // starting at x 1050 gives 30, which is not above 50, so it is ignored.
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            int screenWidth = CommonUtil.getScreenWidth(getContext());
            if (isAdModel && absDeltaX >= mThreshold && Math.abs(screenWidth - mDownX) > mSeekEndOffset) {
                mChangePosition = true;
                mDownPosition = getCurrentPositionWhenPlaying();
            }
        }
    }

    //屏蔽抬起处理
    @Override
    protected void touchSurfaceUp() {
        // The parent's release handling never runs here, in ad mode or not.
        if (mChangePosition && isAdModel) return;
    }


    /**
     * 广告已开始播放时不隐藏组件
     */
    @Override
    protected void hideAllWidget() {
        // Once an ad has been prepared, the controls stay on screen; otherwise the fullscreen
        // button is hidden before the parent hides the rest.
        if (isFirstPrepared && isAdModel) return;
        setViewShowState(mFullscreenButton, INVISIBLE);
        super.hideAllWidget();
    }

    /**
     * 全屏时隐藏全屏按钮
     */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Applied after the parent so that full-screen mode keeps the button hidden.
        setViewShowState(mFullscreenButton, isFullscreen ? INVISIBLE : VISIBLE);
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        if (isAdModel && mADTime != null) {
            boolean isStartCount = this.isStartCount ? true : false;
        }
    }

    /**
     * Sets both the running count and the value it is reset to. Call it before setUp: setAdTime(5)
     * shows 5, 4, 3, 2, 1 one second apart, and playNext runs about five seconds after setUp.
     */
    public void setAdTime(int adTime) {
        this.adTime = adTime;
        this.staticAdTime = adTime;
    }

    /**
     * If setAdTime was never called, this restores 0, and the ad ends after a single tick.
     */
    private void resetAdTime() {
        adTime = staticAdTime;
    }

    /**
     * Each call shows the count and queues exactly one tick, one second later.
     */
    private void startCount() {
        mADTime.setText(String.valueOf(adTime));
        handler.sendEmptyMessageDelayed(0, 1000);
    }
    //广告播放计数
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The count goes down while it is above 1. At 1 the countdown ends, adTime is
                    // restored for the next ad and playNext moves on.
                    if (adTime > 1) {
                        adTime--;
                        startCount();
                    } else {
                        handler.removeMessages(0);
                        resetAdTime();
                        playNext();
                    }
                    break;
            }
            return false;
        }
    });
    //脱离窗口（页面销毁）时停止广告计数
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending ticks so that playNext is not triggered for a detached player.
        handler.removeMessages(0);
    }
    //播放完毕，计数停止
    @Override
    public void onAutoCompletion() {
        isStartCount = false;
        // Restores the configured ad length before the parent's completion handling runs.
        adTime = staticAdTime;
        super.onAutoCompletion();
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both players must be this class, or the casts throw ClassCastException.
        GSYCarouselADVideoPlayer sf = (GSYCarouselADVideoPlayer) from;
        GSYCarouselADVideoPlayer st = (GSYCarouselADVideoPlayer) to;
        st.isAdModel = sf.isAdModel;
        st.isFirstPrepared = sf.isFirstPrepared;
        st.currentTitle = sf.currentTitle;
        st.nextTitle = sf.nextTitle;
        st.isFullscreen = sf.isFullscreen;
        // Refreshes the target's overlays from the copied flags; adTime and isAdPic are not
        // copied.
        st.changeAdUIState();
    }

    /**
     * 处理全屏以及普通状态的布局
     */
    protected void changeAdUIState() {
        // The picture icon follows isAdPic and the timer follows isAdModel. Once an ad has been
        // prepared, the widget container, the time labels and the progress bar are hidden and the
        // bottom bar turns transparent. For a prepared picture ad, the icon and timer show while
        // the progress bar is invisible and disabled.
        if (mIvAd != null) {
            mIvAd.setVisibility(isAdPic ? VISIBLE : GONE);
        }
        if (mADTime != null) {
            mADTime.setVisibility(isAdModel ? VISIBLE : GONE);
        }
        if (mWidgetContainer != null) {
            mWidgetContainer.setVisibility(isFirstPrepared && isAdModel ? GONE : VISIBLE);
        }
        if (mBottomContainer != null) {
            int color;
            if (isFirstPrepared && isAdModel) {
                color = Color.TRANSPARENT;
            } else {
                color = getContext().getResources().getColor(R.color.bottom_container_bg);
            }
            mBottomContainer.setBackgroundColor(color);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setVisibility(isFirstPrepared && isAdModel ? INVISIBLE : VISIBLE);
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setVisibility(isFirstPrepared && isAdModel ? INVISIBLE : VISIBLE);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(isFirstPrepared && isAdModel ? INVISIBLE : VISIBLE);
            // Enabled unless both flags hold, matching the visibility set above.
            mProgressBar.setEnabled(!isFirstPrepared || !isAdModel);
        }
        if (mFlForecast != null) {
            // Alpha changes together with visibility, so the forecast layout is either fully shown
            // or fully transparent.
            mFlForecast.setVisibility(isFullscreen ? VISIBLE : INVISIBLE);
            mFlForecast.setAlpha(isFullscreen ? 1 : 0);
        }
        // Titles are written only in full screen; a title changed while windowed appears after the
        // next full-screen refresh.
        if (mTvCurrentTitle != null && isFullscreen) {
            mTvCurrentTitle.setText(currentTitle);
        }
        if (mTvNextTitle != null && isFullscreen) {
            mTvNextTitle.setText(nextTitle);
        }

        if (mIvFullscreen != null) {
            mIvFullscreen.setVisibility(isFullscreen ? INVISIBLE : VISIBLE);
        }
    }



    /**
     * 播放视频，与列表对应（默认）
     */
    public boolean setAdUp(ArrayList<GSYADVideoModel> url, boolean cacheWithPlay, int defaultUrlMapIndex) {
        // clone makes a shallow copy that shares its entries, and the cast to the base element
        // type holds because every GSYADVideoModel is a GSYVideoModel.
        return setUp((ArrayList<GSYVideoModel>) url.clone(), cacheWithPlay, defaultUrlMapIndex);
    }

    /**
     * 播放视频，与列表对应（设置缓存路径）
     */
    public boolean setAdUp(ArrayList<GSYADVideoModel> url, boolean cacheWithPlay, int defaultUrlMapIndex, File cachePath) {
        return setUp((ArrayList<GSYVideoModel>) url.clone(), cacheWithPlay, defaultUrlMapIndex, cachePath);
    }

    /**
     * 播放视频，与列表对应（设置HEAD）
     */
    public boolean setAdUp(ArrayList<GSYADVideoModel> url, boolean cacheWithPlay, int defaultUrlMapIndex, File cachePath, Map<String, String> mapHeadData) {
        return setUp((ArrayList<GSYVideoModel>) url.clone(), cacheWithPlay, defaultUrlMapIndex, cachePath, mapHeadData);
    }

    //初始化广告类，比父类多的有是否跳过广告和广告类别这两个参数
    public static class GSYADVideoModel extends GSYVideoModel {

        /**
         * Type codes read by setUp: 1 and 2 turn on ad mode, and 2 also shows the ad image.
         */
        public static int TYPE_NORMAL = 0;//普通视频
        public static int TYPE_AD_VIDEO = 1;//视频模型
        public static int TYPE_AD_PIC = 2;//图片模型

        private int mType = TYPE_NORMAL;
        /**
         * When true, setUp passes over this entry unless it is the last one in the list.
         */
        private boolean isSkip;

        public GSYADVideoModel(String url, String title, int type,boolean isSkip) {
            super(url, title);
            mType = type;
            this.isSkip = isSkip;
        }
        /**
         * Entries built with this constructor are not skipped.
         */
        public GSYADVideoModel(String url, String title, int type) {
            this(url,title,type,false);
        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            this.mType = type;
        }

        public boolean isSkip() {
            return isSkip;
        }

        public void setSkip(boolean skip) {
            this.isSkip = skip;
        }
    }
}
