/*
 * Holds one caption entry with its display time, background and font colours, and text. The id is
 * a nullable Long key that is separate from the content fields.
 */
package com.cydatia.tlmovie.entity;

/**
 * 直播字幕内容，time 为显示秒数
 */
public class CaptionContent {

    /**
     * Boxed Long, so it can be null when no key has been assigned.
     */
    private Long id;
    /**
     * Display duration in seconds, stored as a plain int.
     */
    private int time;
    private String bgColor;
    private String fontColor;
    private String content;

    /**
     * Leaves id null, so this form is for captions built from fresh data rather than read back
     * with a key.
     */
    public CaptionContent(int time, String bgColor, String fontColor, String content) {
        this.time = time;
        this.bgColor = bgColor;
        this.fontColor = fontColor;
        this.content = content;
    }

    /**
     * Sets every field, including the key.
     */
    public CaptionContent(Long id, int time, String bgColor, String fontColor, String content) {
        this.id = id;
        this.time = time;
        this.bgColor = bgColor;
        this.fontColor = fontColor;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
