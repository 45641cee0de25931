package com.cydatia.tlmovie.entity;

import java.util.List;

/**
 * 首页轮播图：interval 为切换间隔（秒），urlList 为图片地址
 */
public class Rotation {

    private int interval;
    private List<String> urlList;

    public Rotation() {
    }

    public Rotation(int interval, List<String> urlList) {
        this.interval = interval;
        this.urlList = urlList;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
