/*
 * Holds a time-shift playback setup as plain fields with getters and setters and no logic of its
 * own. Only code is an int; every other value, including port, pid, list size, refresh interval
 * and the seek values, is kept as a String.
 */
package com.cydatia.tlmovie.http.bean;

public class TimeShiftBean {
    /**
     * A numeric status value; nothing in this class checks it, so any meaning given to 0 or other
     * values is up to the code that reads the bean.
     */
    private int code;
    private String mcast_type;
    private String mcast_ip;
    /**
     * The port is kept as text, so a caller that needs a number must parse it and handle a
     * malformed or null value itself.
     */
    private String port;
    private String lb_location;
    /**
     * Like the refresh interval and seek fields, this count is stored as a String and is not
     * checked or converted here.
     */
    private String hls_list_size;
    private String screenshot_refresh_interval;
    private String pid;
    private String seek_location;
    private String seek_time;
    private String homedir;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getHls_list_size() {
        return hls_list_size;
    }

    public void setHls_list_size(String hls_list_size) {
        this.hls_list_size = hls_list_size;
    }

    public String getHomedir() {
        return homedir;
    }

    public void setHomedir(String homedir) {
        this.homedir = homedir;
    }

    public String getLb_location() {
        return lb_location;
    }

    public void setLb_location(String lb_location) {
        this.lb_location = lb_location;
    }

    public String getMcast_ip() {
        return mcast_ip;
    }

    public void setMcast_ip(String mcast_ip) {
        this.mcast_ip = mcast_ip;
    }

    public String getMcast_type() {
        return mcast_type;
    }

    public void setMcast_type(String mcast_type) {
        this.mcast_type = mcast_type;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getScreenshot_refresh_interval() {
        return screenshot_refresh_interval;
    }

    public void setScreenshot_refresh_interval(String screenshot_refresh_interval) {
        this.screenshot_refresh_interval = screenshot_refresh_interval;
    }

    public String getSeek_location() {
        return seek_location;
    }

    public void setSeek_location(String seek_location) {
        this.seek_location = seek_location;
    }

    public String getSeek_time() {
        return seek_time;
    }

    public void setSeek_time(String seek_time) {
        this.seek_time = seek_time;
    }
}
