package com.cydatia.tlmovie.http.bean;

/**
 * 闪屏广告: {"code":0,"type":"pic","src":"http://.../ad.png","time":5}. type is "pic" or "video";
 * time is the seconds the ad shows.
 */
public class SplashAdBean {
    private int code;
    private String type;
    private String src;
    private int time;

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }

    public int getTime() {
        return time;
    }
}
