/*
 * Mutable holder for an optional Long id and three int settings named interval, loop and load,
 * filled by one of three constructors or by the setters and returned unchanged by the getters.
 */
package com.cydatia.tlmovie.entity;

public class CaptionSetting {
    /**
     * The id is boxed and stays null with the empty or three-argument constructor; the int fields
     * start at 0 with the empty constructor.
     */
    private Long id;
    private int interval;
    private int loop;
    private int load;


    public CaptionSetting() {
    }

    public CaptionSetting(int interval, int loop, int load) {
        this.interval = interval;
        this.loop = loop;
        this.load = load;
    }

    public CaptionSetting(Long id, int interval, int loop, int load) {
        this.id = id;
        this.interval = interval;
        this.loop = loop;
        this.load = load;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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
