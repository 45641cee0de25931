// Device stand-in for the decoder of the video-player library (com.shuyu.gsyvideoplayer): the real
// one drives a native decoder, which can't run here. This one decodes nothing and shows no picture;
// it keeps the address it is given, logs its settings and, posted on the main looper, reports
// "prepared" for any address (the empty one of a picture ad included). Position is the time spent
// playing (moved by seekTo); duration is 0, as for a stream, so playback never completes by itself.
package com.shuyu.gsyvideoplayer.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.List;

public class IjkPlayerManager {

    private static final String TAG = "IjkPlayerManager";

    /**
     * Decoder log level (2 verbose ... 6 error, 8 silent): messages below it are not logged.
     */
    private static int sLogLevel = 4;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mDataSource;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mReleased;
    /**
     * Position reached before the current play run, and when that run started.
     */
    private long mPositionBase;
    private long mPlayStartedAt;

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    /**
     * Takes the address; the options and GSYVideoType's settings only go to the log.
     */
    public void initVideoPlayer(String url, List<VideoOptionModel> options) {
        mDataSource = url;
        if (sLogLevel <= 4) {
            StringBuilder message = new StringBuilder("data source " + url + ", mediacodec "
                    + GSYVideoType.isMediaCodec() + ", show type " + GSYVideoType.getShowType());
            if (options != null) {
                for (VideoOptionModel option : options) {
                    message.append(", ").append(option.getCategory()).append(':').append(option.getName())
                            .append('=').append(option.getValueInt());
                }
            }
            Log.i(TAG, message.toString());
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

    public String getDataSource() {
        return mDataSource;
    }

    public void release() {
        mReleased = true;
        mPlaying = false;
        mHandler.removeCallbacksAndMessages(null);
    }
}
