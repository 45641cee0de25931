/*
 * Holds time-shift settings: a port, a storage location and a rewind window in seconds, with an
 * optional local key.
 */
package com.cydatia.tlmovie.entity;

/**
 * 时移参数：端口、存储位置（memcache/ssdcache）和可回退的秒数
 */
public class TimeShift {

    /**
     * Nullable key, left null by the no-argument constructor.
     */
    private Long id;
    /**
     * Kept as a String rather than a number.
     */
    private String port;
    /**
     * Either memcache or ssdcache.
     */
    private String location;
    /**
     * How many seconds playback can step back.
     */
    private int time;

    public TimeShift() {
    }

    public TimeShift(Long id, String port, String location, int time) {
        this.id = id;
        this.port = port;
        this.location = location;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
