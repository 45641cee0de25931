package com.cydatia.tlmovie.http.request;

import com.cydatia.tlmovie.http.ApiRequest;
import com.cydatia.tlmovie.http.api.ApiToken;
import com.cydatia.tlmovie.http.listener.OnHeartBreakListener;

/**
 * 请求心跳接口
 */
public class RequestHeartbeat {
    private ApiToken apiToken;
    private OnHeartBreakListener resultListener;

    public RequestHeartbeat(OnHeartBreakListener resultListener) {
        this.resultListener = resultListener;

        apiToken = ApiRequest.getInstance().create(ApiToken.class);
    }

    /**
     * Synchronized, so calls on one instance run one at a time.
     */
    public synchronized void getHeartbeat() {
    }
}
