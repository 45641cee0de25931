/*
 * Models the heartbeat reply that hands back a fresh token and its expiry.
 */
package com.cydatia.tlmovie.http.bean;

/**
 * 心跳: {"code":0,"token":"...","expired_at":1700000000}. expired_at is in seconds since 1970.
 */
public class TokenBean {
    private int code;
    private String token;
    /**
     * Seconds, held in a long: multiply by 1000 before comparing with millisecond times.
     */
    private long expired_at;

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public long getExpired_at() {
        return expired_at;
    }
}
