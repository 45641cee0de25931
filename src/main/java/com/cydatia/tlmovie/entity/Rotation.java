/*
 * Holds the home carousel's switch interval in seconds and its list of image addresses.
 */
package com.cydatia.tlmovie.entity;

import java.util.List;

/**
 * 首页轮播图：interval 为切换间隔（秒），urlList 为图片地址
 */
public class Rotation {

    /**
     * Seconds between image switches.
     */
    private int interval;
    /**
     * Addresses of the images to show, in display order.
     */
    private List<String> urlList;

    public Rotation(int interval, List<String> urlList) {
        this.interval = interval;
        this.urlList = urlList;
    }

    public int getInterval() {
        return interval;
    }

    public List<String> getUrlList() {
        return urlList;
    }
}
