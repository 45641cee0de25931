/*
 * Subclasses supply the player, a flag for rotating with gravity, and a hook that runs before
 * fullscreen opens. initVideo creates the OrientationUtils with rotation disabled and wires the
 * fullscreen button. onPrepared then turns rotation on according to the flag, and quitting
 * fullscreen returns to portrait. Pause, resume and view teardown are forwarded to the current
 * player, and onDestroy releases the orientation listener. initVideo must run before playback, or
 * the orientation steps are skipped by their null checks.
 */
package com.cydatia.tlmovie.fragment;

import android.view.View;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 带播放器的页面基类：全屏按钮打开窗口全屏（先通知clickForFullScreen），
 * 首次播放后按getDetailOrientationRotateAuto()跟随重力旋转，退出全屏转回竖屏，
 * 页面暂停/恢复/销毁时同步给播放器。
 */
public abstract class GSYBaseFragmentDetail<T extends GSYBaseVideoPlayer> extends BaseFragment implements VideoAllCallBack {

    /**
     * Created once by initVideo. Stays null, and every orientation step is skipped, if initVideo
     * is never called.
     */
    protected OrientationUtils orientationUtils;

    /**
     * 页面的播放器
     */
    public abstract T getGSYVideoPlayer();

    /**
     * 播放器配置（子类提供，本基类不读取）
     */
    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /**
     * 播放后是否跟随重力旋转
     */
    public abstract boolean getDetailOrientationRotateAuto();

    /**
     * 点击全屏按钮，在打开全屏之前调用
     */
    public abstract void clickForFullScreen();

    /**
     * Only creates orientationUtils when it is missing, so calling this again keeps the existing
     * instance and its current enabled state.
     */
    public void initVideo() {
        if (orientationUtils == null) {
            orientationUtils = new OrientationUtils(getActivity());
            //播放前不旋转
            orientationUtils.setEnable(false);
        }
        // The listener is attached only when the player has a fullscreen button.
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The subclass hook runs before showFull, so it can prepare state before the
                    // fullscreen window opens.
                    clickForFullScreen();
                    showFull();
                }
            });
        }
    }

    protected void showFull() {
        // Opens a window-level fullscreen player on the host activity.
        getGSYVideoPlayer().startWindowFullscreen(getActivity(), true, true);
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        if (orientationUtils != null) {
            // Rotation was off until now. It becomes enabled only if the subclass flag returns
            // true.
            orientationUtils.setEnable(getDetailOrientationRotateAuto());
        }
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            // Returns the screen to portrait after fullscreen.
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getGSYVideoPlayer() != null) {
            // Goes through getCurrentPlayer so the player that is actually showing gets paused,
            // whether that is the fullscreen window or the embedded one.
            getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //只恢复用户看得到的页面
        if (getGSYVideoPlayer() != null && getUserVisibleHint()) {
            getGSYVideoPlayer().getCurrentPlayer().onVideoResume();
        }
    }

    @Override
    public void onDestroyView() {
        //控件解绑前释放播放器
        if (getGSYVideoPlayer() != null) {
            // The player is released before BaseFragment.onDestroyView resets its flags and
            // unbinds the views.
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orientationUtils != null) {
            // Runs in onDestroy rather than onDestroyView, because orientationUtils belongs to the
            // fragment and not to one view.
            orientationUtils.releaseListener();
        }
    }
}
