package com.cydatia.tlmovie.utils;

/**
 * 心跳应答 as LoginTask reads it: {"code":0,"token":"...","expired_at":1700000000}.
 */
public class LoginRes {
    private int code;
    private String token;

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
