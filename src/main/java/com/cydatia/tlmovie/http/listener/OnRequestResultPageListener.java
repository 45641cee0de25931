/*
 * Result callback for paged lists: the converted items plus the server's page count.
 */
package com.cydatia.tlmovie.http.listener;

/**
 * 网络请求结果回调(带分页)
 */
public interface OnRequestResultPageListener {
    void onRequestSuccess(Object object, int pages);
    void onRequestFail(String message);
}
