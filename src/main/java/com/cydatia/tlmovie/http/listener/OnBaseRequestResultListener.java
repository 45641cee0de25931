/*
 * Redeclares the success and failure callbacks it inherits, so implementers must also provide
 * onTokenRefresh.
 */
package com.cydatia.tlmovie.http.listener;

/**
 * 网络请求结果回调
 */
public interface OnBaseRequestResultListener extends OnRequestResultListener {
    void onRequestSuccess(Object object);
    void onRequestFail(String message);

}
