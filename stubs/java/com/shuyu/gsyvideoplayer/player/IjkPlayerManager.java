// Device stand-in for the decoder of the video-player library (com.shuyu.gsyvideoplayer): the real
// one drives a native decoder, which can't run here. This one decodes nothing and shows no picture;
// it keeps the address and options it is given and, posted on the main looper, reports "prepared"
// for any address (the empty one of a picture ad included). Position is the time spent playing
// (moved by seekTo); duration is 0, as for a stream, so playback never completes by itself.
package com.shuyu.gsyvideoplayer.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IjkPlayerManager {

    private static final String TAG = "IjkPlayerManager";

    /**
     * Decoder log level (2 verbose ... 6 error, 8 silent): messages below it are not logged.
     */
    private static int sLogLevel = 4;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mDataSource;
    private Map<String, String> mHeaders;
    private List<VideoOptionModel> mOptions = new ArrayList<>();
    private boolean mMediaCodec;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mReleased;
    private boolean mMute;
    /**
     * Position reached before the current play run, and when that run started.
     */
    private long mPositionBase;
    private long mPlayStartedAt;

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    /**
     * Takes the address, headers and options; hardware decoding follows GSYVideoType.
     */
    public void initVideoPlayer(String url, Map<String, String> headers, List<VideoOptionModel> options, boolean mute) {
        mDataSource = url;
        mHeaders = headers;
        if (options != null) {
            mOptions = new ArrayList<>(options);
        }
        mMediaCodec = GSYVideoType.isMediaCodec();
        mMute = mute;
        if (sLogLevel <= 4) {
            Log.i(TAG, "data source " + url + ", mediacodec " + mMediaCodec + ", options " + mOptions.size());
        }
    }

    /**
     * Reports prepared on the main looper, unless released before.
     */
    public void prepareAsync(final Runnable onPrepared) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                mPrepared = true;
                onPrepared.run();
            }
        });
    }

    public void start() {
        if (mReleased || !mPrepared || mPlaying) {
            return;
        }
        mPlaying = true;
        mPlayStartedAt = SystemClock.elapsedRealtime();
    }

    public void pause() {
        if (!mPlaying) {
            return;
        }
        mPositionBase = getCurrentPosition();
        mPlaying = false;
    }

    public void seekTo(long position) {
        mPositionBase = Math.max(0, position);
        mPlayStartedAt = SystemClock.elapsedRealtime();
    }

    public long getCurrentPosition() {
        if (!mPlaying) {
            return mPositionBase;
        }
        return mPositionBase + SystemClock.elapsedRealtime() - mPlayStartedAt;
    }

    public long getDuration() {
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setNeedMute(boolean mute) {
        mMute = mute;
    }

    public boolean isMute() {
        return mMute;
    }

    public String getDataSource() {
        return mDataSource;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return mOptions;
    }

    public boolean isMediaCodec() {
        return mMediaCodec;
    }

    public void release() {
        mReleased = true;
        mPlaying = false;
        mHandler.removeCallbacksAndMessages(null);
    }
}
