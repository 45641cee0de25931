// Stand-in for the video-player library (com.shuyu.gsyvideoplayer), written from the project's callers.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.List;

/**
 * Holds the one decoder of the app and the player view that receives its events (the view that
 * started it, or the window fullscreen player while that is open). Starting another address
 * releases the previous decoder.
 */
public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private IjkPlayerManager mPlayer;
    private GSYVideoView mListener;
    private List<VideoOptionModel> mOptionModelList;
    private boolean mNeedMute;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /**
     * Decoder options handed to every later prepare.
     */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        mOptionModelList = optionModelList;
    }

    /**
     * Whether playback is silent; the stand-in decoder makes no sound, so only the setting is kept.
     */
    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }

    public boolean isNeedMute() {
        return mNeedMute;
    }

    public void setListener(GSYVideoView listener) {
        mListener = listener;
    }

    public GSYVideoView listener() {
        return mListener;
    }

    /**
     * Releases the running decoder, gives the address to a new one and reports prepared to the
     * current listener once the main looper runs.
     */
    public void prepare(String url) {
        releaseMediaPlayer();
        final IjkPlayerManager player = new IjkPlayerManager();
        player.initVideoPlayer(url, mOptionModelList);
        mPlayer = player;
        player.prepareAsync(new Runnable() {
            @Override
            public void run() {
                if (mPlayer == player && mListener != null) {
                    mListener.onPrepared();
                }
            }
        });
    }

    public void start() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    public void seekTo(long position) {
        if (mPlayer != null) {
            mPlayer.seekTo(position);
        }
    }

    public long getCurrentPosition() {
        return mPlayer != null ? mPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mPlayer != null ? mPlayer.getDuration() : 0;
    }

    /**
     * The address the decoder has now, or null when none runs.
     */
    public String getPlayUrl() {
        return mPlayer != null ? mPlayer.getDataSource() : null;
    }

    public void releaseMediaPlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Stops playback: the listening view goes back to its normal state and the decoder is released.
     */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYVideoView listener = manager.mListener;
        manager.mListener = null;
        manager.releaseMediaPlayer();
        if (listener != null) {
            listener.onCompletion();
        }
    }

    /**
     * Closes the window fullscreen player open over this activity's content, if any.
     *
     * @return true when one was closed (a back press is then consumed)
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View full = content.findViewWithTag(GSYBaseVideoPlayer.FULLSCREEN_TAG);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).clearFullscreenLayout();
            return true;
        }
        return false;
    }
}
