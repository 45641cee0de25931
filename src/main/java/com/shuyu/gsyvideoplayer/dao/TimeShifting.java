/*
 * Maps one row of the TimeShifting table: a location string, a port kept as text and an int time
 * in seconds, under a generated id. Unlike the other tables, it is built empty and filled through
 * setters.
 */
package com.shuyu.gsyvideoplayer.dao;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 时移参数：存储位置（memcache/ssdcache）、端口和可回退的秒数
 */
@Table(name = "TimeShifting")
public class TimeShifting {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "location")
    private String location;
    /**
     * The port is stored as a string, so callers that need a number must parse it themselves.
     */
    @Column(name = "port")
    private String port;
    @Column(name = "time")
    private int time;

    public TimeShifting() {
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
