package com.cydatia.tlmovie.entity;

/**
 * 相关影片（接口返回的一项，由 Gson 解析）：id 为影片 id
 */
public class RelatedVideo {

    private int id;
    private String name;
    private String poster;

    public RelatedVideo() {
    }

    public RelatedVideo(int id, String name, String poster) {
        this.id = id;
        this.name = name;
        this.poster = poster;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }
}
