/*
 * Callback pair for RequestHeartbeat: success after the new token is saved, failure otherwise.
 */
package com.cydatia.tlmovie.http.listener;

/**
 * 心跳回调
 */
public interface OnHeartBreakListener {
    void onHeartSuccess();
    void onHeartFail();
}
