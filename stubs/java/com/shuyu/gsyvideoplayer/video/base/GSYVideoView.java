// Stand-in for the video-player library (com.shuyu.gsyvideoplayer), written from the project's callers.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Player core: the address set up, the play state, and the link to the decoder held by
 * GSYVideoManager. Normal -> preparing (startPlayLogic) -> playing (the decoder reported prepared)
 * -> pause / complete; back to normal when released or when another player takes the decoder.
 * The layout of getLayoutId() is inflated into the view; R.id.surface_container is the render area.
 */
public abstract class GSYVideoView extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected boolean mIfCurrentIsFullscreen;
    /**
     * Paused while still preparing: the prepared decoder is then not started.
     */
    protected boolean mPauseBeforePrepared;
    protected ViewGroup mTextureViewContainer;
    protected VideoAllCallBack mVideoAllCallBack;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mTextureViewContainer = findViewById(R.id.surface_container);
    }

    public abstract int getLayoutId();

    /**
     * Takes the address and stops what the player played; nothing is cached (the stand-in decoder
     * fetches nothing).
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        setUp(url, title, true);
    }

    /**
     * Takes the address; with changeState the player goes back to normal, stopping what it played.
     */
    protected void setUp(String url, String title, boolean changeState) {
        mUrl = url;
        mTitle = title;
        if (changeState) {
            mPauseBeforePrepared = false;
            if (isCurrentMediaListener()) {
                GSYVideoManager.instance().releaseMediaPlayer();
            }
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    /**
     * Hands the address to the decoder; the player that had it before goes back to normal.
     */
    protected void prepareVideo() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYVideoView old = manager.listener();
        if (old != null && !isSamePlayer(old)) {
            old.onCompletion();
        }
        mPauseBeforePrepared = false;
        manager.setListener(this);
        manager.prepare(mUrl);
        setStateAndUi(CURRENT_STATE_PREPARING);
    }

    /**
     * The decoder is prepared: it starts, unless the player was paused meanwhile.
     */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPARING) {
            return;
        }
        if (mPauseBeforePrepared) {
            mPauseBeforePrepared = false;
            setStateAndUi(CURRENT_STATE_PAUSE);
            return;
        }
        GSYVideoManager.instance().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    /**
     * The decoder reached the end of the address.
     */
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    /**
     * Playback was stopped from outside (released, or another player took the decoder).
     */
    public void onCompletion() {
        mPauseBeforePrepared = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPARING) {
            mPauseBeforePrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (isCurrentMediaListener()) {
                GSYVideoManager.instance().pause();
            }
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PREPARING) {
            mPauseBeforePrepared = false;
        } else if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            GSYVideoManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * Stops playback and frees the decoder if this player (or its fullscreen twin) has it.
     */
    public void release() {
        GSYVideoView listener = GSYVideoManager.instance().listener();
        if (listener != null && isSamePlayer(listener)) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    public int getCurrentPositionWhenPlaying() {
        if (!isCurrentMediaListener()) {
            return 0;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            return (int) GSYVideoManager.instance().getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        return isCurrentMediaListener() ? (int) GSYVideoManager.instance().getDuration() : 0;
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    /**
     * Whether the other view plays the same thing as this one (itself, or its fullscreen twin).
     */
    protected boolean isSamePlayer(GSYVideoView other) {
        return other == this;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }
}
