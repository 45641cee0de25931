/*
 * Describes a carousel channel: a nullable local id, the channel's own numeric id, a name, and a
 * selection flag used only for display.
 */
package com.cydatia.tlmovie.entity;

/**
 * 轮播频道
 */
public class CarouselChannel {

    /**
     * id is the nullable key, while channelId is the channel number carried with the data.
     */
    private Long id;
    private int channelId;
    private String name;
    /**
     * 列表中是否选中，只是界面状态，不存表
     */
    private boolean select;

    /**
     * Leaves id null and select false.
     */
    public CarouselChannel(int channelId, String name) {
        this.channelId = channelId;
        this.name = name;
    }

    public CarouselChannel(Long id, int channelId, String name) {
        this.id = id;
        this.channelId = channelId;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
