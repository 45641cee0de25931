/*
 * Maps one row of the Live table: a channel's numeric liveId, its name, its stream url and an int
 * timeShift flag, under a database-generated id. Values are set only through the constructor and
 * read through getters, so a stored row cannot be edited in place.
 */
package com.shuyu.gsyvideoplayer.dao;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 正在播放的直播频道：liveId 为频道 id（时移地址用），timeShift 为 1 时可时移。
 * 没有这一条时播放器按回看处理
 */
@Table(name = "Live")
public class Live {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "liveId")
    private int liveId;
    @Column(name = "name")
    private String name;
    @Column(name = "url")
    private String url;
    @Column(name = "timeShift")
    private int timeShift;

    public Live() {
    }

    /**
     * id is left at 0 here, so the database assigns it on insert.
     */
    public Live(int liveId, String name, String url, int timeShift) {
        this.liveId = liveId;
        this.name = name;
        this.url = url;
        this.timeShift = timeShift;
    }

    public int getLiveId() {
        return liveId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getTimeShift() {
        return timeShift;
    }
}
