/*
 * Callback with no arguments that an implementer supplies for a full-screen event.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface OnFullScreenListener {
    void onFullScreen();
}
