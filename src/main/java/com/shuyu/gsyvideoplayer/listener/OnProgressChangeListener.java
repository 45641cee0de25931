/*
 * Callback that receives a single int progress value from its caller.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface OnProgressChangeListener {
    void onProgressChanged(int progress);
}
