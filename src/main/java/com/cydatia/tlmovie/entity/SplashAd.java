/*
 * Holds an ad's response code, type, source address and display time. SplashAdDao stores it in
 * SPLASH_AD.
 */
package com.cydatia.tlmovie.entity;

/**
 * 广告（也是播放前广告接口的返回体）：type 为 pic 时是图片，src 为地址，time 为显示秒数
 */
public class SplashAd {

    /**
     * Nullable key that SplashAdDao fills after insert.
     */
    private Long id;
    /**
     * Stored in a NOT NULL column, so it is 0 when unset.
     */
    private int code;
    /**
     * Compared against "pic" to decide whether the ad is an image.
     */
    private String type;
    private String src;
    /**
     * Display length in seconds. It is NOT NULL in the table and defaults to 0.
     */
    private int time;

    /**
     * No-argument form leaves every field at its default.
     */
    public SplashAd() {
    }

    /**
     * Argument order matches SplashAdDao's columns, so readEntity can pass cursor values straight
     * through.
     */
    public SplashAd(Long id, int code, String type, String src, int time) {
        this.id = id;
        this.code = code;
        this.type = type;
        this.src = src;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
