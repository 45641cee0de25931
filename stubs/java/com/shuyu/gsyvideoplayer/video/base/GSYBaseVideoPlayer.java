// Stand-in for the video-player library (com.shuyu.gsyvideoplayer), written from the project's callers.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Binds the control views every player layout shares and runs the window fullscreen: a second
 * player of the same class, made with its (Context, Boolean) constructor, laid over the activity's
 * content view; cloneParams copies the state there and back.
 * Ids: start, progress, fullscreen, back, title, layout_top, bottom_container, current, total,
 * lock_screen (any may be missing from a layout).
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoView {

    /**
     * Tag of the fullscreen player in the content view.
     */
    public static final String FULLSCREEN_TAG = "gsy_fullscreen_player";

    protected View mStartButton;
    protected SeekBar mProgressBar;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ImageView mLockScreen;

    protected boolean mIsTouchWiget = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected LockClickListener mLockClickListener;

    /**
     * On the small player: its open fullscreen twin. On the fullscreen player: the small one.
     */
    protected GSYBaseVideoPlayer mFullPlayer;
    protected GSYBaseVideoPlayer mSmallPlayer;
    private OrientationUtils mFullOrientationUtils;
    private boolean mHideActionBar;
    private boolean mHideStatusBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = findViewById(R.id.start);
        mProgressBar = findViewById(R.id.progress);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mBackButton = findViewById(R.id.back);
        mTitleTextView = findViewById(R.id.title);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.bottom_container);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mLockScreen = findViewById(R.id.lock_screen);
        if (mIfCurrentIsFullscreen && mBackButton != null) {
            mBackButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearFullscreenLayout();
                }
            });
        }
        if (mLockScreen != null) {
            mLockScreen.setVisibility(GONE);
            mLockScreen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    lockTouchLogic();
                    if (mLockClickListener != null) {
                        mLockClickListener.onClick(v, mLockCurScreen);
                    }
                }
            });
        }
    }

    protected abstract void hideAllWidget();

    protected abstract void onClickUiToggle();

    /**
     * Locking hides the controls and stops gestures on the picture; unlocking shows them again.
     */
    protected void lockTouchLogic() {
        mLockCurScreen = !mLockCurScreen;
        mLockScreen.setImageResource(mLockCurScreen ? R.drawable.video_lock : R.drawable.video_unlock);
        if (mLockCurScreen) {
            hideAllWidget();
        } else {
            onClickUiToggle();
        }
    }

    @Override
    protected void setUp(String url, String title, boolean changeState) {
        super.setUp(url, title, changeState);
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    /**
     * While a fullscreen twin is open, what this player starts plays there.
     */
    @Override
    protected void prepareVideo() {
        super.prepareVideo();
        if (mFullPlayer != null) {
            cloneParams(this, mFullPlayer);
            GSYVideoManager.instance().setListener(mFullPlayer);
        }
    }

    /**
     * While a fullscreen twin is open, the pause goes to it.
     */
    @Override
    public void onVideoPause() {
        if (mFullPlayer != null) {
            mFullPlayer.onVideoPause();
            return;
        }
        super.onVideoPause();
    }

    @Override
    protected boolean isSamePlayer(GSYVideoView other) {
        return other == this || (other != null && (other == mFullPlayer || other == mSmallPlayer));
    }

    /**
     * Opens the fullscreen player over the activity's content view and moves playback there.
     *
     * @param actionBar hide the action bar meanwhile
     * @param statusBar hide the status bar meanwhile
     * @return the fullscreen player, or null when this class has no (Context, Boolean) constructor
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View old = content.findViewWithTag(FULLSCREEN_TAG);
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            Log.e("GSYBaseVideoPlayer", "no fullscreen constructor", e);
            return null;
        }
        full.setTag(FULLSCREEN_TAG);
        full.setBackgroundColor(Color.BLACK);
        full.mSmallPlayer = this;
        mFullPlayer = full;
        content.addView(full, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mShowFullAnimation) {
            full.setAlpha(0f);
            full.animate().alpha(1f).setDuration(300);
        }
        full.mHideActionBar = actionBar;
        full.mHideStatusBar = statusBar;
        showBars(activity, actionBar, statusBar, false);
        if (mLockLand || mRotateViewAuto) {
            full.mFullOrientationUtils = new OrientationUtils(activity);
            if (mLockLand) {
                full.mFullOrientationUtils.resolveByClick();
            }
            full.mFullOrientationUtils.setEnable(mRotateViewAuto);
        }
        cloneParams(this, full);
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(full);
        }
        return full;
    }

    /**
     * Called on the fullscreen player (its back button, GSYVideoManager.backFromWindowFull): closes
     * it, copies its state back to the small player and tells the callback.
     */
    public void clearFullscreenLayout() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (mFullOrientationUtils != null) {
            mFullOrientationUtils.releaseListener();
            mFullOrientationUtils.backToProtVideo();
            mFullOrientationUtils = null;
        }
        if (activity != null) {
            showBars(activity, mHideActionBar, mHideStatusBar, true);
        }
        GSYBaseVideoPlayer small = mSmallPlayer;
        if (small == null) {
            return;
        }
        small.mFullPlayer = null;
        mSmallPlayer = null;
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(small);
        }
        cloneParams(this, small);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, small);
        }
    }

    private void showBars(Activity activity, boolean actionBar, boolean statusBar, boolean show) {
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                if (show) {
                    bar.show();
                } else {
                    bar.hide();
                }
            }
        }
        if (statusBar) {
            if (show) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Copies address, settings, callbacks and play state from one player to the other.
     */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mPauseBeforePrepared = from.mPauseBeforePrepared;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mLockClickListener = from.mLockClickListener;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
        if (to.mLockScreen != null) {
            to.mLockScreen.setVisibility(to.mIfCurrentIsFullscreen && to.mNeedLockFull ? VISIBLE : GONE);
        }
        to.setStateAndUi(from.mCurrentState);
    }

    /**
     * The player on screen now: the fullscreen twin while it is open, else this one.
     */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /**
     * Whether drags on the picture seek / change volume / brightness outside fullscreen.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /**
     * Whether the fullscreen player follows the device's rotation.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    /**
     * Whether the fullscreen player turns the screen to landscape.
     */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /**
     * Whether the fullscreen player fades in.
     */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /**
     * Whether the fullscreen player shows the lock button.
     */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }
}
