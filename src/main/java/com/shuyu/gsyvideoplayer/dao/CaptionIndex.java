/*
 * Maps a one-value table row holding an int index. id has no autoGen, so a caller must call setId
 * before saving or the row is keyed by 0.
 */
package com.shuyu.gsyvideoplayer.dao;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 当前显示到第几条字幕。id 不自增：CaptionOption 保存时固定为 1
 */
@Table(name = "CaptionIndex")
public class CaptionIndex {

    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "index")
    private int index;

    public CaptionIndex() {
    }

    public CaptionIndex(int index) {
        this.index = index;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }
}
