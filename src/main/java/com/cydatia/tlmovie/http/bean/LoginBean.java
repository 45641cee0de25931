/*
 * Models the login reply: the session token with its expiry, the language, the account's fee and
 * expiry details, and a VIP flag. Fields take their JSON keys as names and are exposed through
 * getters only.
 */
package com.cydatia.tlmovie.http.bean;

/**
 * 登录: {"code":0,"msg":"","token":"...","expired_at":1700000000,"lang":"en","fee_mode":0,
 * "account_expired_at":"2030-01-01","viptheater_enable":0}. expired_at is in seconds since 1970.
 */
public class LoginBean {
    private int code;
    private String msg;
    private String token;
    /**
     * A long because it holds seconds; multiply by 1000 before comparing with millisecond clocks:
     * 1700000000 becomes 1700000000000.
     */
    private long expired_at;
    private String lang;
    private int fee_mode;
    /**
     * A date string, unlike expired_at, which is a number.
     */
    private String account_expired_at;
    private int viptheater_enable;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public long getExpired_at() {
        return expired_at;
    }

    public String getLang() {
        return lang;
    }

    public int getFee_mode() {
        return fee_mode;
    }

    public String getAccount_expired_at() {
        return account_expired_at;
    }

    public int getViptheater_enable() {
        return viptheater_enable;
    }
}
