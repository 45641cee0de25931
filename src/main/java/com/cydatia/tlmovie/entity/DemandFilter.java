/*
 * Holds one filter group's title and its list of tag strings.
 */
package com.cydatia.tlmovie.entity;

import java.util.List;

/**
 * 点播筛选面板的一组：标题和可选的标签（标签为 null 时该组不显示标签）
 */
public class DemandFilter {

    /**
     * Has no setter, so it is fixed at construction.
     */
    private String title;
    /**
     * May be null, in which case the group shows no tags.
     */
    private List<String> tagList;

    public DemandFilter(String title, List<String> tagList) {
        this.title = title;
        this.tagList = tagList;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }
}
