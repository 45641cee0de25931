/*
 * Describes one program in a carousel channel's schedule. channelId ties it to a CarouselChannel,
 * and index gives its position within that channel. playing is display state only, kept outside
 * the stored fields.
 */
package com.cydatia.tlmovie.entity;

/**
 * 轮播频道的节目（节目预告），channelId 为所属轮播频道的 id
 */
public class CarouselChannelContent {

    private Long id;
    private int channelId;
    /**
     * Position of this program within its channel's list.
     */
    private int index;
    private String name;
    /**
     * Address used to play this program.
     */
    private String url;
    /**
     * 是否正在播放，只是界面状态，不存表
     */
    private boolean playing;

    /**
     * Leaves id null and playing false, so new items start as not playing.
     */
    public CarouselChannelContent(int channelId, int index, String name, String url) {
        this.channelId = channelId;
        this.index = index;
        this.name = name;
        this.url = url;
    }

    /**
     * Used when the key is already known, such as when reading back a stored row.
     */
    public CarouselChannelContent(Long id, int channelId, int index, String name, String url) {
        this.id = id;
        this.channelId = channelId;
        this.index = index;
        this.name = name;
        this.url = url;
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Toggled by the UI with setPlaying, and not part of either constructor.
     */
    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
