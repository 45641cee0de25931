// Stand-in for the video-player library (com.shuyu.gsyvideoplayer), written from the project's callers.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Told when the fullscreen lock button is pressed: lock is the new state (true = locked).
 */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
