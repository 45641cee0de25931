// Stand-in for the video-player library (com.shuyu.gsyvideoplayer), written from the project's callers.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Player events. objects[0] is the title, objects[1] the player that sent the event.
 */
public interface VideoAllCallBack {

    /**
     * The engine has prepared the address and playback starts.
     */
    void onPrepared(String url, Object... objects);

    /**
     * The window fullscreen player was closed and its state copied back to the small player.
     */
    void onQuitFullscreen(String url, Object... objects);
}
