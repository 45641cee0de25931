/*
 * Holds one home page recommendation with its movie id, category id, category name, title and
 * poster.
 */
package com.cydatia.tlmovie.entity;

/**
 * 首页推荐的影片：vodid 为影片 id，cid 为分类 id，category 为分类名
 */
public class Recommend {

    /**
     * The movie's id, used when opening the recommended item.
     */
    private int vodid;
    /**
     * Category number, stored next to the category name.
     */
    private int cid;
    private String category;
    private String name;
    private String poster;

    /**
     * All five values are fixed here, since the class has no setters.
     */
    public Recommend(int vodid, int cid, String category, String name, String poster) {
        this.vodid = vodid;
        this.cid = cid;
        this.category = category;
        this.name = name;
        this.poster = poster;
    }

    public int getVodid() {
        return vodid;
    }

    public String getName() {
        return name;
    }

    public String getPoster() {
        return poster;
    }
}
