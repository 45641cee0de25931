/*
 * Result callback used by most request classes: a result object, an error message, or a token
 * refresh signal.
 */
package com.cydatia.tlmovie.http.listener;

/**
 * 网络请求结果回调
 */
public interface OnRequestResultListener {
    void onRequestSuccess(Object object);
    void onRequestFail(String message);
    void onTokenRefresh();
}
