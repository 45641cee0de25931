/*
 * Mutable bean that carries nine login values: an id, a token, two kinds of expiry, a language, a
 * fee mode, two int flags and a username. The full constructor fills every field at once, and each
 * field has a getter and setter pair. The expiry is stored as a boxed Long while it is read as a
 * primitive long.
 */
package com.cydatia.tlmovie.entity;

public class Login {

    private Long id;
    private String token;
    /**
     * Boxed, so it can be null, unlike the int flags that default to 0.
     */
    private Long expiredTime;
    private String lang;
    private int feeMode;
    private String accountExpiredTime;
    private int isExpired;
    private int vipTheaterEnable;
    private String username;

    public Login() {
    }

    public Login(Long id, String token, Long expiredTime, String lang, int feeMode, String accountExpiredTime, int isExpired, int vipTheaterEnable, String username) {
        this.id = id;
        this.token = token;
        this.expiredTime = expiredTime;
        this.lang = lang;
        this.feeMode = feeMode;
        this.accountExpiredTime = accountExpiredTime;
        this.isExpired = isExpired;
        this.vipTheaterEnable = vipTheaterEnable;
        this.username = username;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Unboxes the Long field, so this throws NullPointerException if no expiry has been set, for
     * example after the no-argument constructor.
     */
    public long getExpiredTime() {
        return expiredTime;
    }

    /**
     * Overloads the Long setter below; a primitive argument such as 1000L binds here.
     */
    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getFeeMode() {
        return feeMode;
    }

    public void setFeeMode(int feeMode) {
        this.feeMode = feeMode;
    }

    public String getAccountExpiredTime() {
        return accountExpiredTime;
    }

    public void setAccountExpiredTime(String accountExpiredTime) {
        this.accountExpiredTime = accountExpiredTime;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    public int getVipTheaterEnable() {
        return vipTheaterEnable;
    }

    public void setVipTheaterEnable(int vipTheaterEnable) {
        this.vipTheaterEnable = vipTheaterEnable;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * A Long object or a literal null binds to this overload, because the primitive version cannot
     * take null.
     */
    public void setExpiredTime(Long expiredTime) {
        this.expiredTime = expiredTime;
    }
}
