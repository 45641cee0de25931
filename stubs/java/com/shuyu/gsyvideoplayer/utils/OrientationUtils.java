// Stand-in for the video-player library (com.shuyu.gsyvideoplayer), written from the project's callers.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Turns the activity between portrait and landscape: by hand (resolveByClick, backToProtVideo) and,
 * while enabled, following the device's rotation.
 */
public class OrientationUtils {

    private final Activity mActivity;
    private final OrientationEventListener mOrientationEventListener;
    private boolean mEnable = true;
    /**
     * 0 portrait, 1 landscape, 2 reverse landscape.
     */
    private int mIsLand;

    public OrientationUtils(Activity activity) {
        mActivity = activity;
        mOrientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!mEnable || rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if (rotation >= 330 || rotation <= 30) {
                    if (mIsLand != 0) {
                        setOrientation(0);
                    }
                } else if (rotation >= 240 && rotation <= 300) {
                    if (mIsLand != 1) {
                        setOrientation(1);
                    }
                } else if (rotation >= 60 && rotation <= 120) {
                    if (mIsLand != 2) {
                        setOrientation(2);
                    }
                }
            }
        };
        mOrientationEventListener.enable();
    }

    private void setOrientation(int isLand) {
        mIsLand = isLand;
        mActivity.setRequestedOrientation(isLand == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : isLand == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    /**
     * Portrait becomes landscape and landscape portrait.
     */
    public void resolveByClick() {
        // Nothing here stops the rotation listener from undoing this turn at its next reading
        // outside the new orientation's range, unlike the library's OrientationUtils, which after
        // a click ignores the sensor until the device is turned to match.
        setOrientation(mIsLand == 0 ? 1 : 0);
    }

    /**
     * Back to portrait if turned.
     */
    public void backToProtVideo() {
        if (mIsLand != 0) {
            setOrientation(0);
        }
    }

    public void releaseListener() {
        mOrientationEventListener.disable();
    }
}
