/*
 * Maps one caption row of the xUtils table Caption. It holds the text, the font and background
 * colours as strings, and an int display time in during. The database generates id when the row is
 * saved, and the fields are read back only through getters.
 */
package com.shuyu.gsyvideoplayer.dao;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 直播字幕：内容、文字颜色、背景颜色和显示秒数，由 CaptionOption 整表替换保存
 */
@Table(name = "Caption")
public class Caption {

    /**
     * With autoGen the database assigns id on insert, so captions built with the four-argument
     * constructor are saved with id still 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "content")
    private String content;
    @Column(name = "fontColor")
    private String fontColor;
    @Column(name = "bgColor")
    private String bgColor;
    @Column(name = "during")
    private int during;

    /**
     * xUtils needs this no-argument constructor to build objects for rows read back from the
     * table.
     */
    public Caption() {
    }

    public Caption(String content, String fontColor, String bgColor, int during) {
        this.content = content;
        this.fontColor = fontColor;
        this.bgColor = bgColor;
        this.during = during;
    }

    public String getContent() {
        return content;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public int getDuring() {
        return during;
    }
}
