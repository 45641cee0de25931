/*
 * Drives a live-TV player with a time-shift bar, a plain progress bar for playback, and a
 * countdown for ad entries, on top of a list-based player. Which mode applies is read from
 * CaptionOption.getLive(): a non-null Live means live or time-shift mode, and null means playback.
 * Releasing the time-shift bar, or receiving the return-to-live broadcast, builds a stream URL and
 * replays it through setAdUp and startPlayLogic. The ad and first-prepare flags set in setUp and
 * onPrepared decide which controls changeAdUIState shows. One Handler runs both the one-second ad
 * countdown and a 500 ms loop that moves the time-shift label; both loops start on attach and stop
 * on detach.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.cydatia.tlmovie.utils.Constant;
import com.shuyu.gsyvideoplayer.GSYApplication;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.dao.CaptionOption;
import com.shuyu.gsyvideoplayer.dao.Live;
import com.shuyu.gsyvideoplayer.dao.TimeShifting;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.ScreenUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moe.codeest.enviews.ScrollTextView;

public class GSYLiveADVideoPlayer extends ListGSYVideoPlayer {

    /**
     * Seconds left in the current ad countdown; the handler lowers it once a second.
     */
    private int adTime;
    /**
     * Value that adTime returns to after each countdown, on completion and on each ad setUp. Only
     * setAdTime writes it.
     */
    private int staticAdTime;
    /**
     * Becomes true in onPrepared and is never cleared here. Ad-mode hiding in changeAdUIState and
     * hideAllWidget applies only once it is true.
     */
    protected boolean isFirstPrepared = false;
    private boolean isStartCount;
    private boolean isAdPic;
    /**
     * True when the current entry is an ad video or ad picture. Many touch and UI overrides check
     * it.
     */
    protected boolean isAdModel = false;
    private boolean isFullscreen;
    protected ImageView mIvAd;
    protected TextView mADTime;
    protected ViewGroup mWidgetContainer;
    protected TextView mTvTip;
    protected TextView mTvTimeShift;
    /**
     * Time-shift bar, 0 to 100, where 100 is the live edge. Its lower values step further back in
     * time.
     */
    private SeekBar seekBar;
    /**
     * Playback progress bar in percent of duration. It is only updated and used for seeking when
     * no Live is set.
     */
    private SeekBar videoProgress;
    private RelativeLayout layoutBottom;
    private LinearLayout videoBottom;
    private ScrollTextView scrollTextView;
    private LinearLayout mLlLive;
    private LinearLayout mLlTimeShift;
    /**
     * Time-shift bar value saved on the last release. It sets both the seek offset and where the
     * label is placed.
     */
    public int backProgress;
    private TextView current;
    private TextView total;
    /**
     * Stored for strings, screen size and receiver registration; the receiver calls need a
     * non-null value.
     */
    private Context context;

    public GSYLiveADVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        this.context = context;
    }

    public GSYLiveADVideoPlayer(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }

    public GSYLiveADVideoPlayer(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mIvAd = findViewById(R.id.iv_ad);
        mADTime = findViewById(R.id.ad_time);
        mWidgetContainer = findViewById(R.id.widget_container);
        seekBar = findViewById(R.id.progress);
        scrollTextView = findViewById(R.id.stv_caption);
        mLlLive = findViewById(R.id.ll_live);
        mLlTimeShift = findViewById(R.id.ll_time_shift);
        mTvTimeShift = findViewById(R.id.tv_time_shift);
        mTvTip = findViewById(R.id.tv_shift_tip);
        videoBottom = findViewById(R.id.video_bottom);
        current = findViewById(R.id.current);
        videoProgress = findViewById(R.id.video_progress);
        // Seeks playback to a percentage of the duration, for example 40 of a 600000 ms duration
        // gives 240000.
        videoProgress.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // In live mode this bar does not seek; the time-shift bar handles position.
                if (CaptionOption.getLive()!=null){
                    return;
                }
                GSYVideoManager.instance().seekTo(seekBar.getProgress() * getDuration() / 100);
            }
        });
        total = findViewById(R.id.total);
        initTip();
        // The bar starts at 100, the live edge, so the first release without dragging plays the
        // plain live URL.
        seekBar.setVisibility(View.VISIBLE);
        seekBar.setProgress(100);
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        Log.e("liux", "onProgressChanged progress =" + progress + ",fromUser =" + fromUser);
    }

    /**
     * Centers the time-shift label over the bar's thumb, then shifts it left by 0.9 px per
     * progress point. Example: bar width 1000, label width 200 and progress 50 give 500 - 100 =
     * 400, then 400 - 45 = 355. Before layout both widths are 0, so the margin depends only on the
     * progress.
     */
    private void initTimeShiftPosition() {
        // The products and divisions here are int arithmetic, so fractions are dropped before the
        // result becomes a double.
        double left = seekBar.getMeasuredWidth() * backProgress / 100 - mLlTimeShift.getMeasuredWidth() / 2;
        // The cast only works while the label's parent is a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLlTimeShift.getLayoutParams();
        params.leftMargin = (int) (left - backProgress * 0.9);
        mLlTimeShift.setLayoutParams(params);
    }

    /**
     * Records the released position, then builds the stream URL and restarts playback with it. It
     * does nothing past the show type when either the time-shift settings or the Live is missing.
     * The label is then shown only for positions 5 through 93, with its offset text and position
     * updated.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        backProgress = seekBar.getProgress();
        GSYVideoType.setShowType(4);
        TimeShifting timeShifting = CaptionOption.getTimeShifting();
        if (timeShifting == null) {
            return;
        }
        Live live = CaptionOption.getLive();
        if (live == null) {
            return;
        }
        String url = live.getUrl();
        // At 100, the live edge, the plain live URL is used. Any other value, including 0, builds
        // the seek URL. The offset is time*(100-progress)/100, so time 3600 and progress 75 give
        // 900, and progress 0 gives 3600.
        if (backProgress != 100) {
            // Only the host of Constant.server() is kept. Port and path come from the time-shift
            // settings, so the time-shift server can differ from the main server's port.
            url = "http://" + java.net.URI.create(Constant.server()).getHost() + ":" + timeShifting.getPort()
                    + "/" + timeShifting.getLocation()
                    + "/tvseek.m3u8?id="
                    + live.getLiveId()
                    + "&offset="
                    + timeShifting.getTime() * (100 - backProgress) / 100;
        }
        Log.e("liux", "onStopTrackingTouch progress =" + backProgress + ",url =" + url);
        // The settings are read again after the URL is built. If they are null at this point,
        // playback still restarts but the label is not touched.
        TimeShifting currentShifting = CaptionOption.getTimeShifting();
        setADPlayer(url);
        if (currentShifting == null) {
            return;
        }
        mLlTimeShift.setVisibility(backProgress > 93 || backProgress < 5 ? View.INVISIBLE : View.VISIBLE);
        int time = currentShifting.getTime();
        if (context == null) {
            return;
        }
        mTvTimeShift.setText(context.getString(R.string.time_shift, time * (100 - backProgress) / 100));
        initTimeShiftPosition();
    }

    /**
     * Fills a list with 50 entries of the same URL and starts from position 0. Each entry is typed
     * with GSYSampleADVideoPlayer's normal constant, and setUp decides ad mode from that type.
     */
    private void setADPlayer(String url) {
        ArrayList<GSYLiveADVideoPlayer.GSYADVideoModel> list = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            list.add(new GSYLiveADVideoPlayer.GSYADVideoModel(url, "", GSYSampleADVideoPlayer.GSYADVideoModel.TYPE_NORMAL));
        }
        setAdUp(list, true, 0);
        startPlayLogic();
    }

    /**
     * Time shift is offered only when a Live is set and its time-shift flag equals exactly 1.
     */
    private boolean canTimeShift() {
        Live live = CaptionOption.getLive();
        return live != null && live.getTimeShift() == 1;
    }

    public ScrollTextView getScrollTextView() {
        return scrollTextView;
    }

    @Override
    protected void onAttachedToWindow() {
        Log.i("xing", "onAttachedToWindow");
        super.onAttachedToWindow();
        registerReceiver();
        // Starts the 500 ms label repositioning loop that the handler keeps re-posting.
        handler.sendEmptyMessageDelayed(2, 500);
    }

    /**
     * Stops both handler loops and the receiver. Unregistering a receiver that is not registered
     * throws, so attach and detach must stay paired.
     */
    @Override
    protected void onDetachedFromWindow() {
        Log.i("xing", "onDetachedFromWindow");
        super.onDetachedFromWindow();
        unRegisterReceiver();
        handler.removeMessages(2);
        handler.removeMessages(0);
    }

    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.cydatia.return.live");
        context.registerReceiver(liveReceiver, intentFilter);
    }

    public void unRegisterReceiver() {
        context.unregisterReceiver(liveReceiver);
    }

    /**
     * Moves the bar back to 100 and runs the release logic, which switches playback to the plain
     * live URL.
     */
    private BroadcastReceiver liveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            seekBar.setProgress(100);
            onStopTrackingTouch(seekBar);
        }
    };

    /**
     * Message 0 is the ad countdown tick and message 2 is the label repositioning tick. Each case
     * schedules its own next message.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // With adTime 3, the first tick shows 2 and the second shows 1. The third tick
                // finds 1, which is not greater than 1, so it resets the counter and plays the
                // next entry.
                case 0:
                    if (adTime > 1) {
                        adTime--;
                        startCount();
                    } else {
                        handler.removeMessages(0);
                        resetAdTime();
                        next();
                    }
                    break;
                // The position is refreshed only below 95. The loop re-posts itself either way,
                // until onClickUiToggle or detach removes it.
                case 2:
                    if (seekBar.getProgress() < 95) {
                        initTimeShiftPosition();
                    }
                    handler.sendEmptyMessageDelayed(2, 500);
                    break;
            }
            return false;
        }
    });


    /**
     * Playlist entry that adds an ad type and a skip flag to a video model. The type decides
     * isAdModel and isAdPic in setUp, and skipped entries are passed over when set up.
     */
    public static class GSYADVideoModel extends GSYVideoModel {
        public static int TYPE_NORMAL = 0;
        public static int TYPE_AD_VIDEO = 1;
        public static int TYPE_AD_PIC = 2;

        /**
         * TYPE_NORMAL is the default when no type is given.
         */
        private int mType = TYPE_NORMAL;

        /**
         * 是否跳过
         */
        private boolean isSkip;

        /**
         * Builds an entry that is not skipped.
         */
        public GSYADVideoModel(String url, String title, int type) {
            this(url, title, type, false);
        }

        public GSYADVideoModel(String url, String title, int type, boolean skip) {
            super(url, title);
            mType = type;
            isSkip = skip;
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


    @Override
    public int getLayoutId() {
        return R.layout.video_layout_live_ad;
    }


    /************************* 开放接口 *****************************/

    /**
     * 设置广告播放源
     */
    public boolean setAdUp(ArrayList<GSYADVideoModel> url, boolean cacheWithPlay, int position) {
        //不自动播放
        return setUp((List<GSYVideoModel>) url.clone(), cacheWithPlay, position);
    }

    /**
     * 设置广告播放源
     */
    public boolean setAdUp(ArrayList<GSYADVideoModel> url, boolean cacheWithPlay, int position, File cachePath) {
        //不自动播放
        return setUp((List<GSYVideoModel>) url.clone(), cacheWithPlay, position, cachePath);
    }

    /**
     * 设置广告播放源
     */
    public boolean setAdUp(ArrayList<GSYADVideoModel> url, boolean cacheWithPlay, int position, File cachePath, Map<String, String> mapHeadData) {
        //不自动播放
        return setUp((List<GSYVideoModel>) url.clone(), cacheWithPlay, position, cachePath, mapHeadData);
    }

    /**
     * The public setUp overloads fill in defaults: no cache path, then an empty header map, then
     * changeState true.
     */
    @Override
    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position) {
        return setUp(url, cacheWithPlay, position, null);
    }

    @Override
    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position, File cachePath) {
        return setUp(url, cacheWithPlay, position, cachePath, new HashMap<String, String>());
    }

    @Override
    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position, File cachePath, Map<String, String> mapHeadData) {
        return setUp(url, cacheWithPlay, position, cachePath, mapHeadData, true);
    }

    /************************* 开放接口 *****************************/
    @Override
    protected boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position, File cachePath, Map<String, String> mapHeadData, boolean changeState) {
        // Cancels any pending countdown tick before a new entry is set up, so two countdowns
        // cannot run at once.
        handler.removeMessages(0);
        // The position must be a valid index or get throws IndexOutOfBoundsException.
        GSYVideoModel gsyVideoModel = url.get(position);
        // For entries that are not ad models, isAdModel and isAdPic keep their values from the
        // previous entry.
        if (gsyVideoModel instanceof GSYADVideoModel) {
            GSYADVideoModel adModel = (GSYADVideoModel) gsyVideoModel;
            //标记为跳过的直接设置下一个
            if (adModel.isSkip() && position < url.size() - 1) {
                // The last entry is never skipped, even when marked, so the recursion always stops
                // at a valid index.
                return setUp(url, cacheWithPlay, position + 1, cachePath, mapHeadData, changeState);
            }
            isAdModel = adModel.getType() == GSYADVideoModel.TYPE_AD_VIDEO || adModel.getType() == GSYADVideoModel.TYPE_AD_PIC;
            isAdPic = adModel.getType() == GSYADVideoModel.TYPE_AD_PIC;
        }
        // UI state is refreshed before the countdown starts so the timer text view is visible when
        // startCount fills it.
        changeAdUIState();
        if (isAdModel) {
            resetAdTime();
            startCount();
        }
        return super.setUp(url, cacheWithPlay, position, cachePath, mapHeadData, changeState);
    }


    /**
     * After the first prepare, ad entries have their progress, time and widget controls hidden.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        isFirstPrepared = true;
        changeAdUIState();
    }

    /**
     * Shows the pause image only while playing; error and every other state show the play image.
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton != null && mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == GSYVideoPlayer.CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            } else {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }
        }
    }

    @Override
    protected void touchDoubleUp() {
        //不需要双击暂停
        if (isAdModel) {
            return;
        }
        super.touchDoubleUp();
    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
        handler.removeMessages(2);
    }

    /**
     * Ignores move events once a full-screen drag has been marked as a position change in ad mode.
     */
    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        if (mChangePosition && isAdModel) {
            return;
        }
        super.touchSurfaceMove(deltaX, deltaY, y);
    }

    /**
     * In ad mode, a horizontal drag past the threshold that starts away from the right edge is
     * marked as a position change without calling super. The move and up overrides then return
     * early, so super's seek handling does not run. Other drags go to super.
     */
    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            int screenWidth = CommonUtil.getScreenWidth(getContext());
            if (isAdModel && absDeltaX >= mThreshold && (Math.abs(screenWidth - mDownX) > mSeekEndOffset)) {
                mChangePosition = true;
                mDownPosition = getCurrentPositionWhenPlaying();
            } else {
                super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
                return;
            }
        }
    }

    /**
     * Ends an ad-mode position drag without super's release handling.
     */
    @Override
    protected void touchSurfaceUp() {
        if (mChangePosition && isAdModel) {
            return;
        }
        super.touchSurfaceUp();
    }

    /**
     * In ad mode after the first prepare, nothing is hidden, so the ad controls set by
     * changeAdUIState stay as they are.
     */
    @Override
    protected void hideAllWidget() {
        //隐藏全屏按键
        if (isFirstPrepared && isAdModel) {
            return;
        }
        setViewShowState(mFullscreenButton, View.INVISIBLE);
        setViewShowState(videoBottom, View.GONE);
        super.hideAllWidget();
        Log.i("xing", "hideAllWidget");
    }

    /**
     * isFullscreen is only set through cloneParams here, so a player that was never cloned into
     * keeps the fullscreen button visible.
     */
    @Override
    protected void changeUiToNormal() {
        Log.i("xing", "changeUiToNormal");
        super.changeUiToNormal();
        setViewShowState(mFullscreenButton, isFullscreen ? View.INVISIBLE : View.VISIBLE);
        initTimeShiftPosition();
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        Log.i("liux", "currentTime " + currentTime);
        Log.i("liux", "totalTime " + totalTime);
        // The check for a total above zero keeps the percentage from dividing by zero. For
        // example, 30000 of 120000 gives 25.
        if (CaptionOption.getLive() == null && totalTime > 0) {
            videoProgress.setProgress(currentTime * 100 / totalTime);
        }
        if (isAdModel && mADTime != null) {
            if (isStartCount) {
            }
        }
    }

    /**
     * Sets both the running and reset value; call before setUp so the first countdown uses it.
     */
    public void setAdTime(int adTime) {
        this.adTime = adTime;
        staticAdTime = adTime;
    }

    private void resetAdTime() {
        adTime = staticAdTime;
    }

    /**
     * Shows the current number, then posts the next tick one second later.
     */
    private void startCount() {
        mADTime.setText(String.valueOf(adTime));
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    private void next() {
        playNext();
    }

    /**
     * Ends the countdown state and restores the full ad time before the superclass moves on.
     */
    @Override
    public void onAutoCompletion() {
        isStartCount = false;
        adTime = staticAdTime;
        super.onAutoCompletion();
    }

    /**
     * Treats the screen as full screen when it is wider than it is tall, so this follows
     * orientation rather than the isFullscreen flag.
     */
    private boolean isFullscreenNow() {
        return ScreenUtils.getScreenHeight(context) < ScreenUtils.getScreenWidth(context);
    }

    /**
     * Copies ad and fullscreen flags to the other player and redraws its controls. Both players
     * must be GSYLiveADVideoPlayer instances or the cast throws.
     */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        GSYLiveADVideoPlayer sf = (GSYLiveADVideoPlayer) from;
        GSYLiveADVideoPlayer st = (GSYLiveADVideoPlayer) to;
        st.isAdModel = sf.isAdModel;
        st.isFirstPrepared = sf.isFirstPrepared;
        st.isFullscreen = sf.isFullscreen;
        st.changeAdUIState();
    }

    /**
     * Called from setUp, onPrepared and cloneParams. The picture view shows only for picture ads
     * and the timer for any ad. Once prepared in ad mode, the widget container is hidden, the
     * bottom bar turns transparent, the time and progress views are hidden, and the progress bar
     * is disabled.
     */
    protected void changeAdUIState() {
        if (mIvAd != null) {
            mIvAd.setVisibility(isAdPic ? View.VISIBLE : View.GONE);
        }
        if (mADTime != null) {
            mADTime.setVisibility(isAdModel ? View.VISIBLE : View.GONE);
        }
        if (mWidgetContainer != null) {
            mWidgetContainer.setVisibility(isFirstPrepared && isAdModel ? View.GONE : View.VISIBLE);
        }
        if (mBottomContainer != null) {
            mBottomContainer.setBackgroundColor(isFirstPrepared && isAdModel ? Color.TRANSPARENT : getContext().getResources().getColor(R.color.bottom_container_bg));
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setVisibility(isFirstPrepared && isAdModel ? View.INVISIBLE : View.VISIBLE);
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setVisibility(isFirstPrepared && isAdModel ? View.INVISIBLE : View.VISIBLE);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(isFirstPrepared && isAdModel ? View.INVISIBLE : View.VISIBLE);
            mProgressBar.setEnabled(!(isFirstPrepared && isAdModel));
        }
        // Caption scrolling restarts on every call when captions are enabled.
        if (scrollTextView != null && GSYApplication.hasCaption) {
            scrollTextView.startScroll();
        }
        initTip();
        initTimeShiftPosition();
        Log.i("xing", "changeAdUIState");
    }

    /**
     * Called last by each changeUiTo override, so its visibility choices replace theirs. Playback
     * shows the video progress bar in place of the live bottom bar. Live mode shows the time-shift
     * bar, live marker and bottom bar only when time shift is allowed.
     */
    private void showTimeShiftLayout() {
        final boolean playBack = isPlayBack();
        if (playBack) {
            setViewShowState(mBottomContainer, View.GONE);
            setViewShowState(videoBottom, View.VISIBLE);
        } else {
            boolean canShift = canTimeShift();
            setViewShowState(seekBar, canShift ? View.VISIBLE : View.GONE);
            setViewShowState(mLlLive, canShift ? View.VISIBLE : View.GONE);
            setViewShowState(mBottomContainer, canShift ? View.VISIBLE : View.GONE);
            setViewShowState(videoBottom, View.GONE);
        }
    }

    private boolean isPlayBack() {
        Live live = CaptionOption.getLive();
        return live == null;
    }

    /**
     * Fills the tip with the channel name; it does nothing without a context or a Live.
     */
    private void initTip() {
        if (context == null) {
            return;
        }
        Live live = CaptionOption.getLive();
        if (live == null) {
            return;
        }
        mTvTip.setText(context.getString(R.string.time_shift_tip, live.getName()));
    }

    /**
     * Each state change below shows the bottom bar only in landscape and the fullscreen button
     * only in portrait. showTimeShiftLayout then has the last word on the bars.
     */
    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        boolean fullscreenNow = isFullscreenNow();
        setViewShowState(mBottomContainer, fullscreenNow ? View.VISIBLE : View.INVISIBLE);
        setViewShowState(mFullscreenButton, fullscreenNow ? View.INVISIBLE : View.VISIBLE);
        showTimeShiftLayout();
        Log.i("xing", "changeUiToPreparingShow");
    }

    @Override
    protected void changeUiToPlayingShow() {
        // Hides the label at positions 95 and above, closest to live, and places it before super
        // redraws the controls.
        mLlTimeShift.setVisibility(seekBar.getProgress() < 95 ? View.VISIBLE : View.GONE);
        initTimeShiftPosition();
        super.changeUiToPlayingShow();
        boolean fullscreenNow = isFullscreenNow();
        setViewShowState(mBottomContainer, fullscreenNow ? View.VISIBLE : View.INVISIBLE);
        setViewShowState(mFullscreenButton, fullscreenNow ? View.INVISIBLE : View.VISIBLE);
        // The playback bar is hidden here, and showTimeShiftLayout shows it again when no Live is
        // set.
        setViewShowState(videoBottom, View.GONE);
        showTimeShiftLayout();
        Log.i("xing", "changeUiToPlayingShow：" + seekBar.getProgress());
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        boolean fullscreenNow = isFullscreenNow();
        setViewShowState(mBottomContainer, fullscreenNow ? View.VISIBLE : View.INVISIBLE);
        setViewShowState(mFullscreenButton, fullscreenNow ? View.INVISIBLE : View.VISIBLE);
        showTimeShiftLayout();
        Log.i("xing", "changeUiToPauseShow");
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        boolean fullscreenNow = isFullscreenNow();
        setViewShowState(mBottomContainer, fullscreenNow ? View.VISIBLE : View.INVISIBLE);
        setViewShowState(mFullscreenButton, fullscreenNow ? View.INVISIBLE : View.VISIBLE);
        showTimeShiftLayout();
        Log.i("xing", "changeUiToPlayingBufferingShow");
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        boolean fullscreenNow = isFullscreenNow();
        setViewShowState(mBottomContainer, fullscreenNow ? View.VISIBLE : View.INVISIBLE);
        setViewShowState(mFullscreenButton, fullscreenNow ? View.INVISIBLE : View.VISIBLE);
        showTimeShiftLayout();
        Log.i("xing", "changeUiToPlayingClear");
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        boolean fullscreenNow = isFullscreenNow();
        setViewShowState(mBottomContainer, fullscreenNow ? View.VISIBLE : View.INVISIBLE);
        setViewShowState(mFullscreenButton, fullscreenNow ? View.INVISIBLE : View.VISIBLE);
        showTimeShiftLayout();
        Log.i("xing", "changeUiToCompleteShow");
    }

}
