/*
 * Holds one related movie filled in by Gson: its id, name and poster.
 */
package com.cydatia.tlmovie.entity;

/**
 * 相关影片（接口返回的一项，由 Gson 解析）：id 为影片 id
 */
public class RelatedVideo {

    /**
     * Movie id rather than a local key. It stays 0 if the field is absent.
     */
    private int id;
    private String name;
    private String poster;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPoster() {
        return poster;
    }
}
