/*
 * Row type for the caption settings table, with its columns mapped through xUtils annotations;
 * CaptionOption deletes all rows of this type before it saves one.
 */
package com.shuyu.gsyvideoplayer.dao;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "CaptionSetting")
public class CaptionSetting {

    /**
     * autoGen lets the database assign this key when a row is inserted.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "interval")
    private int interval;
    @Column(name = "loop")
    private int loop;
    @Column(name = "load")
    private int load;

    /**
     * No-argument constructor so xUtils can build instances when it reads rows from the table.
     */
    public CaptionSetting() {
    }

    /**
     * Sets every column at once, including the id.
     */
    public CaptionSetting(int id, int interval, int loop, int load) {
        this.id = id;
        this.interval = interval;
        this.loop = loop;
        this.load = load;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getLoop() {
        return loop;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public int getLoad() {
        return load;
    }

    public void setLoad(int load) {
        this.load = load;
    }
}
