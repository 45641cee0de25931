/*
 * Holds an episode's title and play address, plus a selection flag used only in lists.
 */
package com.cydatia.tlmovie.entity;

/**
 * 剧集：标题和播放地址
 */
public class Episode {

    /**
     * Nullable key, left null by the two-argument constructor.
     */
    private Long id;
    private String title;
    private String url;
    /**
     * 列表中是否选中，只是界面状态，不存表
     */
    private boolean select;

    /**
     * Leaves id null and select false.
     */
    public Episode(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * Full form with the key, such as when reading a stored episode.
     */
    public Episode(Long id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Set by the list UI through setSelect, never through a constructor.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
