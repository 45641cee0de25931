/*
 * Callback that GSYCarouselADVideoPlayer fires with the list index of each normal video it sets
 * up.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface OnUrlChangeListener {
    void onUrlChange(int position);
}
