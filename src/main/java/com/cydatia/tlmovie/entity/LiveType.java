/*
 * Describes a live channel category with its type number, name, and a selection flag for lists.
 */
package com.cydatia.tlmovie.entity;

/**
 * 直播频道分类
 */
public class LiveType {

    private Long id;
    /**
     * Matched against LiveChannel.channelTypeId to group channels.
     */
    private int typeId;
    private String name;
    /**
     * 列表中是否选中，只是界面状态，不存表
     */
    private boolean isSelect;

    /**
     * Leaves id null and isSelect false.
     */
    public LiveType(int typeId, String name) {
        this.typeId = typeId;
        this.name = name;
    }

    /**
     * Full form including the key.
     */
    public LiveType(Long id, int typeId, String name) {
        this.id = id;
        this.typeId = typeId;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Paired with setIsSelect, whose name follows the boolean field name isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
