/*
 * Describes a live channel: its ids, names, stream address, logo, and two capability flags stored
 * as ints. channelTypeId links it to a LiveType, and select is display state only.
 */
package com.cydatia.tlmovie.entity;

/**
 * 直播频道，channelTypeId 为所属分类的 id；seek 为 1 时可时移，playBack 为 1 时有回看
 */
public class LiveChannel {

    private Long id;
    /**
     * The channel's own number, separate from the nullable local key id.
     */
    private int channelId;
    /**
     * Matches the typeId of the LiveType this channel is grouped under.
     */
    private int channelTypeId;
    private String name;
    /**
     * Stored alongside name as a separate string.
     */
    private String channel;
    /**
     * Stream address for playback.
     */
    private String url;
    /**
     * An int flag rather than a boolean. 1 means the channel supports time shifting.
     */
    private int seek;
    /**
     * Likewise an int flag. 1 means replay is available.
     */
    private int playBack;
    /**
     * Image address for the channel's logo.
     */
    private String logo;
    /**
     * 列表中是否选中，只是界面状态，不存表
     */
    private boolean select;

    /**
     * Leaves id null and select false.
     */
    public LiveChannel(int channelId, int channelTypeId, String name, String channel, String url, int seek, int playBack, String logo) {
        this.channelId = channelId;
        this.channelTypeId = channelTypeId;
        this.name = name;
        this.channel = channel;
        this.url = url;
        this.seek = seek;
        this.playBack = playBack;
        this.logo = logo;
    }

    /**
     * Full form with the key for rows that already have one.
     */
    public LiveChannel(Long id, int channelId, int channelTypeId, String name, String channel, String url, int seek, int playBack, String logo) {
        this.id = id;
        this.channelId = channelId;
        this.channelTypeId = channelTypeId;
        this.name = name;
        this.channel = channel;
        this.url = url;
        this.seek = seek;
        this.playBack = playBack;
        this.logo = logo;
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

    public int getChannelTypeId() {
        return channelTypeId;
    }

    public void setChannelTypeId(int channelTypeId) {
        this.channelTypeId = channelTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Callers compare this with 1 to decide whether seeking is offered.
     */
    public int getSeek() {
        return seek;
    }

    public void setSeek(int seek) {
        this.seek = seek;
    }

    /**
     * Callers compare this with 1 to decide whether replay is shown.
     */
    public int getPlayBack() {
        return playBack;
    }

    public void setPlayBack(int playBack) {
        this.playBack = playBack;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Starts false in both constructors.
     */
    public boolean isSelect() {
        return select;
    }
}
