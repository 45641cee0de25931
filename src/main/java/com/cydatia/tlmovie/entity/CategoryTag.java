/*
 * Pairs a tag name with the on-demand category it belongs to, plus an optional local key.
 */
package com.cydatia.tlmovie.entity;

/**
 * 点播分类下的标签，category 为点播分类
 */
public class CategoryTag {

    private Long id;
    /**
     * Category number that groups tags together.
     */
    private int category;
    private String name;

    /**
     * Leaves id null because no key is assigned yet.
     */
    public CategoryTag(int category, String name) {
        this.category = category;
        this.name = name;
    }

    /**
     * Full form including the key.
     */
    public CategoryTag(Long id, int category, String name) {
        this.id = id;
        this.category = category;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
